/*
 * Builds the page of one event. The rows of events.tsv become five-column Attribute objects, and
 * EventAdapter's filter keeps those of the eventId extra before Screens.showPage attaches the
 * adapter.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The page of the event whose id comes as the "eventId" extra.
 */
public class EventActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        List<Attribute> events = new ArrayList<>();

        for (String[] row : Screens.read(this, "events.tsv")) {

            // Each line needs five columns, or row[4] throws while the activity is being created.
            events.add(new Attribute(row[0], row[1], row[2], row[3], row[4]));
        }

        // The filter puts this ad view at position 2.
        List<Object> items = Collections.<Object>singletonList(new com.google.android.gms.ads.i(this));

        Screens.showPage(this, new EventAdapter(this, items, events), "eventId");
    }
}
