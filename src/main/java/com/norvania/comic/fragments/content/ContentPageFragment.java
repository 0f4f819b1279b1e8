/*
 * Shows the detail page for one wallpaper, identified by the picture id in the arguments. It takes
 * the detail from the shared DetailListActivity.imageCache when it is there and otherwise requests
 * it from the API. Replies are stored in detail but shown only while the fragment is resumed; a
 * reply that arrives at any other time sets replyMissed, and onResume then requests again.
 * showDetail checks the detail, caches it under pid and loads either the saved local file or the
 * remote image. The crop and download buttons both go through WallpaperManager, which downloads
 * the original image and calls back; a successful download selects downIcon, and cropping opens
 * CropImageFragment on the saved file.
 */
package com.norvania.comic.fragments.content;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.comic.R;
import com.norvania.comic.activities.DetailListActivity;
import com.norvania.comic.utils.AdTracker;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.ImageLoader;
import com.norvania.comic.utils.NetworkUtil;
import com.norvania.comic.utils.PageEvents;
import com.norvania.comic.utils.ToastHelper;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.fragments.dialogs.SimpleDialogFragment;
import com.norvania.comic.managers.WallpaperManager;
import com.norvania.comic.models.WallpaperDetailModel;
import com.norvania.comic.models.Wrapper;
import com.norvania.comic.network.ApiCallback;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.network.RestError;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@EFragment(R.layout.fragment_content)
public class ContentPageFragment extends BaseFragment {
    public static class ContentPageFragmentListener implements PageEvents.ContentPageListener {
    }

    @ViewById(R.id.content_main)
    RelativeLayout contentMain;
    @ViewById(R.id.action_view)
    View actionView;
    @ViewById(R.id.wallpager_view)
    ImageView wallpaperView;
    @ViewById(R.id.toolbar_icon)
    ImageView toolbarIcon;
    @ViewById(R.id.down_iv)
    ImageView downIcon;
    @ViewById(R.id.crop_iv)
    ImageView cropIcon;
    @ViewById(R.id.ad_view)
    RelativeLayout adView;

    private String pidString;
    /**
     * Picture id taken from the arguments. It keys the cache, the detail request, the download
     * count post and every WallpaperManager lookup.
     */
    private int pid;
    /**
     * Last detail received from the API or taken from the cache, and null until then. getDetail
     * puts an empty model in its place and shows the error view while it is null.
     */
    WallpaperDetailModel detail;
    /**
     * Pending detail request, kept so that onStop can cancel it.
     */
    Call<WallpaperDetailModel> detailCall;
    // Set when the detail's reply came (or was cancelled by onStop) while the page was not
    // resumed; onResume asks again.
    boolean replyMissed;

    @AfterViews
    void setupViews() {
        // With no arguments or no network, the error view replaces the content and no request is
        // made. The pid is read first, so onRetry's later loadDetail asks for this picture.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The id may arrive as an int or as a string under the same key. Bundle.getInt returns
            // 0 when the key is absent or holds a string, so a 0 falls back to parsing the string:
            // "pid" = "42" gives getInt 0, then valueOf gives 42.
            pid = arguments.getInt("pid");
            if (pid == 0) {
                pid = Integer.valueOf(arguments.getString("pid"));
            }
        }
        if (arguments == null || !NetworkUtil.isNetworkAvailable(getActivity())) {
            showErrorView(contentMain);
        } else {
            // back_State defaults to true, so the toolbar icon is shown unless the caller passes
            // false.
            toolbarIcon.setVisibility(arguments.getBoolean("back_State", true) ? View.VISIBLE : View.GONE);
            // A cached detail skips the network. The three checks cover a missing map, an empty
            // map and a miss for this pid.
            if (DetailListActivity.imageCache != null && DetailListActivity.imageCache.size() > 0 && DetailListActivity.imageCache.get(pid) != null) {
                showLoading(false);
                detail = DetailListActivity.imageCache.get(pid);
                showDetail(getDetail());
            } else {
                loadDetail();
            }
        }
        // The ad container is hidden on every path through setup, the error path included.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling the pending detail request ends it while the page is stopped; its callback
        // then marks the reply missed, so onResume asks again.
        if (detailCall != null) {
            detailCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (replyMissed) {
            replyMissed = false;
            loadDetail();
        }
    }

    void loadDetail() {
        // The network is checked again because onRetry and onResume also enter here.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            showLoading(false);
            // The request sends the community user id along with pid.
            detailCall = ApiClient.getApi().requestWallpaperDetail(this.pid, CommunityManager.getInstance().getUid());
            detailCall.enqueue(new ApiCallback<WallpaperDetailModel>() {
                @Override
                public void onSuccess(WallpaperDetailModel response) {
                    // The response is stored even when the fragment is not resumed. It is only
                    // reported and shown while resumed; otherwise onResume asks again.
                    detail = response;
                    if (isResumed()) {
                        // The download count is posted only for a fresh reply shown while resumed,
                        // never for a detail taken from the cache.
                        reportDownload();
                        showDetail(detail);
                    } else {
                        replyMissed = true;
                    }
                }

                @Override
                public void onError(RestError error) {
                    // Errors follow the same rule as replies: the error view appears only while
                    // the fragment is resumed.
                    if (isResumed()) {
                        hideLoading();
                        showErrorView(contentMain);
                    } else {
                        replyMissed = true;
                    }
                }
            });
        } else {
            showErrorView(contentMain);
        }
    }

    /**
     * Posts the download count for pid without waiting on it; both callbacks ignore the outcome,
     * and nothing is sent while detail is null.
     */
    private void reportDownload() {
        if (detail != null) {
            ApiClient.getApi().postDownloadCount(pid).enqueue(new Callback<Wrapper<String>>() {
                @Override
                public void onResponse(Response<Wrapper<String>> response, Retrofit retrofit) {

                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * A detail is usable only with a non-zero pid and non-empty origUrl and imgUrl. Any other
     * input, null included, hides the loading view and shows the error view before the method
     * returns false.
     */
    private boolean isDetailValid(WallpaperDetailModel detail) {
        boolean res = false;
        if (detail != null && detail.pid != 0 && !TextUtils.isEmpty(detail.origUrl) && !TextUtils.isEmpty(detail.imgUrl)) {
            res = true;
        } else {
            hideLoading();
            showErrorView(contentMain);
        }
        return res;
    }

    void showDetail(WallpaperDetailModel detail) {
        // isDetailValid has already shown the error view when this returns early.
        if (!isDetailValid(detail)) return;
        if (DetailListActivity.imageCache != null) {
            // Valid details are cached under this fragment's pid, so a later page for the same id
            // skips the request.
            DetailListActivity.imageCache.put(this.pid, detail);
        }
        // WallpaperManager keys saved images by the pid as a string.
        boolean hasDownload = WallpaperManager.getInstance().containsPid(String.valueOf(pid));
        downIcon.setSelected(hasDownload);
        // Already downloaded wallpapers are shown from the local file
        if (hasDownload) {
            String filePath = WallpaperManager.getInstance().getImageByPid(String.valueOf(pid)).filePath;
            ImageLoader.load(filePath, wallpaperView);
            // A local file is loaded without a listener, so loading is hidden at once rather than
            // when the image is ready.
            hideLoading();
        } else {
            String url = TextUtils.isEmpty(detail.imgUrl) ? detail.origUrl : detail.imgUrl;
            ImageLoader.load(url, wallpaperView, new RequestListener() {
                // Both outcomes end the loading view. Returning false lets the image loader go on
                // to handle the result in its usual way.
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    hideLoading();
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    hideLoading();
                    return false;
                }
            });
        }
    }

    /**
     * cropIcon's selected state serves as a busy flag. It is set on entry and cleared once the
     * local path is found or the download reports back, so taps during a download are ignored.
     */
    @Click(R.id.crop_iv)
    void onCropClick(View view) {
        if (cropIcon.isSelected()) return;
        cropIcon.setSelected(true);
        // A saved image opens the crop page at once; otherwise the original image is downloaded
        // first, and the crop page opens only if that succeeds.
        if (WallpaperManager.getInstance().containsPid(String.valueOf(pid))) {
            cropIcon.setSelected(false);
            String filePath = WallpaperManager.getInstance().getImageByPid(String.valueOf(pid)).filePath;
            // status carries the detail's showType, and CropImageFragment allows the scrolling
            // mode when it equals 1.
            CropImageFragment_.newBuilder().arg("filepath", filePath).arg("status",
                    detail.showType).arg("is_show_version", true).createFragment().launch(getActivity());
        } else {
            WallpaperManager.getInstance().download(getActivity(), getDetail().origUrl, String.valueOf(this.pid),
                    getDetail().showType, new WallpaperManager.OnImageDownloadListener() {
                        @Override
                        public void onDownloaded(boolean success, String pid, String filePath) {
                            cropIcon.setSelected(false);
                            downIcon.setSelected(success);
                            ToastHelper.getInstance().show(success ? R.string.save_success : R.string.save_fail);
                            if (success) {
                                CropImageFragment_.newBuilder().arg("filepath", filePath).
                                        arg("status", detail.showType).arg("is_show_version", true).createFragment().launch(getActivity());
                            }
                        }
                    });
        }
    }

    private String getImagePath() {
        return WallpaperManager.getInstance().containsPid(String.valueOf(pid)) ? WallpaperManager.getInstance().getImageByPid(String.valueOf(pid)).filePath : getDetail().imgUrl;
    }

    /**
     * downIcon's selected state marks an image already saved; showDetail and the download
     * callbacks set it. While it is selected, a tap only shows a toast.
     */
    @Click(R.id.down_iv)
    void onDownloadClick(View view) {
        if (downIcon.isSelected()) {
            ToastHelper.getInstance().showText(getString(R.string.downed_pic));
        } else if (getDetail() != null) {
            // The wallpaper is saved only when the detail has no game download URL.
            if (TextUtils.isEmpty(getDetail().gameDownUrl)) {
                startDownload(2);
            }
        } else {
            showErrorView(contentMain);
        }
    }

    private DialogInterface.OnDismissListener createDismissListener() {
        return new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionView.setVisibility(View.VISIBLE);
            }
        };
    }

    // type 2 saves the wallpaper, type 1 opens the game download link
    private void startDownload(final int type) {
        // Without a network connection the method only shows a toast.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastHelper.getInstance().show(R.string.tip_net_error);
            return;
        }
        // When the download prompt is enabled and the connection is not Wi-Fi, the action waits
        // for the user to confirm in a dialog; otherwise it runs at once.
        if (AdTracker.isDownloadPromptEnabled(getActivity()) && !NetworkUtil.isWifiConnected(getActivity())) {
            SimpleDialogFragment.showConfirmDialog(getChildFragmentManager(), getString(R.string.download_dialog_info), new SimpleDialogFragment.DialogClickListener() {
                @Override
                public void onClick(DialogFragment dialog, View view) {
                    if (type == 2) {
                        WallpaperManager.getInstance().download(getActivity(), getDetail().origUrl, String.valueOf(pid), getDetail().showType, new WallpaperManager.OnImageDownloadListener() {
                                    @Override
                                    public void onDownloaded(boolean success, String pid, String filePath) {
                                        downIcon.setSelected(success);
                                        ToastHelper.getInstance().show(success ? R.string.save_success : R.string.save_fail);
                                    }
                                });
                    } else if (type == 1) {
                        DisplayUtils.openUrl(getActivity(), getDetail().gameDownUrl);
                    }
                }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
        } else {
            if (type == 2) {
                WallpaperManager.getInstance().download(getActivity(), getDetail().origUrl, String.valueOf(getDetail().pid),
                        getDetail().showType, new WallpaperManager.OnImageDownloadListener() {
                            @Override
                            public void onDownloaded(boolean success, String pid, String filePath) {
                                downIcon.setSelected(success);
                                ToastHelper.getInstance().show(success ? R.string.save_success : R.string.save_fail);
                            }
                        });
            } else if (type == 1) {
                DisplayUtils.openUrl(getActivity(), getDetail().gameDownUrl);
            }
        }
    }

    /**
     * Retry from the error view repeats the detail request for the same pid.
     */
    @Override
    protected void onRetry(View view) {
        loadDetail();
    }

    /**
     * Never returns null. A missing detail yields an empty model and shows the error view, so
     * callers read empty fields.
     */
    private WallpaperDetailModel getDetail() {
        WallpaperDetailModel detail = this.detail;
        if (detail == null) {
            detail = new WallpaperDetailModel();
            showErrorView(contentMain);
        }
        return detail;
    }
}
