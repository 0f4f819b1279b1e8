/*
 * Shows a full-screen pager of images whose starting list, position and source arrive in the
 * "bean_list" extra as a DetailList. When the list arrives without data, or the user pulls past
 * the last page, loadBySource picks the API call for the source code and requests the next page,
 * using the adapter's current count as the offset. onImagesLoaded appends the results and decides
 * whether further pulls are allowed. A page listener counts pages turned since adPosition and
 * tries an interstitial ad every tenth page; the static imageCache is recreated in initViews and
 * cleared and nulled in onDestroy.
 */
package com.norvania.comic.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.norvania.comic.R;
import com.norvania.comic.activities.adapters.ImagePagerAdapter;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.DetailList;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.WallWordModel;
import com.norvania.comic.models.WallpaperDetailModel;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.norvania.comic.utils.LogUtils;
import com.norvania.comic.utils.NetworkUtils;
import com.norvania.comic.views.widgets.pulltorefresh.PullToRefreshBase;
import com.norvania.comic.views.widgets.pulltorefresh.PullToRefreshViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;

@EActivity(R.layout.activity_detail_list)
public class DetailListActivity extends BaseActivity {
    /**
     * Belongs to the class rather than an instance; it is null before initViews and after
     * onDestroy.
     */
    public static HashMap<Integer, WallpaperDetailModel> imageCache;
    @ViewById(R.id.content_pager)
    PullToRefreshViewPager pullRefreshPager;
    ImagePagerAdapter adapter;
    Call currentCall;
    DetailList detailList;
    @ViewById(R.id.ad_rl)
    RelativeLayout adLayout;
    /**
     * Reference point for the ad interval: set to the opening position, then moved to each page at
     * which an ad was due.
     */
    public int adPosition;
    InterstitialAd interstitialAd;

    @Click({R.id.back, R.id.toolbar_icon})
    void onBackClick(View v) {
        finish();
    }

    @AfterViews
    void initViews() {
        // Offline, only the error view is shown; its reload button calls onReloadClick, which runs
        // this method again.
        if (!NetworkUtils.isConnected(this)) {
            showError();
        } else {
            imageCache = new HashMap<>();
            imageCache.clear();
            loadInterstitialAd();
            pullRefreshPager.setOnRefreshListener(createRefreshListener());
            pullRefreshPager.getRefreshableView().addOnPageChangeListener(createPageChangeListener());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                detailList = (DetailList) bundle.get("bean_list");
                // With no data the adapter starts empty and adPosition keeps its previous value;
                // the actual images are fetched below.
                if (detailList.data == null) {
                    adapter = new ImagePagerAdapter(getSupportFragmentManager(), new ArrayList<Image>());
                } else {
                    adPosition = detailList.position;
                    adapter = new ImagePagerAdapter(getSupportFragmentManager(), detailList.data);
                }
                pullRefreshPager.getRefreshableView().setAdapter(adapter);
                pullRefreshPager.getRefreshableView().setCurrentItem(detailList.position);
                // Only lists marked for loading more allow a pull from the end; the others stay
                // fixed.
                if (detailList.isLoadMore) {
                    pullRefreshPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    pullRefreshPager.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
            // An empty list is fetched from its source, under a pager loading view without the
            // toolbar space. Started without a list (no extras), the pager stays empty.
            if (detailList != null && detailList.data == null) {
                showPagerLoading(false);
                loadBySource();
            }
        }
    }

    //加载插屏广告
    private void loadInterstitialAd() {
        // The ad object is replaced on every initViews call; its listener reloads after each
        // dismissal so an ad can be ready at the next ten-page mark.
        interstitialAd = new InterstitialAd(getSelf(), "YOUR_INTERSTITIAL_AD_PLACE_ID");
        // 设置广告监听
        interstitialAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.i("InterstitialAd", "onAdReady");
            }

            @Override
            public void onAdPresent() {
                Log.i("InterstitialAd", "onAdPresent");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("InterstitialAd", "onAdFailed");
            }

            @Override
            public void onAdDismissed() {
                Log.i("InterstitialAd", "onAdDismissed");
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                Log.i("InterstitialAd", "onAdClick");
            }
        });
        // Starts the first fetch at once, so an ad may be ready by the time ten pages are turned.
        interstitialAd.loadAd();
    }


    @Override
    protected void onReloadClick(View v) {
        super.onReloadClick(v);
        initViews();
    }


    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Example: opened at position 3, so adPosition is 3; selecting index 12 gives
                // position 13 and diff 10, which tries an ad and moves adPosition to 13. Going
                // back to index 2 from the start also gives diff 10.
                int position = index + 1;
                int diff = Math.abs(position - adPosition);
                // 每翻过10页尝试弹出一次插屏广告
                if (diff != 0 && diff % 10 == 0) {
                    adPosition = position;
                    // If no ad is ready, it only starts a load; adPosition has already moved, so
                    // the next try comes ten pages later.
                    if (interstitialAd.isAdReady()) {
                        LogUtils.log("弹出广告");
                        interstitialAd.showAd(getSelf());
                    } else {
                        interstitialAd.loadAd();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no fragment back stack the back key finishes at once and returns false; otherwise
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private PullToRefreshBase.OnRefreshListener<ViewPager> createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener<ViewPager>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // Pull-down is left empty because the pager is only ever set to PULL_FROM_END or
                // DISABLED.
                loadBySource();
            }
        };
    }

    private void loadBySource() {
        // Each source code maps to one request method; codes not listed start no request.
        switch (detailList.source) {
            case 0:
                loadVerticalList();
                break;
            case 1:
                loadAlbum(false);
                break;
            case 2:
                loadSearchResult(detailList.sourceId);
                break;
            case 3:
                loadWallWords();
                break;
            case 5:
                loadSortList();
                break;
            case 9:
                loadPicDetails();
                break;
            default:
                break;
        }
    }

    private void onImagesLoaded(List<Image> images) {
        hidePagerLoading();
        pullRefreshPager.onRefreshComplete();
        // The old count is where the new images begin, so the pager jumps to the first new page.
        // Example: 10 pages shown and 7 received gives current item 10, and because 7 is under 10,
        // further pulls are disabled.
        int startPosition = adapter.getCount();
        adapter.addImages(images);
        pullRefreshPager.getRefreshableView().setCurrentItem(startPosition);
        pullRefreshPager.setMode(images.size() < 10 ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /**
     * A failure only clears the loading states; the existing pages and the pull mode stay as they
     * were.
     */
    private void onLoadFailed() {
        hidePagerLoading();
        pullRefreshPager.onRefreshComplete();
    }

    private void loadSearchResult(String key) {
        // Search asks for 20 items from the current count, while the other sources ask for 10; the
        // under-10 rule in onImagesLoaded still decides whether more pulls are allowed.
        currentCall = ApiClient.getApi().getSearchResult(adapter.getCount(), 20, key);
        currentCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> bean) {
                onImagesLoaded(bean);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    private void loadVerticalList() {
        currentCall = ApiClient.getApi().verticalList(adapter.getCount(), 10);
        currentCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> bean) {
                onImagesLoaded(bean);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    private void loadWallWords() {
        currentCall = ApiClient.getApi().wallWordList(adapter.getCount(), 10);
        currentCall.enqueue(new ApiCallback<List<WallWordModel>>() {
            @Override
            public void onSuccess(List<WallWordModel> bean) {
                List<Image> images = new ArrayList<>();
                // Each wall word is converted to an Image so the same adapter can show it.
                for (WallWordModel wallWord : bean) {
                    images.add(wallWord.toImage());
                }
                onImagesLoaded(images);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    private void loadPicDetails() {
        currentCall = ApiClient.getApi().picDetailList(detailList.order, adapter.getCount(), 10);
        currentCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> bean) {
                onImagesLoaded(bean);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    private void loadAlbum(boolean isFromRefresh) {
        // loadBySource passes false, so there the caller manages the loading view.
        if (isFromRefresh) {
            showPagerLoading(false);
        }
        // The request includes the signed-in user id from CommunityManager; the images come from
        // the album's list field.
        currentCall = ApiClient.getApi().albumDetailList(detailList.sourceId, CommunityManager.getInstance().getUserId(), adapter.getCount(), 10);
        currentCall.enqueue(new ApiCallback<Album>() {
            @Override
            public void onSuccess(Album bean) {
                onImagesLoaded(bean.list);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    private void loadSortList() {
        // sourceId must be a decimal integer here, or Integer.valueOf throws
        // NumberFormatException.
        currentCall = ApiClient.getApi().getSortList(Integer.valueOf(detailList.sourceId), detailList.order, adapter.getCount(), 10);
        currentCall.enqueue(new ApiCallback<List<Image>>() {
            @Override
            public void onSuccess(List<Image> bean) {
                onImagesLoaded(bean);
            }

            @Override
            public void onFailure(RestError error) {
                onLoadFailed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the most recent request is held, so only it is cancelled.
        if (currentCall != null) {
            currentCall.cancel();
        }
        // Clearing and nulling the static map releases its entries once this screen is gone.
        if (imageCache != null)
            imageCache.clear();
        imageCache = null;
        super.onDestroy();
    }

}
