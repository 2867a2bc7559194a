/*
 * Builds the main menu: four fixed entries, each with an id, a name and an icon, and one native ad
 * row at position 4. The constructor loads icons and names into arrays parallel to indexIds,
 * onBindViewHolder copies the entry at a row's position into its views, and a tap reads the id
 * text back to choose which list activity to start. The items list supplies the row count and the
 * ad object at index 4; menu rows never read it.
 */
package ink.hue.catalog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parallel to names and icons: index i of each array describes menu row i, and the id text is
     * what the click handler switches on.
     */
    private String[] indexIds = {"1", "2", "3", "4"};

    private String[] names;

    private Drawable[] icons;

    /**
     * Shared by every row's click handler and reassigned by a matching tap just before it is
     * started.
     */
    private Intent intent;

    /**
     * Sets the row count; only its element at index 4 is read, and it must be the native ad
     * object.
     */
    private final List<Object> items;

    private Context context;

    MainMenuAdapter(Context context, List<Object> items) {

        Drawable basic, tag, attribute, event;

        // On API levels at or above LOLLIPOP_MR1 the Context form of getDrawable is used, and the
        // Resources form below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            basic = context.getDrawable(R.drawable.basic);
            tag = context.getDrawable(R.drawable.tag);
            attribute = context.getDrawable(R.drawable.attribute);
            event = context.getDrawable(R.drawable.event);

        } else {

            basic = context.getResources().getDrawable(R.drawable.basic);
            tag = context.getResources().getDrawable(R.drawable.tag);
            attribute = context.getResources().getDrawable(R.drawable.attribute);
            event = context.getResources().getDrawable(R.drawable.event);
        }

        // Order must match names and indexIds: basic, tag, attribute, event.
        icons = new Drawable[] { basic, tag, attribute, event };

        names = new String[] {"html Basic", "Tag List", "Attribute", "Event"};

        this.items = items;

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case 0:

                View nonAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main, parent, false);
                nonAdView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Example: a row bound at position 1 shows id "2", so tapping it opens
                        // TagListActivity.
                        String indexId = ((TextView) v.findViewById(R.id.indexId)).getText().toString();

                        switch (indexId) {

                            case "1":

                                intent = new Intent(context, TopicActivity.class);

                                break;

                            case "2":

                                intent = new Intent(context, TagListActivity.class);

                                break;

                            case "3":

                                intent = new Intent(context, AttributeListActivity.class);
                                break;

                            case "4":

                                intent = new Intent(context, EventListActivity.class);
                        }

                        // NEW_TASK lets the start work from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(intent);
                    }
                });

                holder = new MenuHolder(nonAdView);

                break;

            default:

                // The root of this layout serves as an empty container; onBindViewHolder places
                // the ad object inside it.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_main, parent, false);

                holder = new NativeAdHolder(adView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:

                MenuHolder menuHolder = (MenuHolder) holder;

                // The position indexes all three arrays directly, each of which holds four entries
                // for positions 0 to 3.
                menuHolder.indexIdText.setText(indexIds[position]);
                menuHolder.nameText.setText(names[position]);
                menuHolder.iconView.setImageDrawable(icons[position]);

                break;

            default:

                NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;

                com.google.android.gms.ads.i nativeAd = (com.google.android.gms.ads.i) items.get(position);

                final ViewGroup container = (ViewGroup) nativeAdHolder.itemView;

                // A recycled container may still hold an earlier ad view, so it is emptied before
                // the new one is added.
                if (container.getChildCount() > 0) {

                    container.removeAllViews();
                }

                // addView rejects a child that already has a parent, so the ad is detached from
                // any container it was shown in before.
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

    @Override
    public int getItemViewType(int position) {

        // Only position 4 is the ad row; every other position is a menu row.
        if(position == 4) {

            return 1;
        }

        return 0;
    }

    private class MenuHolder extends RecyclerView.ViewHolder {

        private TextView indexIdText, nameText;
        private ImageView iconView;

        MenuHolder(View itemView) {

            super(itemView);

            indexIdText = itemView.findViewById(R.id.indexId);
            iconView = itemView.findViewById(R.id.indexImage);
            nameText = itemView.findViewById(R.id.indexName);
        }
    }

    private class NativeAdHolder extends RecyclerView.ViewHolder {

        NativeAdHolder(View itemView) {

            super(itemView);
        }
    }
}
