/*
 * Builds the page of one tag. The rows of tags.tsv become TagEntry objects, and TagSearchAdapter's
 * filter keeps those whose id equals the tagId extra.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The page of the tag whose id comes as the "tagId" extra.
 */
public class TagActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<TagEntry> tags = new ArrayList<>();

        for (String[] row : Screens.read(this, "tags.tsv")) {

            // The columns are id, tag, uses, attribute and code. Each line needs all five, or
            // row[4] throws.
            tags.add(new TagEntry(row[0], row[1], row[2], row[3], row[4]));
        }

        // The filter puts this ad view at position 2.
        List<Object> items = Collections.<Object>singletonList(new com.google.android.gms.ads.i(this));

        Screens.showPage(this, new TagSearchAdapter(this, items, tags), "tagId");
    }
}
