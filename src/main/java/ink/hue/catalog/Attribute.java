package ink.hue.catalog;

/**
 * Attribute for Attribute reference
 */
class Attribute {
    /**
     * name, uses, tag and code are rendered as HTML by AttributeAdapter. category must equal the
     * filter constraint exactly for the attribute to be listed.
     */
    private String name;
    private String uses;
    private String tag;
    private String code;
    private String category;

    /**
     * Constructor
     * @param n String
     * @param u String
     * @param t String
     * @param c String
     * @param cat String
     */
    Attribute(String n, String u, String t, String c, String cat) {
        name = n;
        uses = u;
        tag = t;
        code = c;
        category = cat;
    }

    /**
     * @return String
     */
    String getName() {
        return name;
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
    String getTag() {
        return tag;
    }

    /**
     * @return String
     */
    String getCode() {
        return code;
    }

    String getCategory() {
        return category;
    }
}
