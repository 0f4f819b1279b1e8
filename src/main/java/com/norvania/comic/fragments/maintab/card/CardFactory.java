/*
 * Maps a card view type to a new view holder. Each type inflates its own layout into a matching
 * holder class, except the insertion type, which builds an ad view directly. The TYPE_ constants
 * run from 0 to 10 in the order they are declared, each one more than the one before, so inserting
 * a new constant shifts the value of every constant after it.
 */
package com.norvania.comic.fragments.maintab.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.items.InsertionAdView;
import com.norvania.comic.views.widgets.items.InsertionAdView_;

public class CardFactory {

    /**
     * The createViewHolder switch matches the incoming viewType against these values.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_DIALOG = TYPE_BANNER + 1;
    public static final int TYPE_TODAY_ALBUM = TYPE_DIALOG + 1;
    public static final int TYPE_LATEST_EVENTS = TYPE_TODAY_ALBUM + 1;
    public static final int TYPE_MURAL_BOX = TYPE_LATEST_EVENTS + 1;
    public static final int TYPE_VERTICAL_COLUMN = TYPE_MURAL_BOX + 1;
    public static final int TYPE_SEARCHES = TYPE_VERTICAL_COLUMN + 1;
    public static final int TYPE_TODAY_LIST = TYPE_SEARCHES + 1;
    public static final int TYPE_LOOK_AROUND = TYPE_TODAY_LIST + 1;
    public static final int TYPE_AD = TYPE_LOOK_AROUND + 1;
    public static final int TYPE_INSERTION = TYPE_AD + 1;

    /**
     * Returns null when viewType matches none of the constants.
     */
    public static CardViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        CardViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_BANNER:
                viewHolder = new BannerCardViewHolder(inflateItem(context, parent, R.layout.card_banner));
                break;
            case TYPE_DIALOG:
                viewHolder = new VersionCardViewHolder(inflateItem(context, parent, R.layout.card_dialog));
                break;
            case TYPE_TODAY_ALBUM:
                viewHolder = new TodayAlbumCardViewHolder(inflateItem(context, parent, R.layout.card_today_album));
                break;
            case TYPE_LATEST_EVENTS:
                viewHolder = new LatestEventsCardViewHolder(inflateItem(context, parent, R.layout.card_latest_events));
                break;
            case TYPE_MURAL_BOX:
                viewHolder = new MuralBoxCardViewHolder(inflateItem(context, parent, R.layout.card_mural_box));
                break;
            case TYPE_VERTICAL_COLUMN:
                viewHolder = new VerticalColumnCardViewHolder(inflateItem(context, parent, R.layout.card_vertical_column));
                break;
            case TYPE_SEARCHES:
                viewHolder = new SearchesCardViewHolder(inflateItem(context, parent, R.layout.card_searches));
                break;
            case TYPE_TODAY_LIST:
                viewHolder = new TodayListCardViewHolder(inflateItem(context, parent, R.layout.card_today_list));
                break;
            case TYPE_LOOK_AROUND:
                viewHolder = new LookAroundCardViewHolder(inflateItem(context, parent, R.layout.card_look_around));
                break;
            case TYPE_AD:
                viewHolder = new AdCardViewHolder(inflateItem(context, parent, R.layout.card_ad));
                break;
            case TYPE_INSERTION:
                // Built from a view class instead of a layout, using the parent's context. Its ad
                // is requested once, here.
                InsertionAdView adView = InsertionAdView_.create(parent.getContext());
                adView.loadAd();
                // bind is empty, so list data never changes what this view shows.
                viewHolder = new CardViewHolder(adView) {
                    @Override
                    public void bind(CardItem item) {

                    }
                };
                // A non-recyclable holder is not handed to another position, so the ad loaded for
                // it stays with it; when another insertion card is needed, a new holder and a new
                // loadAd call are made.
                viewHolder.setIsRecyclable(false);
                break;
        }
        return viewHolder;
    }

    private static View inflateItem(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the view comes back unattached for RecyclerView to add, while
        // parent still supplies its layout params.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
