/*
 * Lists every attribute of attribute_list.tsv through AttributeListAdapter. The adapter is asked
 * where its ad row falls while the list is still being filled, so each attribute lands on a row
 * that shows an item.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Attribute: every attribute, each opening its page in AttributeActivity.
 */
public class AttributeListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<AttributeListItem> attributeListItems = new ArrayList<>();
        AttributeListAdapter adapter = new AttributeListAdapter(this, attributeListItems);

        for (String[] row : Screens.read(this, "attribute_list.tsv")) {

            // The ad row (type 1) shows no item, so a null takes its position and no attribute is lost.
            if (adapter.getItemViewType(attributeListItems.size()) == 1) {

                attributeListItems.add(null);
            }

            // Traced with the ad row at 2, as CatalogTest expects: class goes to 0, href to 1, a
            // null fills 2, and alt lands at 3.
            attributeListItems.add(new AttributeListItem(row[0], row[1]));
        }

        Screens.showList(this).setAdapter(adapter);
    }
}
