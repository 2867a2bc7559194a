/*
 * Lists every event of event_list.tsv through EventListAdapter. Positions are filled in the
 * adapter's own row order, with a null wherever it puts its ad row.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Event: every event, each opening its page in EventActivity.
 */
public class EventListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<EventItem> eventItems = new ArrayList<>();
        EventListAdapter adapter = new EventListAdapter(this, eventItems);

        for (String[] row : Screens.read(this, "event_list.tsv")) {

            // The ad row (type 1) shows no item, so a null takes its position and no event is lost.
            if (adapter.getItemViewType(eventItems.size()) == 1) {

                eventItems.add(null);
            }

            // CatalogTest expects onclick and onload at 0 and 1, a null at 2, then onchange at 3,
            // so each event keeps its place in the file.
            eventItems.add(new EventItem(row[0], row[1]));
        }

        Screens.showList(this).setAdapter(adapter);
    }
}
