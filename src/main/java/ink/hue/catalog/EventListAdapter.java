/*
 * Shows a list of events in a RecyclerView with a promo row mixed in at fixed positions.
 * getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates the
 * matching layout and wires its tap, and onBindViewHolder fills event rows from eventItems at the
 * same index. Tapping an event row reads the id back from its id text view and opens EventActivity
 * with it under "eventId". Tapping a promo row or its play button goes through openStoreOrWarn,
 * which opens a store page when ConnectReceiver reports a connection and shows a toast otherwise.
 */
package ink.hue.catalog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row count equals this list's size, and promo rows use the same indices as event rows, so
     * the element at a promo position is never bound to an event row.
     */
    private final List<EventItem> eventItems;
    /**
     * Used to build and start every intent and to show the no-connection toast.
     */
    private final Context context;

    EventListAdapter(Context context, List<EventItem> eventItems) {

        this.eventItems = eventItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 0:

                View nonAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event_list, parent, false);
                nonAdView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The id is read from the row's own text view, which onBindViewHolder
                        // filled, so the listener stays correct after the holder is recycled for
                        // another position.
                        String id = ((TextView) v.findViewById(R.id.id)).getText().toString();

                        Intent intent = new Intent(context, EventActivity.class);
                        intent.putExtra("eventId", id);
                        context.startActivity(intent);
                    }
                });

                holder = new EventHolder(nonAdView);
                break;

            default:

                // Any type other than 0 gets the promo layout; getItemViewType only returns 0 or
                // 1.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_event_list, parent, false);
                adView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });

                holder = new AdHolder(adView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position rather than read from the holder; both agree
        // because getItemViewType depends on the position alone.
        switch (getItemViewType(position)) {

            case 0:

                EventHolder eventHolder = (EventHolder) holder;

                EventItem eventItem = eventItems.get(position);

                eventHolder.eventText.setText(eventItem.getEvent());
                eventHolder.idText.setText(eventItem.getId());
                break;

            default:

                AdHolder adHolder = (AdHolder) holder;

                // The play button needs its own listener because a Button consumes its own clicks,
                // so the row listener from onCreateViewHolder does not fire for it; each bind
                // replaces the previous listener.
                adHolder.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });
        }
    }

    @Override
    public int getItemCount() {

        return eventItems.size();
    }

    /**
     * For example, 0 gives 0 even though 0 % 20 == 0, 2 and 40 give 1, and 21 gives 0.
     */
    @Override
    public int getItemViewType(int position) {

        // Position 2 and every further multiple of 20 show the ad row
        if (position != 0 && (position == 2 || position % 20 == 0)) {

            return 1;
        }

        return 0;
    }

    private class EventHolder extends RecyclerView.ViewHolder {

        private TextView idText, eventText;

        EventHolder(View itemView) {

            super(itemView);

            idText = itemView.findViewById(R.id.id);
            eventText = itemView.findViewById(R.id.event);
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {

        private Button playButton;
        private RelativeLayout adLayout;

        AdHolder(View itemView) {

            super(itemView);

            playButton = itemView.findViewById(R.id.play);
            adLayout = itemView.findViewById(R.id.ad);
        }
    }

    /**
     * Both the promo row and its play button route here, so the connection check decides between
     * the store page and a short toast.
     */
    private void openStoreOrWarn() {

        if (ConnectReceiver.isConnected()) {

            openPlayStore();

        } else {

            showNoInternetToast();
        }
    }

    /**
     * Uses an implicit ACTION_VIEW intent on the store URL, so whichever app handles that link
     * opens it.
     */
    private void openPlayStore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ink.hue.pms"));
        context.startActivity(intent);
    }

    private void showNoInternetToast() {

        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
