/*
 * Lists topic summaries with a promo row at the top and native ads placed among them. The caller's
 * items list is indexed directly: getItemViewType labels position 0 as the promo, position 2 and
 * multiples of 10 as native ads and the rest as topics, and onBindViewHolder casts the element at
 * each position to match. Topic rows show a heading, a brief, an image loaded from the app's
 * assets and an id; tapping the row or its read-more button opens BasicActivity with that id under
 * "topicId". Promo taps open a store page when ConnectReceiver reports a connection and show a
 * toast otherwise.
 */
package ink.hue.catalog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller must place TopicItem objects and native ad objects at the positions
     * getItemViewType assigns; the element at position 0 is never read.
     */
    private final List<Object> items;
    private final Context context;

    TopicAdapter(Context context, List<Object> items) {

        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 0:

                // Type 0 is the promo layout, and a tap anywhere on it goes to openStoreOrWarn.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_topic, parent, false);
                adView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });

                holder = new AdHolder(adView);
                break;

            case 1:

                View nonAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_topic, parent, false);
                nonAdView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The id comes from the row's bound text view, so the handler follows
                        // whichever topic the holder was last bound to.
                        String topicId = ((TextView) view.findViewById(R.id.id)).getText().toString();

                        Intent intent = new Intent(context, BasicActivity.class);
                        intent.putExtra("topicId", topicId);
                        context.startActivity(intent);
                    }
                });

                holder = new TopicHolder(nonAdView);
                break;

            default:

                View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_topic, parent, false);

                holder = new NativeAdHolder(nativeView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:

                AdHolder adHolder = (AdHolder) holder;

                updateAdVisibility(holder);

                // Set on every bind, replacing the listener the recycled button had before.
                adHolder.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });

                break;

            case 1:

                TopicHolder topicHolder = (TopicHolder) holder;
                // The cast needs a TopicItem at every position that is not 0, 2 or a multiple of
                // 10.
                TopicItem topicItem = (TopicItem) items.get(position);

                // Captured as final so the read-more listener created on this bind opens this
                // row's topic; the next bind replaces that listener.
                final String topicId = topicItem.getId();

                topicHolder.headingText.setText(topicItem.getHeading());
                topicHolder.briefText.setText(topicItem.getBrief());

                // The image path is resolved inside the app's assets, and the stream is closed
                // after reading.
                try (InputStream inputStream = context.getAssets().open(topicItem.getImagePath())) {

                    Drawable drawable = Drawable.createFromStream(inputStream, null);

                    topicHolder.imageView.setImageDrawable(drawable);

                } catch (IOException e) {
                    // a missing asset just leaves the image empty
                }

                // Stored in the row so the whole-row click handler from onCreateViewHolder can
                // read it back.
                topicHolder.idText.setText(topicItem.getId());
                topicHolder.readMoreButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, BasicActivity.class);
                        intent.putExtra("topicId", topicId);
                        context.startActivity(intent);
                    }
                });

                break;

            default:

                NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;

                // Native ad positions: the container from onCreateViewHolder is emptied and the ad
                // detached from any previous parent, because addView rejects a child that already
                // has one.
                com.google.android.gms.ads.i nativeAd = (com.google.android.gms.ads.i) items.get(position);

                final ViewGroup container = (ViewGroup) nativeAdHolder.itemView;

                if (container.getChildCount() > 0) {

                    container.removeAllViews();
                }

                if (nativeAd.getParent() != null) {

                    ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);
                }

                container.addView(nativeAd);
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Examples: 0 gives 0, 1 gives 1, 2 gives 2, 10 and 20 give 2, and 11 gives 1.
     */
    @Override
    public int getItemViewType(int position) {

        // Row 0 is the promo, row 2 and every further multiple of 10 hold a native ad
        if (position == 0) {

            return 0;

        } else if (position != 2 && position % 10 != 0) {

            return 1;
        }

        return 2;
    }

    private class TopicHolder extends RecyclerView.ViewHolder {

        private TextView headingText, briefText, idText;
        private Button readMoreButton;
        private ImageView imageView;

        TopicHolder(View itemView) {

            super(itemView);

            idText = itemView.findViewById(R.id.id);
            headingText = itemView.findViewById(R.id.heading);
            briefText = itemView.findViewById(R.id.brief);
            imageView = itemView.findViewById(R.id.image);
            readMoreButton = itemView.findViewById(R.id.readMore);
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

    private class NativeAdHolder extends RecyclerView.ViewHolder {

        NativeAdHolder(View itemView) {

            super(itemView);
        }
    }

    /**
     * The promo layout is visible only while ConnectReceiver reports no connection.
     */
    private void updateAdVisibility(RecyclerView.ViewHolder holder) {

        AdHolder adHolder = (AdHolder) holder;

        if (ConnectReceiver.isConnected()) {

            adHolder.adLayout.setVisibility(View.GONE);

        } else {

            adHolder.adLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the promo row and its play button; with no connection it only shows a toast.
     */
    private void openStoreOrWarn() {

        if (ConnectReceiver.isConnected()) {

            openPlayStore();

        } else {

            showNoInternetToast();
        }
    }

    /**
     * Uses an implicit ACTION_VIEW intent on the store URL, so the system picks the app that opens
     * the link.
     */
    private void openPlayStore() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ink.hue.pml"));
        context.startActivity(intent);
    }

    private void showNoInternetToast() {

        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
