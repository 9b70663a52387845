/*
 * Wraps another adapter and places ads among its rows. The native ads are copied from the
 * NativeAdsManager once, at construction. Positions are mapped purely by arithmetic: each
 * (adInterval + 1)-th slot is an ad while ads remain, and every other slot maps back to a row of
 * the wrapped adapter. Any change in the wrapped adapter is forwarded as a full refresh. Builder
 * gathers the arguments; build() can ask SBApp to reload ads just before the copy is made.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.midarex.photosuiteditor.util.SBApp;

import java.util.ArrayList;

/**
 * Wraps a list adapter and shows one of the native ads the NativeAdsManager holds after every
 * adInterval rows. Rows, view types, binding and data-change notices of the wrapped adapter pass
 * through; with no ads loaded the list is the wrapped list unchanged.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter must not use this value as one of its own view types, or its rows would
     * be created as ad rows.
     */
    static final int AD_VIEW_TYPE = -9000;

    final Context context;
    final RecyclerView.Adapter wrapped;
    final int adInterval;
    final ArrayList<NativeAd> ads = new ArrayList<>();

    NativeAdAdapter(Builder builder) {
        context = builder.context;
        wrapped = builder.adapter;
        adInterval = builder.adInterval;
        // A one-time snapshot of the ads; ads loaded later only appear in a newly built adapter.
        for (int i = 0; i < builder.adsManager.getUniqueNativeAdCount(); i++) {
            ads.add(builder.adsManager.nextNativeAd());
        }
        // Inserting or removing rows moves where the ads fall, so every change is turned into a
        // full refresh instead of being mapped range by range.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /** Ads shown among the given number of rows of the wrapped list: one after every adInterval rows. */
    int adsAmong(int rows) {
        // Needs adInterval above zero. For example, with adInterval 5 and 3 ads, 12 rows give
        // min(3, 12 / 5) = 2 ads, so 14 items in all.
        return Math.min(ads.size(), rows / adInterval);
    }

    boolean isAd(int position) {
        // With adInterval 5, positions 5, 11 and 17 are ads, using ads 5/6 = 0, 11/6 = 1 and 17/6
        // = 2, as long as that index is below ads.size().
        return (position + 1) % (adInterval + 1) == 0 && position / (adInterval + 1) < ads.size();
    }

    int wrappedPosition(int position) {
        // Subtracts the ads placed before this position. With adInterval 5: position 7 gives 7 -
        // 8/6 = 6, and position 12 gives 12 - 13/6 = 10. Once the ads run out, the subtraction is
        // capped at ads.size().
        return position - Math.min(ads.size(), (position + 1) / (adInterval + 1));
    }

    @Override
    public int getItemCount() {
        int rows = wrapped.getItemCount();
        return rows + adsAmong(rows);
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : wrapped.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            // An ad row is a bare TextView; the empty subclass is needed because ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(new TextView(context)) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isAd(position)) {
            ((TextView) holder.itemView).setText(ads.get(position / (adInterval + 1)).getAdvertiserName());
        } else {
            wrapped.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    public static class Builder {
        final Context context;
        final RecyclerView.Adapter adapter;
        final NativeAdsManager adsManager;
        final SBApp app;
        boolean reload;
        /**
         * The default gap between ads is 5 wrapped rows.
         */
        int adInterval = 5;

        Builder(Context context, RecyclerView.Adapter adapter, NativeAdsManager adsManager, SBApp app) {
            this.context = context;
            this.adapter = adapter;
            this.adsManager = adsManager;
            this.app = app;
        }

        public static Builder create(Context context, String placementId, RecyclerView.Adapter adapter, NativeAdsManager adsManager, SBApp app) {
            return new Builder(context, adapter, adsManager, app);
        }

        /**
         * Same as create.
         */
        public static Builder with(Context context, String placementId, RecyclerView.Adapter adapter, NativeAdsManager adsManager, SBApp app) {
            return create(context, placementId, adapter, adsManager, app);
        }

        /** true: build() first asks the app to load fresh native ads. */
        public Builder setAutoLoad(boolean reload) {
            this.reload = reload;
            return this;
        }

        /**
         * setForceReload, setEnabled and setFlag all set the same flag as setAutoLoad.
         */
        public Builder setForceReload(boolean reload) {
            return setAutoLoad(reload);
        }

        public Builder setEnabled(boolean reload) {
            return setAutoLoad(reload);
        }

        public Builder setFlag(boolean reload) {
            return setAutoLoad(reload);
        }

        /** One ad after every adInterval rows (5 unless set). */
        public Builder setAdInterval(int adInterval) {
            this.adInterval = adInterval;
            return this;
        }

        /**
         * Same as setAdInterval.
         */
        public Builder setInterval(int adInterval) {
            return setAdInterval(adInterval);
        }

        public NativeAdAdapter build() {
            if (reload) {
                // Called before the constructor copies the manager's ads, so the copy reads the
                // manager after the reload request.
                app.reloadNativeAds();
            }
            return new NativeAdAdapter(this);
        }
    }
}
