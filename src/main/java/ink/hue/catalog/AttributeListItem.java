package ink.hue.catalog;

/**
 * AttributeListItem for AttributeListAdapter
 */
class AttributeListItem {
    /**
     * id is bound to each row's idView and later sent as the attributeId extra.
     */
    private String attribute;
    private String id;

    /**
     * Constructor
     * @param a String
     * @param i String
     */
    AttributeListItem(String a, String i) {
        attribute = a;
        id = i;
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
    String getId() {
        return id;
    }
}
