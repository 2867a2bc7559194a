/*
 * Holds one row of topics.tsv: id, heading, brief and an image path, in that column order.
 */
package ink.hue.catalog;

/**
 * TopicItem for TopicAdapter
 */
class TopicItem {
    /**
     * id is bound to each row's idText and later sent as the topicId extra. imagePath is a path
     * inside the app's assets.
     */
    private String id;
    private String heading;
    private String brief;
    private String imagePath;

    /**
     * Constructor
     * @param i String
     * @param h String
     * @param b String
     * @param p String
     */
    TopicItem(String i, String h, String b, String p) {
        id = i;
        heading = h;
        brief = b;
        imagePath = p;
    }

    /**
     * @return String
     */
    String getId() {
        return id;
    }

    /**
     * @return String
     */
    String getHeading() {
        return heading;
    }

    /**
     * @return String
     */
    String getBrief() {
        return brief;
    }

    /**
     * @return String
     */
    String getImagePath() {
        return imagePath;
    }
}
