/*
 * init stacks a hidden header line, the list taking the remaining height, and a hidden footer
 * line. dispatchTouchEvent records where each touch starts. On release it uses the vertical
 * distance and the list's position to choose between onPullDown and onPullUp. The refreshing and
 * loadingMore flags block a repeat call until stopRefresh clears both.
 */
package com.norvania.comic.views.widgets.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.comic.R;

/**
 * A ListView between two status lines. Pulling down at the top asks for a refresh; pulling up at
 * the end asks for more. stopRefresh ends both.
 */
public class PullListView extends LinearLayout {
    public interface OnPullListener {
        void onPullDown(ListView listView);

        /**
         * Returns true when more items are being loaded, which shows the loading line.
         */
        boolean onPullUp(ListView listView);
    }

    private ListView listView;
    private TextView headerView;
    private TextView footerView;
    private OnPullListener onPullListener;
    /**
     * Distance in pixels a pull must pass to trigger: 60dp, for example 120 at density 2.
     */
    private int threshold;
    private float downY;
    private boolean refreshing;
    /**
     * True from an onPullUp that returned true until stopRefresh.
     */
    private boolean loadingMore;

    public PullListView(Context context) {
        super(context);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        // threshold has to be set before these lines, because createStatusView pads by a fifth of
        // it (12dp).
        headerView = createStatusView(context);
        footerView = createStatusView(context);
        footerView.setText(R.string.items_loading_more);
        listView = new ListView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createStatusView(Context context) {
        TextView view = new TextView(context);
        int padding = threshold / 5;
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.items_text_light));
        view.setVisibility(GONE);
        return view;
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void stopRefresh() {
        refreshing = false;
        loadingMore = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    /**
     * Only watches the gesture; the list still gets every event and scrolls as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Worked out before the switch, so on ACTION_DOWN it uses the previous touch's start and
        // goes unused.
        float distance = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header text flips as the drag crosses the threshold: at density 2, 100
                // pixels shows the pull-down text and 130 the release text.
                if (!refreshing && distance > 0 && isAtTop()) {
                    headerView.setText(distance > threshold ? R.string.items_release : R.string.items_pull_down);
                    headerView.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A downward release at the top takes precedence over load-more; the refreshing
                // line stays shown until stopRefresh.
                if (!refreshing && distance > threshold && isAtTop() && onPullListener != null) {
                    refreshing = true;
                    headerView.setText(R.string.items_refreshing);
                    onPullListener.onPullDown(listView);
                } else if (!loadingMore && -distance > threshold && isAtEnd() && onPullListener != null) {
                    // The footer shows only if the listener reports that it started loading; a
                    // false return leaves loadingMore clear, so the next pull up can ask again.
                    loadingMore = onPullListener.onPullUp(listView);
                    footerView.setVisibility(loadingMore ? VISIBLE : GONE);
                }
                // Falls through: a pull that did not start a refresh hides its line.
            case MotionEvent.ACTION_CANCEL:
                // Hides the header after a short pull or a cancel, but not while a refresh runs.
                if (!refreshing) {
                    headerView.setVisibility(GONE);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as at the top; otherwise the first row must be fully shown, with
        // its top at or below the padding.
        return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    private boolean isAtEnd() {
        int childCount = listView.getChildCount();
        // An empty list is never at the end; the last adapter row must be on screen with its
        // bottom inside the padding.
        return childCount > 0 && listView.getLastVisiblePosition() == listView.getCount() - 1
                && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
