/*
 * Shows the details of the tags whose id equals a filter string, framed by a promo row and a
 * native ad. Filtering through getFilter builds a new list of a null promo placeholder, the
 * matching TagEntry objects, and the first element of items inserted at index 2; publishResults
 * swaps it in and refreshes the view. getItemViewType then maps position 0 to the promo row,
 * position 2 to the native ad and the rest to detail rows, which render each entry's tag, uses,
 * attributes and code from HTML. The row count comes from filteredItems, which is null until the
 * first result is published, so a filter must run before the list is laid out.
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

class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The full set to search; only entries whose id equals the constraint exactly are kept.
     */
    private final List<TagEntry> tags;
    /**
     * The current rows, replaced as a whole by each published filter result.
     */
    private List<Object> filteredItems;
    /**
     * Only its first element is read, as the native ad inserted into each result that has a match.
     */
    private final List<Object> items;
    private final Context context;
    private TagFilter filter;

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so the new list reaches the adapter only in publishResults.
     */
    private class TagFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is exact string equality on the id, not a prefix or substring search:
            // constraint "12" matches id "12" but not "120".
            String tagId = constraint.toString();

            FilterResults fResults = new FilterResults();

            // Promo row first, then the matching tags, with the native ad placed at index 2
            ArrayList<Object> filteredList = new ArrayList<>();
            // The null at index 0 is a placeholder for the promo row, whose binding never reads
            // its element.
            filteredList.add(0, null);

            for (int i = 0; i < tags.size(); ++i) {

                if (tags.get(i).getId().equals(tagId)) {

                    filteredList.add(tags.get(i));
                }
            }

            // The native ad goes at index 2 only after a matched tag; with no match the list is just
            // [null]. For example, matches A and B give [null, A, ad, B]. items.get(0) must be the
            // native ad object.
            if (filteredList.size() > 1) {

                filteredList.add(2, items.get(0));
            }

            // One match gives [null, A, ad]: count 3, with the ad at position 2 as getItemViewType
            // expects.
            fResults.count = filteredList.size();
            fResults.values = filteredList;

            return fResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // performFiltering stores an ArrayList in every result, so the cast matches;
            // notifyDataSetChanged then rebinds every row against the new list.
            filteredItems = (ArrayList<Object>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {

        // Created on first use and reused, so repeated filter calls share one TagFilter.
        if(filter == null){

            filter = new TagFilter();
        }

        return filter;
    }

    TagSearchAdapter(Context context, List<Object> items, List<TagEntry> tags) {

        this.items = items;
        this.tags = tags;
        filteredItems = null;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Types follow getItemViewType: 0 is the promo, 1 the tag details, anything else the
        // native ad container.
        switch (viewType) {

            case 0:

                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_tag, parent, false);
                adView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });

                holder = new AdHolder(adView);
                break;

            case 1:

                View nonAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tag, parent, false);

                holder = new TagHolder(nonAdView);
                break;

            default:

                View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_tag, parent, false);

                holder = new NativeAdHolder(nativeView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:

                AdHolder adHolder = (AdHolder) holder;

                // The promo layout is shown or hidden by the connection state at the moment the
                // row is bound.
                updateAdVisibility(holder);

                adHolder.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openStoreOrWarn();
                    }
                });

                break;

            case 1:

                Spanned tag, uses, attribute, code;

                TagHolder tagHolder = (TagHolder) holder;

                // Every position other than 0 and 2 holds a TagEntry in a published list, so this
                // cast follows the layout built in performFiltering.
                TagEntry tagEntry = (TagEntry) filteredItems.get(position);

                // LEGACY mode on Android N and later, the one-argument form before; both give the
                // same styling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    tag = Html.fromHtml(tagEntry.getTag(), Html.FROM_HTML_MODE_LEGACY);
                    uses = Html.fromHtml(tagEntry.getUses(), Html.FROM_HTML_MODE_LEGACY);
                    attribute = Html.fromHtml(tagEntry.getAttribute(), Html.FROM_HTML_MODE_LEGACY);
                    code = Html.fromHtml(tagEntry.getCode(), Html.FROM_HTML_MODE_LEGACY);

                } else {

                    tag = Html.fromHtml(tagEntry.getTag());
                    uses = Html.fromHtml(tagEntry.getUses());
                    attribute = Html.fromHtml(tagEntry.getAttribute());
                    code = Html.fromHtml(tagEntry.getCode());
                }

                tagHolder.tagText.setText(tag);
                tagHolder.usesText.setText(uses);
                tagHolder.attributeText.setText(attribute);
                tagHolder.codeText.setText(code);

                // When the attribute markup renders to no text, the supported-attributes heading
                // is hidden, and shown otherwise.
                if (attribute.toString().equals("")) {

                    tagHolder.supportedAttributesText.setVisibility(View.GONE);

                } else {

                    tagHolder.supportedAttributesText.setVisibility(View.VISIBLE);
                }

                break;

            default:

                NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;

                // Position 2 holds items.get(0) as inserted by performFiltering; the container is
                // emptied and the ad detached from any former parent because addView rejects a
                // child that already has one.
                com.google.android.gms.ads.i nativeAd = (com.google.android.gms.ads.i) filteredItems.get(position);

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

        return filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example for [null, A, ad, B]: positions 0, 1, 2 and 3 give types 0, 1, 2 and 1.
        if (position == 0) {

            return 0;

        } else if (position != 2) {

            return 1;
        }

        return 2;
    }

    private class TagHolder extends RecyclerView.ViewHolder {

        private TextView tagText, usesText, supportedAttributesText, attributeText, codeText;

        private TagHolder(View itemView) {

            super(itemView);

            tagText = itemView.findViewById(R.id.tag);
            usesText = itemView.findViewById(R.id.uses);
            supportedAttributesText = itemView.findViewById(R.id.supportedAttributes);
            attributeText = itemView.findViewById(R.id.attribute);
            codeText = itemView.findViewById(R.id.code);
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
     * The promo layout is hidden when ConnectReceiver reports a connection and shown when it does
     * not.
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
