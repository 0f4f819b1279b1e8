/*
 * Shows the newest picture list as a three-column grid under an image header whose tap calls
 * LoginLauncher.start. setupList fixes the list size, builds the grid and adapter, then starts a
 * refresh. Refresh and load-more both call loadPictures, which fetches 20 items from offset 0 or
 * from the current item count, then either replaces the list or appends to it. A short page
 * disables load-more, and a failure shows the error view only while the list is empty. Tapping an
 * item hands the loaded list and its index to ActivityLauncher.showImages.
 */
package com.norvania.comic.fragments.maintab.card;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.TransparentPageFragment;
import com.norvania.comic.fragments.maintab.adapters.CardAdapter;
import com.norvania.comic.managers.PagerSizeManager;
import com.norvania.comic.models.Image;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.ActivityLauncher;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.LoginLauncher;
import com.norvania.comic.views.pager.tabs.PagerColumnProvider;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import java.util.List;

import org.androidannotations.annotations.EFragment;

import retrofit.Call;

@EFragment(R.layout.fragment_newest_layout)
public class NewestFragment extends TransparentPageFragment implements PagerColumnProvider {

    private CardAdapter adapter;
    private Call<List<Image>> picCall;

    @Override
    protected void setupList(PullRecyclerView pullRecyclerView) {
        // getArguments() must be non-null and carry "order", or this line throws.
        pageOrder = getArguments().getInt("order");
        // Tells RecyclerView that adapter changes do not alter the list view's own size, so it can
        // skip re-measuring the list on updates.
        pullRecyclerView.getRecyclerView().setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An entry flagged full-span fills all 3 columns, and the rest take one cell each.
                return adapter.isFullSpan(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        pullRecyclerView.setLayoutManager(layoutManager);
        adapter = new CardAdapter(clickListener);
        pullRecyclerView.setAdapter(adapter);
        addAdHeader(pullRecyclerView);
        this.pullRecyclerView.startRefresh();
    }

    private void addAdHeader(PullRecyclerView pullRecyclerView) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.img_ad_header, null);
        ImageView imgAd = (ImageView) headerView.findViewById(R.id.layout_header_image);
        ViewGroup.LayoutParams params = imgAd.getLayoutParams();
        // Dividing first truncates: a width of 1080 gives 360 * 2 = 720, and so does a width of
        // 1081.
        params.height = DisplayUtils.getScreenWidth() / 3 * 2;
        imgAd.setImageResource(R.drawable.drumbeating_pic);
        imgAd.setOnClickListener(createHeaderClickListener());
        pullRecyclerView.addHeaderView(headerView);
    }

    private void loadPictures(final boolean refresh) {
        // Refresh starts at 0, while load-more resumes at the item count, so 60 loaded items
        // request offset 60.
        int offset = refresh ? 0 : adapter.getItemCount();
        picCall = ApiClient.getApi().picSortList(pageOrder, offset, 20, "2239");
        picCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> models) {
                NewestFragment.this.hideLoading();
                if (refresh) {
                    adapter.setItems(models);
                    pullRecyclerView.getRecyclerView().scrollToPosition(0);
                } else {
                    adapter.addItems(models);
                }
                showContent();
                // Load-more stays on only after a full page of 20; a shorter page, such as 7
                // items, ends paging.
                pullRecyclerView.setLoadMoreEnabled(models.size() >= 20);
            }

            @Override
            public void onFailure(RestError restError) {
                NewestFragment.this.hideLoading();
                // On a failed load-more the existing items stay visible without an error view.
                if (adapter.getItemCount() == 0) {
                    showError(R.id.content_layout);
                }
            }
        });
    }

    @Override
    protected void onViewReady(View view) {
        pullRecyclerView.startRefresh();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadPictures(true);
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadPictures(false);
    }

    @Override
    public void onDestroy() {
        // Only the latest request is stored in picCall, so it is the one cancelled.
        if (picCall != null) picCall.cancel();
        super.onDestroy();
    }

    @Override
    public PagerSizeManager.PagerColumn getPagerColumn() {
        return PagerSizeManager.PagerColumn.NEWEST;
    }

    @Override
    public String getTabTitle(Context context, int order) {
        if (order > 0) {
            // Order 2 yields "2", a newline, then the newest label; an order of 0 or below yields
            // just the label.
            return String.format("%d\n%s", order, context.getString(R.string.newest));
        } else {
            return context.getString(R.string.newest);
        }
    }

    /**
     * 正在敲击的图片的点击事件
     *
     */
    private View.OnClickListener createHeaderClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLauncher.start(getActivity());
            }
        };
    }

    //每个条目的点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each item view must carry an Integer under tag_index; a missing tag fails when it is
            // unboxed.
            int index = (int) v.getTag(R.id.tag_index);
            ActivityLauncher.showImages(getContext(), adapter.getItems(), 9, pageOrder, index, true);
        }
    };

    /**
     * Set from the "order" argument in setupList and sent with both the API request and the image
     * viewer call.
     */
    int pageOrder;
}
