/*
 * Builds a KeywordItemView in code. The constructor registers the view on its own notifier, and
 * create() inflates item_keyword into it and fires that notifier, so onViewChanged fills
 * keywordImage and keywordText. Use create(), since bind needs both fields set.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeywordItemViewBinder extends KeywordItemView
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  public KeywordItemViewBinder(Context context) {
    super(context);
    this.registerViewListener();
  }

  public static KeywordItemView create(Context context) {
    KeywordItemViewBinder itemView = new KeywordItemViewBinder(context);
    itemView.onFinishInflate();
    return itemView;
  }

  public void onFinishInflate() {
    // The flag stops a repeated onFinishInflate from adding the layout's views a second time.
    if(!this.initialized) {
      this.initialized = true;
      inflate(this.getContext(), R.layout.item_keyword, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  private void registerViewListener() {
    // The static notifier is swapped only while registering, so this view's listener ends up on
    // its own notifier and the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onViewChanged(HasViews views) {
    this.keywordImage = (ImageView)views.findViewById(R.id.keyword_iv);
    this.keywordText = (TextView)views.findViewById(R.id.keyword_tv);
  }
}
