/*
 * Builds a ConcernItemView in code. The constructor registers the view on its own notifier, and
 * create() inflates item_concern into it and fires that notifier, whose onViewChanged fills all
 * six view fields. Use create(), since the constructor alone leaves the fields null and bind would
 * then fail.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConcernItemViewBinder extends ConcernItemView
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  public ConcernItemViewBinder(Context context) {
    super(context);
    this.registerViewListener();
  }

  public static ConcernItemView create(Context context) {
    ConcernItemViewBinder itemView = new ConcernItemViewBinder(context);
    itemView.onFinishInflate();
    return itemView;
  }

  public void onFinishInflate() {
    // Guards against a second inflation when onFinishInflate is called again after create().
    if(!this.initialized) {
      this.initialized = true;
      inflate(this.getContext(), R.layout.item_concern, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  private void registerViewListener() {
    // Swapping the static notifier only for registration ties this view's listener to its own
    // notifier, and the previous notifier is put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onViewChanged(HasViews views) {
    this.headerBottom = (LinearLayout)views.findViewById(R.id.header_bottom);
    this.timeText = (TextView)views.findViewById(R.id.tv_time);
    this.userIcon = (ImageView)views.findViewById(R.id.user_icon);
    this.headerTop = (LinearLayout)views.findViewById(R.id.header_top);
    this.userName = (TextView)views.findViewById(R.id.user_name);
    this.otherLoveCount = (TextView)views.findViewById(R.id.other_love_count);
  }
}
