/*
 * Holds one event's text and id, which EventListAdapter shows on each event row.
 */
package ink.hue.catalog;

class EventItem {

    private String event, id;

    EventItem(String event, String id) {

        this.event = event;
        this.id = id;
    }

    String getEvent() {

        return event;
    }

    String getId() {

        return id;
    }
}
