/*
 * Lists tags in a RecyclerView with a promo row at fixed positions, in the same way as the event
 * list. getItemViewType decides the row kind by position, onCreateViewHolder inflates the layout
 * and wires taps, and onBindViewHolder renders each tag's markup through Html.fromHtml into styled
 * text. A tap on a tag row reads the id text back and opens TagActivity with it under "tagId".
 * Promo rows send the user to a store page if ConnectReceiver reports a connection, and show a
 * toast otherwise.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row count is its size; a promo position still uses up an index, so the tag at that index
     * is not displayed.
     */
    private final List<TagItem> tagItems;
    private final Context context;

    TagListAdapter(Context context, List<TagItem> tagItems) {

        this.tagItems = tagItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 0:

                View nonAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tag_list, parent, false);
                nonAdView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Reading the id from the bound text view keeps the handler correct after
                        // the holder is rebound to another tag.
                        String id = ((TextView) view.findViewById(R.id.id)).getText().toString();

                        Intent intent = new Intent(context, TagActivity.class);
                        intent.putExtra("tagId", id);
                        context.startActivity(intent);
                    }
                });

                holder = new TagListHolder(nonAdView);
                break;

            default:

                // Any type other than 0 is a promo row; getItemViewType only returns 0 or 1.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_tag_list, parent, false);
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

        switch (getItemViewType(position)) {

            case 0:

                Spanned tag;
                TagListHolder tagListHolder = (TagListHolder) holder;

                TagItem tagItem = tagItems.get(position);

                // From Android N the overload taking a mode is used, since the one-argument form
                // is deprecated there; LEGACY mode gives the same result as that form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    tag = Html.fromHtml(tagItem.getTag(), Html.FROM_HTML_MODE_LEGACY);

                } else {

                    tag = Html.fromHtml(tagItem.getTag());
                }

                // Setting the Spanned keeps the styling produced from the markup rather than
                // showing the raw tags.
                tagListHolder.tagText.setText(tag);
                tagListHolder.idText.setText(tagItem.getId());

                break;

            default:

                AdHolder adHolder = (AdHolder) holder;

                // The play button needs its own listener because a Button consumes its clicks, so
                // the row listener does not fire for it.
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

        return tagItems.size();
    }

    /**
     * For example, 0 gives 0 even though 0 % 20 == 0, 2 and 20 give 1, and 3 gives 0.
     */
    @Override
    public int getItemViewType(int position) {

        // Position 2 and every further multiple of 20 show the ad row
        if (position != 0 && (position == 2 || position % 20 == 0)) {

            return 1;
        }

        return 0;
    }

    private class TagListHolder extends RecyclerView.ViewHolder {

        private TextView tagText, idText;

        TagListHolder(View itemView) {

            super(itemView);

            idText = itemView.findViewById(R.id.id);
            tagText = itemView.findViewById(R.id.tag);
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
     * Reached from both the promo row and its play button; with no connection it only shows a
     * toast.
     */
    private void openStoreOrWarn() {

        if (ConnectReceiver.isConnected()) {

            openPlayStore();

        } else {

            showNoInternetToast();
        }
    }

    /**
     * Uses an implicit ACTION_VIEW intent on the store URL, so the system picks the app that
     * handles the link.
     */
    private void openPlayStore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ink.hue.pme"));
        context.startActivity(intent);
    }

    private void showNoInternetToast() {

        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
