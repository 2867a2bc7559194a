/*
 * Holds the helpers every screen uses. read turns an asset into rows of columns for the activities
 * to build their items from. showList makes a RecyclerView the screen's content. showPage runs a
 * filter by the id extra and only then attaches the adapter.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * What every screen shares: its one list, and the reference data in the app's assets.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Makes a vertical RecyclerView the activity's whole content.
     */
    static RecyclerView showList(Activity activity) {

        // Each call builds a new RecyclerView and replaces the whole content view, so an activity
        // calls it once. Without a LayoutManager a RecyclerView lays out no rows.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);

        return recyclerView;
    }

    /**
     * Shows a page once its adapter's filter has picked the entries of the id in the given extra:
     * the adapter has no count until the filter publishes.
     */
    static <T extends RecyclerView.Adapter<?> & Filterable> void showPage(Activity activity, final T adapter, String idExtra) {

        final RecyclerView recyclerView = showList(activity);

        // Filter.filter works off the calling thread and calls the listener back on it once
        // results are published. A missing extra passes a null constraint.
        adapter.getFilter().filter(activity.getIntent().getStringExtra(idExtra), new Filter.FilterListener() {

            @Override
            public void onFilterComplete(int count) {

                // Attached only after the filter is done, so the first layout already sees the
                // filtered count. The count argument is not used.
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Reads a tab-separated asset: one row a line, its columns in the item constructor's order.
     */
    static List<String[]> read(Context context, String asset) {

        List<String[]> rows = new ArrayList<>();

        // try-with-resources closes the reader and the asset stream both when reading ends and
        // when it throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {

            String line;

            // readLine strips the line ending. A blank line would give a one-column row, and
            // callers reading row[1] onward would throw on it.
            while ((line = reader.readLine()) != null) {

                // -1 keeps empty trailing columns, such as a tag with no attributes.
                rows.add(line.split("\t", -1));
            }

        } catch (IOException e) {

            // Unchecked, so a missing or unreadable asset makes onCreate fail instead of showing
            // an empty list.
            throw new IllegalStateException("Cannot read " + asset, e);
        }

        return rows;
    }
}
