/*
 * Drives the home banner card: an auto-scrolling pager whose adapter repeats the banner list so it
 * can be swiped in either direction, plus an indicator that follows the real banner under the
 * current page. bind stops scrolling, swaps the data, jumps deep into the repeated range and
 * restarts scrolling. Taps reach handleAction through the listener handed to the adapter, which
 * reads the BannerModel stored on the tapped view. Depending on the banner's id, handleAction
 * opens a link, an activity page or an album.
 */
package com.norvania.comic.fragments.maintab.card;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.fragments.AlbumDetailFragment_;
import com.norvania.comic.fragments.others.ActiveDetailFragment_;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.models.BannerCardBean;
import com.norvania.comic.models.BannerModel;
import com.norvania.comic.views.widgets.banner.AutoFlingPager;
import com.norvania.comic.views.widgets.banner.GalleryIndicator;

public class BannerCardViewHolder extends CardViewHolder{

    /**
     * handleAction compares these values against BannerModel.id, and a banner with any other id
     * does nothing when tapped.
     */
    private static final int ACTION_LINK = 1;
    private static final int ACTION_ACTIVE = 2;
    private static final int ACTION_ALBUM = 3;

    private AutoFlingPager pager;
    private GalleryIndicator indicator;
    private CardBannerAdapter adapter;

    public BannerCardViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        pager = (AutoFlingPager) itemView.findViewById(R.id.auto_fling_pager);
        indicator = (GalleryIndicator) itemView.findViewById(R.id.indicator_benner);
        //轮播适配器
        adapter = new CardBannerAdapter(clickListener);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This maps the pager's virtual page back to a banner index; with 5 banners, page
                // 503 selects indicator dot 3.
                indicator.setSelection(position % adapter.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void bind(CardItem item) {
        if (item != null && item instanceof BannerCardBean) {
            BannerCardBean bannerCard = (BannerCardBean) item;
            // Stopping first keeps the pager from flinging while its data and current page are
            // replaced.
            stopAutoFling();
            adapter.setData(bannerCard.list);
            //从第一项开始，并在两侧留出循环滑动的余地
            int begin = bannerCard.list.size() * 100;
            pager.setCurrentItem(begin);
            indicator.setCount(bannerCard.list.size());
            startAutoFling();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BannerModel banner = (BannerModel) v.getTag(R.id.tag_bean);
            if (banner != null) {
                handleAction(banner);
            }
        }
    };

    public void startAutoFling() {
        // Starting and stopping are both skipped when the adapter holds no banners, so an empty
        // card never scrolls.
        if (adapter.getRealCount() > 0) {
            pager.startAutoFling();
        }
    }

    public void stopAutoFling() {
        if (adapter.getRealCount() > 0) {
            pager.stopAutoFling();
        }
    }

    private void handleAction(BannerModel banner) {
        switch (banner.id) {
            case ACTION_LINK:
                // Link banners open linkUrl. Album banners pass linkUrl as the album id.
                DisplayUtils.openLink(getContext(), banner.linkUrl);
                break;
            case ACTION_ACTIVE:
                if (banner.activity != null) {
                    ActiveDetailFragment_.builder()
                            .arg("active", banner.activity)
                            .createFragment().open(getContext());
                }
                break;
            case ACTION_ALBUM:
                AlbumDetailFragment_.builder()
                        .arg("album_id", banner.linkUrl)
                        .createFragment().open(getContext());
                break;
        }
    }
}
