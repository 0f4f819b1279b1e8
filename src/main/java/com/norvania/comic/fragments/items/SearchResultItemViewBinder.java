/*
 * Builds a SearchResultItemView in code. The constructor registers the view on its own notifier,
 * and create() inflates item_search_result into it and fires that notifier so onViewChanged fills
 * imageView. Use create(), since bind needs imageView set.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.widget.ImageView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultItemViewBinder extends SearchResultItemView
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  public SearchResultItemViewBinder(Context context) {
    super(context);
    this.registerViewListener();
  }

  public static SearchResultItemView create(Context context) {
    SearchResultItemViewBinder itemView = new SearchResultItemViewBinder(context);
    itemView.onFinishInflate();
    return itemView;
  }

  public void onFinishInflate() {
    // Inflation runs only on the first call, so a later framework call to onFinishInflate adds no
    // duplicate views.
    if(!this.initialized) {
      this.initialized = true;
      inflate(this.getContext(), R.layout.item_search_result, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  private void registerViewListener() {
    // Registration happens under this view's notifier, swapped in and then restored, so later
    // notifications reach only this view.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onViewChanged(HasViews views) {
    this.imageView = (ImageView)views.findViewById(R.id.iv_result);
  }
}
