/*
 * setAdapter wraps the caller's adapter in a HeaderAdapter, which puts headers.size() rows first
 * and shifts every inner change by that count. A refresh comes from the swipe gesture or from
 * startRefresh. Load-more comes from the scroll listener once the list cannot scroll further down,
 * and loadingMore keeps it to one call until it is re-armed. Positions given to callers, in clicks
 * and span lookups, are inner positions with the headers taken off.
 */
package com.norvania.comic.views.widgets.pullview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView under a pull-down refresh. Header views come before the adapter's items and span
 * a grid; reaching the end of the list asks the listener for more while load-more is enabled.
 */
public class PullRecyclerView extends SwipeRefreshLayout {

    public interface OnPullListener {
        void onRefresh(RecyclerView recyclerView);

        void onLoadMore(RecyclerView recyclerView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Header view types count up from here, so they never meet an adapter's own types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView recyclerView;
    /**
     * Header views in display order; each one sits at the position of its index.
     */
    private final List<View> headers = new ArrayList<>();
    private OnPullListener pullListener;
    private boolean loadMoreEnabled;
    /**
     * Set while a load-more call is out; cleared by setLoadMoreEnabled or setRefreshing(false).
     */
    private boolean loadingMore;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullListener != null) pullListener.onRefresh(recyclerView);
            }
        });
        // Example: with 2 headers and an empty inner adapter the item count is 2, which is not
        // above 2, so no load-more fires.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Also called after a layout that changes the visible range, with dx and dy 0.
                // Only a list with items of its own (not just headers) loads more.
                if (loadMoreEnabled && !loadingMore && !isRefreshing() && pullListener != null
                        && view.getAdapter().getItemCount() > headerCount() && !view.canScrollVertically(1)) {
                    // Set before the call, so scroll events fired while the listener adds items do
                    // not ask again.
                    loadingMore = true;
                    pullListener.onLoadMore(view);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A grid's span lookup is wrapped: headers take the whole row and the lookup it had gets the
     * adapter's own positions.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Only a grid passed through here gets header spans; one set straight on getRecyclerView()
        // keeps its own lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The previous lookup is kept and asked about inner positions: with 2 headers and 3
            // spans, positions 0 and 1 take 3 spans and position 5 asks inner about position 3.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Read on each call, so headers added later are still spanned; before
                    // setAdapter, headerCount is 0 and positions pass through unshifted.
                    int count = headerCount();
                    return position < count ? grid.getSpanCount() : inner.getSpanSize(position - count);
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(new HeaderAdapter(adapter));
    }

    public void addHeaderView(View header) {
        // The full notify is needed because every inner position shifts by one.
        headers.add(header);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Clearing loadingMore lets the next scroll to the end ask again, even if the previous
        // load never reported back.
        loadingMore = false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Ending either kind of load with setRefreshing(false) also re-arms load-more.
        if (!refreshing) loadingMore = false;
        super.setRefreshing(refreshing);
    }

    /**
     * Shows the refresh spinner and asks the listener to refresh.
     */
    public void startRefresh() {
        // Unlike the swipe gesture, this sets the spinner itself before calling the listener.
        setRefreshing(true);
        if (pullListener != null) pullListener.onRefresh(recyclerView);
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    /**
     * Each attached row view (headers aside) gets a click that reports it with its adapter
     * position.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with one header, the row at adapter position 3 reports position 2; a
                // negative result is not reported.
                int position = recyclerView.getChildAdapterPosition(view) - headerCount();
                if (position >= 0) listener.onItemClick(view, position);
            }
        };
        // Each call adds another attach listener; rows already on screen get the click only when
        // they are next attached.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!headers.contains(view)) view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private int headerCount() {
        return recyclerView.getAdapter() instanceof HeaderAdapter ? headers.size() : 0;
    }

    /**
     * Puts the header views before the wrapped adapter's items and passes its changes on, shifted.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;

        HeaderAdapter(RecyclerView.Adapter adapter) {
            inner = adapter;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Shifted by the current header count: an insert at inner position 0 with 2
                    // headers is announced at 2.
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Each header gets its own type, TYPE_HEADER plus its index, so a holder made for one
            // header is never used for another.
            return position < headers.size() ? TYPE_HEADER + position
                    : inner.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                // The stored header view itself becomes the row, full width and as tall as its
                // content.
                View header = headers.get(viewType - TYPE_HEADER);
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Headers need no binding; they show whatever the caller put in the view.
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
