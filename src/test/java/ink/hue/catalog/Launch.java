/*
 * Prints MainActivity's title and each menu row's name under Robolectric, so the start screen can
 * be checked by reading the test output. It asserts nothing.
 */
package ink.hue.catalog;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, under Robolectric: opens MainActivity and prints what its screen shows. Run it with
 * mvn -q test -Dtest=Launch (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(main.getTitle());
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Goes only through the child views the RecyclerView has attached, not through every
        // adapter position. A row without an indexName view, like the one holding the i view,
        // prints [ad].
        for (int position = 0; position < list.getChildCount(); position++) {
            TextView name = (TextView) list.getChildAt(position).findViewById(R.id.indexName);
            System.out.println("  " + (name != null ? name.getText() : "[ad]"));
        }
    }
}
