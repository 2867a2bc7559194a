/*
 * Lists every tag of tag_list.tsv through TagListAdapter. A null fills the adapter's ad row, so
 * each tag keeps its place and its id.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag List: every tag, each opening its page in TagActivity.
 */
public class TagListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<TagItem> tagItems = new ArrayList<>();
        TagListAdapter adapter = new TagListAdapter(this, tagItems);

        for (String[] row : Screens.read(this, "tag_list.tsv")) {

            // The ad row (type 1) shows no item, so a null takes its position and no tag is lost.
            if (adapter.getItemViewType(tagItems.size()) == 1) {

                tagItems.add(null);
            }

            // Traced: <a> and <body> go to 0 and 1, a null fills 2, and <br> lands at 3.
            // CatalogTest expects a click there to send tagId "3".
            tagItems.add(new TagItem(row[0], row[1]));
        }

        Screens.showList(this).setAdapter(adapter);
    }
}
