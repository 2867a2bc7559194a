/*
 * Holds one row of tags.tsv as five strings. TagSearchAdapter filters them by id and renders the
 * other fields.
 */
package ink.hue.catalog;

/**
 * TagEntry for Tag reference
 */
class TagEntry {
    /**
     * id must equal the filter constraint exactly for the entry to be listed. tag, uses,
     * attribute and code are rendered as HTML by TagSearchAdapter.
     */
    private String id;
    private String tag;
    private String uses;
    private String attribute;
    private String code;

    /**
     * Constructor
     * @param i String
     * @param t String
     * @param u String
     * @param a String
     * @param c String
     */
    TagEntry(String i, String t, String u, String a, String c) {
        id = i;
        tag = t;
        uses = u;
        attribute = a;
        code = c;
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
    String getTag() {
        return tag;
    }

    /**
     * @return String
     */
    String getUses() {
        return uses;
    }

    /**
     * @return String
     */
    String getAttribute() {
        return attribute;
    }

    /**
     * @return String
     */
    String getCode() {
        return code;
    }
}
