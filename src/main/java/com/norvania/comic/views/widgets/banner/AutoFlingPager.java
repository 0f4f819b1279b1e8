/*
 * flingTask reposts itself. startAutoFling schedules it, and each run steps one page and schedules
 * the next run, until stopAutoFling or detachment removes it.
 */
package com.norvania.comic.views.widgets.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every few seconds while auto-fling is on.
 */
public class AutoFlingPager extends ViewPager {

    private static final long FLING_INTERVAL = 3000;

    private final Runnable flingTask = new Runnable() {
        @Override
        public void run() {
            // On the last page, or with no adapter, it does not move but keeps rescheduling, so
            // paging resumes if more pages are added.
            if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, FLING_INTERVAL);
        }
    };

    public AutoFlingPager(Context context) {
        super(context);
    }

    public AutoFlingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoFling() {
        // Removing first keeps repeated starts from queueing more than one task.
        removeCallbacks(flingTask);
        postDelayed(flingTask, FLING_INTERVAL);
    }

    public void stopAutoFling() {
        removeCallbacks(flingTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoFling();
        super.onDetachedFromWindow();
    }
}
