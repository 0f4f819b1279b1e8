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
     * Returns null for a null or empty list so buildCards can skip the section; the card shares
     * topBanner rather than copying it.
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
        ImageRowCard imageis = null;
        if (verticalList != null && verticalList.size() > 0) {
            imageis = new ImageRowCard();
            imageis.images = verticalList;
        }
        return imageis;
    }

    private ImageGroupCard buildHotKeyword() {
        ImageGroupCard imageHot = null;
        if (hotKeyword != null && hotKeyword.size() > 0) {
            imageHot = new ImageGroupCard();
            imageHot.images = hotKeyword;
        }
        return imageHot;
    }

    private ImageStripCard buildSeeSomething() {
        ImageStripCard seeit = null;
        if (seeSomething != null && seeSomething.size() > 0) {
            seeit = new ImageStripCard();
            seeit.images = seeSomething;
        }
        return seeit;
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

        if (wallwordsList != null) {
            list.add(wallwordsList);
        }

        //瀑布流列表
        ImageRowCard imagesList = buildVerticalList();
        if (imagesList != null) {
            list.add(imagesList);
        }

        //热搜关键词
        ImageGroupCard hotKeyword = buildHotKeyword();
        if (hotKeyword != null) {
            list.add(hotKeyword);
        }

        //每日排行榜
        if (dailyRanking != null) {
            list.add(dailyRanking);
        }

        ImageStripCard someThing = buildSeeSomething();
        if (someThing != null) {
            list.add(someThing);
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

        return list;
    }
}
