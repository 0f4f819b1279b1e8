/*
 * Builds an AlbumItemView in code. The constructor registers the view on its own notifier, and
 * create() inflates item_collection_album into it and fires that notifier so onViewChanged fills
 * checkBox and albumName. Callers should use create(), since the constructor alone leaves the row
 * empty and its fields null.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlbumItemViewBinder extends AlbumItemView
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  private boolean initialized = false;

  public AlbumItemViewBinder(Context context) {
    super(context);
    this.registerViewListener();
  }

  public static AlbumItemView create(Context context) {
    AlbumItemViewBinder itemView = new AlbumItemViewBinder(context);
    itemView.onFinishInflate();
    return itemView;
  }

  public void onFinishInflate() {
    // The flag makes the layout inflate once even if onFinishInflate is called again, for example
    // by the framework.
    if(!this.initialized) {
      this.initialized = true;
      inflate(this.getContext(), R.layout.item_collection_album, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }

    super.onFinishInflate();
  }

  private void registerViewListener() {
    // The static notifier is swapped only for registration, so the listener lands on this view's
    // notifier and the previous notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onViewChanged(HasViews views) {
    this.checkBox = (ImageView)views.findViewById(R.id.checkbox);
    this.albumName = (TextView)views.findViewById(R.id.album_name);
  }
}
