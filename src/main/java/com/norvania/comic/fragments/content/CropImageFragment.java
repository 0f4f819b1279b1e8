/*
 * Previews a saved image file in an auto-scrolling view and sets it as the wallpaper in either
 * single-screen or scrolling mode. setupViews reads the file path and mode flags from the
 * arguments and loads the image; once the bitmap is known it may change supportsRolling. Each crop
 * button calls applyCrop, which runs createCropObservable to build a bitmap and pass it to
 * ImageSaver, then handles the boolean result on the main thread. busy blocks further taps until
 * that result arrives, and only a success closes the page.
 */
package com.norvania.comic.fragments.content;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.norvania.comic.R;
import com.norvania.comic.wallpaper.ImageSaver;
import com.norvania.comic.utils.ImageLoader;
import com.norvania.comic.utils.ToastHelper;
import com.norvania.comic.fragments.BaseFragment;
import com.norvania.comic.views.widgets.AutoScrollImageView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@EFragment(R.layout.fragment_crop)
public class CropImageFragment extends BaseFragment {
    @ViewById(R.id.scroll_iv)
    AutoScrollImageView scrollImage;

    String filePath;
    /**
     * Whether the scrolling mode is allowed. The status argument sets it, and the loaded image may
     * overwrite it.
     */
    boolean supportsRolling;
    boolean busy;
    boolean showVersion;

    @AfterViews
    void setupViews() {
        showLoading(false);
        Bundle arguments = getArguments();
        filePath = arguments.getString("filepath");
        // Status 1 sets supportsRolling, which onRollingCropClick requires.
        supportsRolling = arguments.getInt("status", 0) == 1;
        // Defaults to true. Only when it is false does the image's shape decide supportsRolling.
        showVersion = arguments.getBoolean("is_show_version", true);
        ImageLoader.load(filePath, scrollImage, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                hideLoading();
                return false;
            }
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Without a version flag, landscape images allow the scrolling mode
                if (!showVersion && resource instanceof GlideBitmapDrawable) {
                    GlideBitmapDrawable bDrawable = (GlideBitmapDrawable) resource;
                    // This overrides the status argument. A 1920 by 1080 image has height 1080
                    // below width 1920, so scrolling is allowed; a 1080 by 1920 image sets it to
                    // false.
                    supportsRolling = bDrawable.getIntrinsicHeight() < bDrawable.getIntrinsicWidth();
                }
                hideLoading();
                // Auto scroll starts only when the image loads; a failed load just ends the
                // loading view.
                scrollImage.startAutoScroll();
                return false;
            }
        });
    }


    @Click(R.id.single_crop)
    void onSingleCropClick() {
        if (!busy) {
            applyCrop(false);
        }
    }

    @Click(R.id.rolling_cop)
    void onRollingCropClick() {
        if (!busy) {
            // Scrolling mode is only offered when supportsRolling is true.
            if (supportsRolling) {
                applyCrop(true);
            } else {
                // Shows a fixed message and leaves the page open.
                ToastHelper.getInstance().showText("该壁纸只支持单屏模式！");
            }
        }
    }

    private Observable<Boolean> createCropObservable(final boolean isRolling) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Bitmap bitmap = null;
                    // Scrolling mode loads the whole file as a bitmap. Single mode captures the
                    // view's own rendering, so the result matches what is on screen.
                    if (isRolling) {
                        bitmap = ImageLoader.loadBitmap(getActivity(), filePath);
                    } else {
                        scrollImage.setDrawingCacheEnabled(true);
                        bitmap = scrollImage.getDrawingCache();
                    }
                    // A null bitmap is reported as a plain false result, not as an error.
                    if (bitmap != null) {
                        // The mode flag is passed on to ImageSaver together with the bitmap.
                        ImageSaver.getInstance().setWallpaper(getActivity(),bitmap, "", isRolling);
                        if (subscriber != null) {
                            subscriber.onNext(true);
                        }
                    } else {
                        if (subscriber != null) {
                            subscriber.onNext(false);
                        }
                    }

                } catch (OutOfMemoryError oomE) {
                    oomE.printStackTrace();
                    if (subscriber != null) {
                        subscriber.onError(oomE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    private void applyCrop(boolean isRolling) {
        // busy is cleared only in the result callback, so it stays set until a result arrives.
        busy = true;
        showLoading(false);
        // Rolling work runs on the io scheduler; single mode reads the view's drawing cache, so it
        // runs on the main thread. An error counts as a failed result, which comes back on the main
        // thread, where it updates views and toasts.
        createCropObservable(isRolling).subscribeOn(isRolling ? Schedulers.io() : AndroidSchedulers.mainThread()).onErrorReturn(new Func1<Throwable, Boolean>() {
            @Override
            public Boolean call(Throwable error) {
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                hideLoading();
                busy = false;
                if (isSuccess) {
                    // Only success closes the page; a failure keeps it open for another try.
                    closePage();
                    ToastHelper.getInstance().show(R.string.setting_success);
                } else {
                    ToastHelper.getInstance().show(R.string.setting_fail);
                }
            }
        });
    }

}
