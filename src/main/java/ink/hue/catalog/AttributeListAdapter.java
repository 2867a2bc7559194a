/*
 * Lists attributes as id-and-name rows in a RecyclerView, with button rows mixed in that lead to a
 * Play Store page. getItemViewType marks index 2 and every multiple of 20 from 20 on as a button
 * row, and every other index, 0 included, as an attribute row. onCreateViewHolder and
 * onBindViewHolder switch on those two types. Tapping an attribute row starts AttributeActivity
 * with that row's id; tapping a button row opens the store when connected and shows a toast
 * otherwise.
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

/**
 * AttributeListAdapter for AttributeList
 */
class AttributeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed directly by position, so it needs an entry at every index, including button-row
     * indices, whose entries are never read.
     */
    private final List<AttributeListItem> items;
    private final Context context;

    /**
     * Constructor
     * @param context Context
     * @param items AttributeListItem List
     */
    AttributeListAdapter(Context context, List<AttributeListItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Called when the ad button has been clicked
     */
    private void onAdClick() {
        // Connectivity is checked when the click happens.
        if (ConnectReceiver.isConnected()) openPlayStore();
        else showNoInternet();
    }

    /**
     * Open PMS page on Play Store
     */
    private void openPlayStore() {
        // Opens the store listing through ACTION_VIEW, and the system chooses the handling app.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.
                parse("https://play.google.com/store/apps/details?id=example.pms"));
        context.startActivity(webIntent);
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
        // Button rows take slots in items, so this count covers them too.
        return items.size();
    }

    /**
     * @param position int
     * @return Item ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Index 0 is tested first so that 0 % 20 == 0 does not make it a button row. Trace: 0→0,
        // 1→0, 2→1, 19→0, 20→1, 21→0, 40→1.
        if (position == 0) return 0;
        else if (position % 20 == 0) return 1;
        else if (position == 2) return 1;
        return 0;
    }

    /**
     * RecyclerView.ViewHolder for attribute item
     */
    private class AttributeListHolder extends RecyclerView.ViewHolder {
        private TextView idView;
        private TextView attributeView;

        /**
         * Constructor
         * @param v View
         */
        AttributeListHolder(View v) {
            super(v);
            idView = v.findViewById(R.id.id);
            attributeView = v.findViewById(R.id.attribute);
        }
    }

    /**
     * RecyclerView.ViewHolder for attribute ad item
     */
    private class AttributeListButtonHolder extends RecyclerView.ViewHolder {
        private Button playButton;
        private RelativeLayout adLayout;

        /**
         * Constructor
         * @param v View
         */
        AttributeListButtonHolder(View v) {
            super(v);
            playButton = v.findViewById(R.id.play);
            adLayout = v.findViewById(R.id.ad);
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
        switch(viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_attribute_list, viewGroup, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read from the row's own TextView, so the extra carries
                        // whatever onBindViewHolder last put into this recycled holder.
                        String id = ((TextView) view.findViewById(R.id.id)).getText().toString();
                        Intent intent = new Intent(context, AttributeActivity.class);
                        // AttributeActivity receives the id as a String under the key
                        // "attributeId".
                        intent.putExtra("attributeId", id);
                        context.startActivity(intent);
                    }
                });
                viewHolder = new AttributeListHolder(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_attribute_list, viewGroup, false);
                // The whole button row is clickable, in addition to its play button, which is
                // wired during binding.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdClick();
                    }
                });
                viewHolder = new AttributeListButtonHolder(view);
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
        switch (getItemViewType(position)) {
            case 0:
                AttributeListHolder attributeListViewHolder = (AttributeListHolder) viewHolder;
                // Only attribute rows read items; both strings are set as plain text, without HTML
                // parsing.
                AttributeListItem item = items.get(position);
                attributeListViewHolder.attributeView.setText(item.getAttribute());
                attributeListViewHolder.idView.setText(item.getId());
                break;
            default:
                ((AttributeListButtonHolder) viewHolder).playButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onAdClick();
                            }
                        });
                break;
        }
    }
}
