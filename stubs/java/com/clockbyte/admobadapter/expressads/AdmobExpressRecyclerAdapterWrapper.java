/*
 * Stand-in for admobadapter's native express ad wrapper, which is not served here. It shows the
 * wrapped adapter's rows and passes on its data changes; no ad is ever fetched, so it adds no ad
 * rows.
 */
package com.clockbyte.admobadapter.expressads;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AdmobExpressRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final AdapterCalculator calculator = new AdapterCalculator();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    /**
     * Context and ad unit id are ignored in this stub; the library wrapper uses them to load its
     * ads.
     */
    public AdmobExpressRecyclerAdapterWrapper(Context context, String adUnitId) {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public void setLimitOfAds(int limitOfAds) {
        calculator.limitOfAds = limitOfAds;
    }

    public void setNoOfDataBetweenAds(int noOfDataBetweenAds) {
        calculator.noOfDataBetweenAds = noOfDataBetweenAds;
    }

    public void setFirstAdIndex(int firstAdIndex) {
        calculator.firstAdIndex = firstAdIndex;
    }

    public int getFetchedAdsCount() {
        // Fixed at 0 in this stub, unlike the library, which counts the ads it has loaded; with 0,
        // getOriginalContentPosition returns each position unchanged.
        return 0;
    }

    public AdapterCalculator getAdapterCalculator() {
        return calculator;
    }

    public void release() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Ads stand at firstAdIndex and after every noOfDataBetweenAds content rows, at most
     * limitOfAds of them and no more than were fetched.
     */
    public static class AdapterCalculator {
        int limitOfAds;
        int noOfDataBetweenAds;
        int firstAdIndex;

        public int getOriginalContentPosition(int position, int fetchedAdsCount, int sourceItemCount) {
            int ads = Math.min(fetchedAdsCount, limitOfAds);
            int adsBefore = 0;
            for (int adPosition = firstAdIndex; adsBefore < ads && adPosition < position;
                 adPosition += noOfDataBetweenAds + 1) {
                adsBefore++;
            }
            return position - adsBefore;
        }
    }
}
