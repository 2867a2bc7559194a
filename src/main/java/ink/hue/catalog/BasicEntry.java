/*
 * Holds one row of basics.tsv as five strings, for BasicAdapter to render and to filter by topic.
 */
package ink.hue.catalog;

/**
 * BasicEntry for Basic reference
 */
class BasicEntry {
    /**
     * heading, brief and code are rendered as HTML by BasicAdapter, and imagePath is a path inside
     * the app's assets. category must equal the filter constraint exactly for the entry to be
     * listed.
     */
    private String heading;
    private String brief;
    private String code;
    private String imagePath;
    private String category;

    /**
     * Constructor
     * @param h String
     * @param b String
     * @param c String
     * @param p String
     * @param cat String
     */
    BasicEntry(String h, String b, String c, String p, String cat) {
        heading = h;
        brief = b;
        code = c;
        imagePath = p;
        category = cat;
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
    String getCode() {
        return code;
    }

    /**
     * @return String
     */
    String getImagePath() {
        return imagePath;
    }

    /**
     * Compared with the topicId extra. For topicId "1", CatalogTest expects the entries The
     * document and Elements, so both of them carry category "1".
     */
    String getCategory() {
        return category;
    }
}
