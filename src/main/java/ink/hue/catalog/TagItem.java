/*
 * Holds one tag's markup text and id, which TagListAdapter renders on each row.
 */
package ink.hue.catalog;

class TagItem {

    private String tag, id;

    TagItem(String tag, String id) {

        this.tag = tag;
        this.id = id;
    }

    String getTag() {

        return tag;
    }

    String getId() {

        return id;
    }
}
