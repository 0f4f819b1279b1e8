/*
 * Shows the hottest picture list as a three-column grid under an image header whose tap calls
 * LoginLauncher.start. setupList builds the grid and adapter, then starts a refresh. Refresh and
 * load-more both go through loadPictures, which requests 20 items starting at offset 0 or at the
 * current item count, then replaces or appends the results. A short page turns load-more off, and
 * a failure shows the error view only when nothing is listed yet. Item taps pass the loaded list
 * and the tapped index to ActivityLauncher.showImages.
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
public class HotestFragment extends TransparentPageFragment implements PagerColumnProvider {

    private CardAdapter adapter;
    private Call<List<Image>> picCall;

    @Override
    protected void setupList(PullRecyclerView pullRecyclerView) {
        // This needs arguments that hold "order"; a null getArguments() would throw here.
        pageOrder = getArguments().getInt("order");
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-span entries take all 3 columns, and every other entry takes one cell.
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
        // Integer division runs first: a 1080-pixel-wide screen gives 360 * 2 = 720, and a
        // 1081-pixel screen also gives 720.
        params.height = DisplayUtils.getScreenWidth() / 3 * 2;
        imgAd.setImageResource(R.drawable.drumbeating_pic);
        imgAd.setOnClickListener(createHeaderClickListener());
        pullRecyclerView.addHeaderView(headerView);
    }

    private void loadPictures(final boolean refresh) {
        // Load-more continues from the current count, so with 40 items loaded the request asks for
        // offset 40.
        int offset = refresh ? 0 : adapter.getItemCount();
        picCall = ApiClient.getApi().picSortList(pageOrder, offset, 20, "2239");
        picCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> models) {
                HotestFragment.this.hideLoading();
                if (refresh) {
                    adapter.setItems(models);
                    pullRecyclerView.getRecyclerView().scrollToPosition(0);
                } else {
                    adapter.addItems(models);
                }
                showContent();
                // Only a full page of 20 keeps load-more on; a page of 13 means the list has
                // ended.
                pullRecyclerView.setLoadMoreEnabled(models.size() >= 20);
            }

            @Override
            public void onFailure(RestError restError) {
                HotestFragment.this.hideLoading();
                // When load-more fails, the items already listed stay on screen and no error view
                // is shown.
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
        // picCall holds only the most recent request, so that is the only one cancelled.
        if (picCall != null) picCall.cancel();
        super.onDestroy();
    }

    @Override
    public PagerSizeManager.PagerColumn getPagerColumn() {
        return PagerSizeManager.PagerColumn.HOTTEST;
    }

    @Override
    public String getTabTitle(Context context, int order) {
        if (order > 0) {
            // With order 3 this gives "3", a line break, then the hottest label; an order of 0 or
            // less gives the label alone.
            return String.format("%d\n%s", order, context.getString(R.string.hottest));
        } else {
            return context.getString(R.string.hottest);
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
            // This relies on each item view carrying its index under tag_index; unboxing a missing
            // tag would throw.
            int index = (int) v.getTag(R.id.tag_index);
            ActivityLauncher.showImages(getContext(), adapter.getItems(), 9, pageOrder, index, true);
        }
    };

    /**
     * Read from the "order" argument in setupList, then used both for the API query and for the
     * image viewer on taps.
     */
    int pageOrder;
}
