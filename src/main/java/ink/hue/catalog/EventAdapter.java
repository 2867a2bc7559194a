/*
 * Shows the events of one category in a RecyclerView, using Attribute objects for their name,
 * uses, tag and code. The shown rows live in filtered, which is null until
 * getFilter().filter(category) publishes. The filter builds a list of a null placeholder for the
 * button row, every event whose category equals the query, and items.get(0) inserted at index 2.
 * onCreateViewHolder and onBindViewHolder switch on the types from getItemViewType to inflate and
 * fill each row. Tapping the button row opens a Play Store page when connected and shows a toast
 * when not.
 */
package ink.hue.catalog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * EventAdapter for Event reference
 */
class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    /**
     * Only its first element is used, and only when at least one event matches, so it must not be
     * empty in that case.
     */
    private final List<Object> items;
    /**
     * The list on screen, replaced as a whole by each publishResults. Both counting and binding
     * read it, so the filter must have published before the list is laid out.
     */
    private List<Object> filtered;
    /**
     * Every event the filter can choose from; this adapter does not modify it.
     */
    private final List<Attribute> events;
    private final Context context;
    /**
     * Set by the first getFilter call and kept for later calls.
     */
    private EventFilter filter;

    /**
     * Constructor
     * @param context Context
     * @param items Object List
     * @param events Attribute List
     */
    EventAdapter(Context context, List<Object> items, List<Attribute> events) {
        this.items = items;
        this.events = events;
        this.filtered = null;
        this.context = context;
    }

    /**
     * Called when the ad button has been clicked
     */
    private void onAdClick() {
        // The connection state is read when the tap happens, not when the row was bound.
        if (ConnectReceiver.isConnected()) openPlayStore();
        else showNoInternet();
    }

    /**
     * Open PMS page on Play Store
     */
    private void openPlayStore() {
        // The system resolves the ACTION_VIEW intent for this https URI to an app that can show
        // the store listing.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.
                parse("https://play.google.com/store/apps/details?id=example.pms"));
        context.startActivity(webIntent);
    }

    /**
     * Adjust visibility of ad
     * @param viewHolder RecyclerView.ViewHolder
     */
    private void updateAdVisibility(RecyclerView.ViewHolder viewHolder) {
        EventButtonHolder eventButtonHolder = (EventButtonHolder) viewHolder;
        // Evaluated only when the button row binds, so it reflects connectivity at that moment
        // until the row is bound again.
        if (ConnectReceiver.isConnected()) eventButtonHolder.adLayout.setVisibility(View.GONE);
        else eventButtonHolder.adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show toast when there is no internet connection
     */
    private void showNoInternet() {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * @return Number of items
     */
    @Override
    public int getItemCount() {
        // Includes the placeholder and the extra slot: four matching events give 6 and none gives
        // 1.
        return filtered.size();
    }

    /**
     * @param position int
     * @return Item ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // These types must match the list built by EventFilter. Type 0 is the button row at index
        // 0, type 2 is the slot holding items.get(0), and every other position holds an
        // Attribute.
        if (position == 0) return 0;
        else if (position == 2) return 2;
        return 1;
    }

    /**
     * RecyclerView.ViewHolder for event item
     */
    private class EventHolder extends RecyclerView.ViewHolder {
        private TextView eventView;
        private TextView usesView;
        /**
         * Never given text here; binding only shows or hides it according to the rendered tag.
         */
        private TextView worksWithView;
        private TextView tagView;
        private TextView codeView;

        /**
         * Constructor
         * @param v View
         */
        private EventHolder(View v) {
            super(v);
            eventView = v.findViewById(R.id.event);
            usesView = v.findViewById(R.id.uses);
            worksWithView = v.findViewById(R.id.worksWith);
            tagView = v.findViewById(R.id.tag);
            codeView = v.findViewById(R.id.code);
        }
    }

    /**
     * RecyclerView.ViewHolder for event ad button item
     */
    private class EventButtonHolder extends RecyclerView.ViewHolder {
        private Button playButton;
        private RelativeLayout adLayout;

        /**
         * Constructor
         * @param v View
         */
        EventButtonHolder(View v) {
            super(v);
            playButton = v.findViewById(R.id.play);
            adLayout = v.findViewById(R.id.ad);
        }
    }

    /**
     * RecyclerView.ViewHolder for event ad item
     */
    private class EventAdHolder extends RecyclerView.ViewHolder {
        /**
         * Constructor
         * @param v View
         */
        EventAdHolder(View v) {
            super(v);
        }
    }

    /**
     * Create RecyclerView.ViewHolder
     * @param viewGroup ViewGroup
     * @param viewType RecyclerView type
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The viewType values are those from getItemViewType; default handles type 2, the only
        // value besides 0 and 1.
        switch(viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_event, viewGroup, false);
                // The row itself is clickable alongside its play button, which is wired during
                // binding; both go to onAdClick.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdClick();
                    }
                });
                viewHolder = new EventButtonHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_event, viewGroup, false);
                viewHolder = new EventHolder(view);
                break;
            default:
                // Inflated empty; onBindViewHolder adds the slot's content.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_event, viewGroup, false);
                viewHolder = new EventAdHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Bind data to item
     * @param viewHolder RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position, and each branch casts to the holder class that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 0:
                EventButtonHolder playViewHolder = (EventButtonHolder) viewHolder;
                updateAdVisibility(viewHolder);
                // The listener is replaced on each bind, so a recycled holder does not keep a
                // stale one.
                playViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdClick();
                    }
                });
                break;
            case 1:
                EventHolder eventViewHolder = (EventHolder) viewHolder;
                // Holds because the filter puts Attribute objects at every index other than 0 and
                // 2.
                Attribute event = (Attribute) filtered.get(position);

                Spanned eventName; Spanned uses; Spanned tag; Spanned code;
                // Releases from API 24 on take a mode flag; FROM_HTML_MODE_LEGACY keeps the output
                // of the one-argument form used below for older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    eventName = Html.fromHtml(event.getName(),
                            Html.FROM_HTML_MODE_LEGACY);
                    uses = Html.fromHtml(event.getUses(),
                            Html.FROM_HTML_MODE_LEGACY);
                    tag = Html.fromHtml(event.getTag(),
                            Html.FROM_HTML_MODE_LEGACY);
                    code = Html.fromHtml(event.getCode(),
                            Html.FROM_HTML_MODE_LEGACY);
                } else {
                    eventName = Html.fromHtml(event.getName());
                    uses = Html.fromHtml(event.getUses());
                    tag = Html.fromHtml(event.getTag());
                    code = Html.fromHtml(event.getCode());
                }

                eventViewHolder.eventView.setText(eventName);
                eventViewHolder.usesView.setText(uses);
                eventViewHolder.tagView.setText(tag);
                eventViewHolder.codeView.setText(code);

                // Tests the text after HTML parsing, so a tag of "" hides worksWithView and
                // "<i>x</i>" shows it.
                if (tag.toString().equals("")) {
                    eventViewHolder.worksWithView.setVisibility(View.GONE);
                } else {
                    // Set explicitly because a recycled holder would otherwise keep the previous
                    // row's visibility.
                    eventViewHolder.worksWithView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                EventAdHolder adViewHolder = (EventAdHolder) viewHolder;
                // Takes the object at this index, which is items.get(0), inserted by EventFilter.
                com.google.android.gms.ads.i adView = (com.google.android.gms.ads.i) filtered.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // Empties a recycled card so that only one child ends up inside it.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }

                // ViewGroup.addView throws IllegalStateException if the child still has a parent,
                // for example another card that showed it earlier, so the object is detached
                // before being added here.
                if (adView.getParent() != null) {
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }

                adCardView.addView(adView);
                break;
        }
    }
    
    @Override
    public Filter getFilter() {
        // Built once on demand; later calls return the same instance.
        if (filter == null) filter = new EventFilter();
        return filter;
    }
    
    private class EventFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this on a worker thread. Categories must match exactly with
            // case-sensitive equals, so "Mouse" does not match "mouse".
            String charString = charSequence.toString();

            FilterResults filterResults = new FilterResults();

            List<Object> filteredList = new ArrayList<>();
            // Placeholder for the button row at index 0, which binding never reads.
            filteredList.add(0, null);
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).getCategory().equals(charString)) {
                    filteredList.add(events.get(i));
                }
            }
            // Placed only after a match: with none, the list is just [null]. With matches A, B, C
            // the result is [null, A, items.get(0), B, C].
            if (filteredList.size() > 1) filteredList.add(2, items.get(0));

            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread. The published list replaces filtered, and
            // notifyDataSetChanged redraws every row because no per-item changes are reported.
            filtered = (ArrayList<Object>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
