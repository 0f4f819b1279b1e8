/*
 * Holds one home-page response and turns its sections into the ordered card list returned by
 * buildCards. Each list-valued section is wrapped in a new card object only when it is non-empty.
 * Single-object sections such as the album, activity, wall words, ranking and bottom banner are
 * added as they are when non-null. showThemeIcon and showAppIcon are not read here.
 */
package com.norvania.comic.models;

import android.text.TextUtils;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeInfo implements Serializable {

    /**
     * 顶部banner
     */
    private List<BannerModel> topBanner;

    private Version version;

    /**
     * 专辑
     */
    private Album albumList;

    /**
     * 瀑布流数据列表
     */
    private List<Image> verticalList;

    /**
     * 热搜
     */
    private List<Image> hotKeyword;

    /**
     * 活动
     */
    private Event activityList;

    private WallWordModel wallwordsList;

    private List<Image> seeSomething;

    /**
     * 每日排行榜
     */
    private TextImageListCard dailyRanking;

    public int showThemeIcon;

    public int showAppIcon;

    /**
     * 底部banner
     */
    private AdPicCard buttomBanner;

    /**
     * Returns null for a null or empty list so buildCards can skip the section, as the other three
     * builders do. The card receives the same list object, not a copy.
     */
    private BannerCardBean buildTopBanner() {
        BannerCardBean pageBanner = null;
        if (topBanner != null && topBanner.size() > 0) {
            pageBanner = new BannerCardBean();
            pageBanner.list = topBanner;
        }
        return pageBanner;
    }

    private ImageRowCard buildVerticalList() {
        ImageRowCard card = null;
        if (verticalList != null && verticalList.size() > 0) {
            card = new ImageRowCard();
            card.images = verticalList;
        }
        return card;
    }

    private ImageGroupCard buildHotKeyword() {
        ImageGroupCard card = null;
        if (hotKeyword != null && hotKeyword.size() > 0) {
            card = new ImageGroupCard();
            card.images = hotKeyword;
        }
        return card;
    }

    private ImageStripCard buildSeeSomething() {
        ImageStripCard card = null;
        if (seeSomething != null && seeSomething.size() > 0) {
            card = new ImageStripCard();
            card.images = seeSomething;
        }
        return card;
    }

    /**
     * Cards are added in display order: banner, update, album, activity, inserted ad, wall words,
     * vertical list, hot keywords, ranking, see-something, bottom banner, inserted ad. Null or empty
     * sections are skipped, but both type-10 cards are always added, so the list always has at
     * least two entries.
     */
    public List<CardItem> buildCards(boolean needUpdate) {
        List<CardItem> list = new ArrayList<CardItem>();
        // top-banner轮播图
        BannerCardBean top = buildTopBanner();
        if (top != null) {
            list.add(top);
        }

        //应用内更新
        if (version != null && !TextUtils.isEmpty(version.url) && needUpdate) {
            list.add(version);
        }

        //增加专辑模块
        if (albumList != null) {
            list.add(albumList);
        }

        //活动信息
        if (activityList != null) {
            list.add(activityList);
        }

        //类型为10的卡片
        list.add(new CardItem() {
            @Override
            public int getType() {
                return CardFactory.TYPE_INSERTION;
            }
        });

        // Only a null check guards this section; its contents are not checked for emptiness.
        if (wallwordsList != null) {
            list.add(wallwordsList);
        }

        //瀑布流列表
        ImageRowCard verticalListCard = buildVerticalList();
        if (verticalListCard != null) {
            list.add(verticalListCard);
        }

        //热搜关键词
        ImageGroupCard hotKeywordCard = buildHotKeyword();
        if (hotKeywordCard != null) {
            list.add(hotKeywordCard);
        }

        //每日排行榜
        if (dailyRanking != null) {
            list.add(dailyRanking);
        }

        ImageStripCard seeSomethingCard = buildSeeSomething();
        if (seeSomethingCard != null) {
            list.add(seeSomethingCard);
        }

        //底部BANNER
        if (buttomBanner != null) {
            list.add(buttomBanner);
        }

        //类型为10的卡片
        list.add(new CardItem() {
            @Override
            public int getType() {
                return CardFactory.TYPE_INSERTION;
            }
        });

        // Example: a response holding only an album and an empty verticalList yields album,
        // insertion, insertion.
        return list;
    }
}
