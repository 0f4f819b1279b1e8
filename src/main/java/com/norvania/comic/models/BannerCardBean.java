package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;

import java.util.List;

public class BannerCardBean extends BaseModel implements CardItem {

    public List<BannerModel> list;

    /**
     * 翻页广告数据类型
     */
    @Override
    public int getType() {
        // Card type 0; Version uses 1, Album 2, Event 3, inserted ad cards 10.
        return CardFactory.TYPE_BANNER;
    }
}
