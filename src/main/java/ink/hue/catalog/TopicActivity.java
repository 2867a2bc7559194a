/*
 * Lists the html Basic topics of topics.tsv through TopicAdapter. The list mixes a null for the
 * promo row, i views for ad slots and TopicItem rows, in the positions the adapter's view types
 * ask for.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * html Basic: the topics, each opening its page in BasicActivity.
 */
public class TopicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<Object> items = new ArrayList<>();
        TopicAdapter adapter = new TopicAdapter(this, items);

        for (String[] row : Screens.read(this, "topics.tsv")) {

            // The promo row (type 0) reads no item and each ad slot (type 2) needs its own ad view,
            // so those positions are filled before the next topic.
            int type = adapter.getItemViewType(items.size());

            if (type == 0) {

                items.add(null);

            } else if (type == 2) {

                items.add(new com.google.android.gms.ads.i(this));
            }

            items.add(new TopicItem(row[0], row[1], row[2], row[3]));
        }

        Screens.showList(this).setAdapter(adapter);
    }
}
