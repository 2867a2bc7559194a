/*
 * Runs each screen under Robolectric against the real assets. Activities are built with setup(),
 * their lists are laid out tall enough to bind every row, and rows, texts and started intents are
 * read through the helpers at the end. Expected names, ids and row counts come from the asset
 * files, so changing the data or an adapter's row order changes these numbers.
 */
package ink.hue.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Each section as a user meets it: the activities, their adapters and the data in assets.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Each click should start exactly one activity: next pops one started intent per call, so a
     * click that started none would be checked against a later intent or against null.
     */
    @Test
    public void mainMenuOpensEachSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main);
        String[] names = {"html Basic", "Tag List", "Attribute", "Event"};
        Class<?>[] opened = {TopicActivity.class, TagListActivity.class, AttributeListActivity.class,
                EventListActivity.class};
        for (int position = 0; position < 4; position++) {
            View row = row(list, position);
            assertEquals(names[position], text(row, R.id.indexName));
            row.performClick();
            assertEquals(opened[position].getName(), next(main).getComponent().getClassName());
        }
        // Row 4's holder view wraps the i view that MainActivity put at index 4 as its first
        // child.
        assertTrue(((ViewGroup) row(list, 4)).getChildAt(0) instanceof i);
    }

    @Test
    public void topicRowsAndReadMoreOpenTheirPages() {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        RecyclerView list = list(topics);
        // promo, Introduction, ad, Text, Links, Images
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(((ViewGroup) row(list, 2)).getChildAt(0) instanceof i);
        assertEquals("Introduction", text(row(list, 1), R.id.heading));
        assertEquals("Images", text(row(list, 5), R.id.heading));
        // Expects a drawable after binding, so the imagePath of Introduction has to name an image
        // that is found in assets.
        assertTrue(((ImageView) row(list, 1).findViewById(R.id.image)).getDrawable() != null);

        // Introduction, the first topic, sends "1". Read more on position 3, Text, sends "2" and
        // targets BasicActivity, so the promo and ad rows do not shift topic ids.
        row(list, 1).performClick();
        assertEquals("1", next(topics).getStringExtra("topicId"));
        row(list, 3).findViewById(R.id.readMore).performClick();
        Intent page = next(topics);
        assertEquals(BasicActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("topicId"));
    }

    @Test
    public void basicPageShowsTheTopicsEntriesInDataOrder() {
        // Four rows for topic "1": the promo row, the entries The document and Elements, and the
        // ad between them at position 2.
        RecyclerView list = list(page(BasicActivity.class, "topicId", "1"));
        // promo, The document, ad, Elements
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("The document", text(row(list, 1), R.id.heading));
        // Screens.read gives one row per line, so a column cannot hold a raw newline. The newline
        // expected here comes from how the adapter handles the code column.
        assertTrue(text(row(list, 1), R.id.code).startsWith("<!DOCTYPE html>\n<html>"));
        assertEquals("Elements", text(row(list, 3), R.id.heading));
    }

    @Test
    public void tagListKeepsEveryTagAndTagPagesHideAnEmptyAttributeHeading() {
        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class).setup().get();
        RecyclerView list = list(tags);
        // Seven rows for six tags. The filler at 2 has no tag view and prints "ad". Row 0 is
        // already <a>, so this list has no promo row.
        assertEquals("<a>, <body>, ad, <br>, <img>, <p>, <table>", rows(list, R.id.tag));
        row(list, 3).performClick();
        Intent opened = next(tags);
        assertEquals(TagActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("tagId"));

        // The page for tag "3" is expected to show <br> at row 1, after the promo row.
        View br = row(list(page(TagActivity.class, "tagId", "3")), 1);
        assertEquals("<br>", text(br, R.id.tag));
        assertEquals("Line one<br>Line two", text(br, R.id.code));
        // The heading is expected to be hidden for <br> and shown for <a>, whose attribute column
        // lists four names.
        assertEquals(View.GONE, br.findViewById(R.id.supportedAttributes).getVisibility());

        View a = row(list(page(TagActivity.class, "tagId", "1")), 1);
        assertEquals("href, target, download, rel", text(a, R.id.attribute));
        assertEquals(View.VISIBLE, a.findViewById(R.id.supportedAttributes).getVisibility());
    }

    @Test
    public void attributeListOpensPagesWithEachEntry() {
        AttributeListActivity attributes = Robolectric.buildActivity(AttributeListActivity.class).setup().get();
        RecyclerView list = list(attributes);
        // Six attributes and a filler at 2. Row 5 is type, the fifth attribute, so its id is "5".
        assertEquals("class, href, ad, alt, src, type, id", rows(list, R.id.attribute));
        row(list, 5).performClick();
        assertEquals("5", next(attributes).getStringExtra("attributeId"));

        RecyclerView type = list(page(AttributeActivity.class, "attributeId", "5"));
        // The promo row and the ad row have no attribute view, so both print "ad". This gives
        // promo, entry, ad, entry for the two entries of type.
        assertEquals("ad, type, ad, type", rows(type, R.id.attribute));
        assertEquals("<ol>", text(row(type, 3), R.id.tag));
        // The type entry at row 3, which names <ol>, shows worksWith. The first entry of attribute
        // "1" is expected to hide it.
        assertEquals(View.VISIBLE, row(type, 3).findViewById(R.id.worksWith).getVisibility());
        View global = row(list(page(AttributeActivity.class, "attributeId", "1")), 1);
        assertEquals(View.GONE, global.findViewById(R.id.worksWith).getVisibility());
    }

    @Test
    public void eventListOpensPagesWithEachEntry() {
        EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView list = list(events);
        assertEquals("onclick, onload, ad, onchange, onsubmit, onkeydown", rows(list, R.id.event));
        // Row 1 is onload, the second event, so the extra is "2".
        row(list, 1).performClick();
        assertEquals("2", next(events).getStringExtra("eventId"));

        // onload's page is expected to hold two entries, <body> and <img>, with the ad between
        // them at 2.
        RecyclerView onload = list(page(EventActivity.class, "eventId", "2"));
        assertEquals("<body>", text(row(onload, 1), R.id.tag));
        assertEquals("<img>", text(row(onload, 3), R.id.tag));
        assertEquals(View.VISIBLE, row(onload, 1).findViewById(R.id.worksWith).getVisibility());
        // Event "1", onclick, is expected to show its name and hide worksWith.
        View global = row(list(page(EventActivity.class, "eventId", "1")), 1);
        assertEquals("onclick", text(global, R.id.event));
        assertEquals(View.GONE, global.findViewById(R.id.worksWith).getVisibility());
    }

    @Test
    public void pagesOfAnIdWithoutEntriesShowOnlyThePromoRow() {
        // An id with no matching entries still leaves the promo row, so every page counts 1, not
        // 0. The ad slot at 2 is not reached.
        assertEquals(1, list(page(BasicActivity.class, "topicId", "99")).getAdapter().getItemCount());
        assertEquals(1, list(page(TagActivity.class, "tagId", "99")).getAdapter().getItemCount());
        assertEquals(1, list(page(AttributeActivity.class, "attributeId", "99")).getAdapter().getItemCount());
        assertEquals(1, list(page(EventActivity.class, "eventId", "99")).getAdapter().getItemCount());
    }

    @Test
    public void promoRowFollowsTheConnection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network makes ConnectReceiver record offline. The broadcast is delivered
        // through the main looper, so idle() has to run before the flag is read.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A new TopicActivity is built after each broadcast, so its promo row is bound while the
        // new flag is in place.
        TopicActivity offline = Robolectric.buildActivity(TopicActivity.class).setup().get();
        View promo = row(list(offline), 0);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.ad).getVisibility());
        promo.findViewById(R.id.play).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the play button only shows a toast, and no activity is started.
        assertNull(next(offline));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TopicActivity online = Robolectric.buildActivity(TopicActivity.class).setup().get();
        promo = row(list(online), 0);
        // Online, the promo's ad view is gone, and clicking the whole row starts an ACTION_VIEW
        // intent for the store listing.
        assertEquals(View.GONE, promo.findViewById(R.id.ad).getVisibility());
        promo.performClick();
        Intent store = next(online);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ink.hue.pml", store.getDataString());
    }

    private static Activity page(Class<? extends Activity> page, String extra, String id) {
        // ACTION_MAIN only gives the intent an action. The id extra is all that the page
        // activities read.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(extra, id);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The screen's list, laid out tall enough for every row to be on it. */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Measuring and laying out at 1080 by 20000 makes the RecyclerView bind a holder for every
        // row. Otherwise, rows off screen would give a null holder in row().
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException when no holder is bound at that position, for example past
        // the end of the list.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with that id in each row, "ad" for a row without it. */
    private static String rows(RecyclerView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            // Joins the rows with ", ". A promo, ad or filler row without that view prints "ad".
            texts.append(position == 0 ? "" : ", ").append(row.findViewById(id) != null ? text(row, id) : "ad");
        }
        return texts.toString();
    }

    private static String text(View row, int id) {
        // Expects a TextView. A missing id gives a NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Pops the oldest intent this activity started that has not been read yet, or null when
        // none is left. Each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
