package com.norvania.comic.views.pager.tabs;

import android.content.Context;

import com.norvania.comic.managers.PagerSizeManager;

/**
 * A page of a column tab: which column it shows and the title of its tab.
 */
public interface PagerColumnProvider {

    PagerSizeManager.PagerColumn getPagerColumn();

    String getTabTitle(Context context, int order);
}
