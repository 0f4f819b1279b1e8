package com.norvania.comic.managers;

/**
 * The columns of a category page, one tab each, in tab order.
 */
public class PagerSizeManager {

    public enum PagerColumn {
        NEWEST(0), HOTTEST(1);

        /**
         * The "order" the column's page asks the server for.
         */
        public final int order;

        PagerColumn(int order) {
            this.order = order;
        }
    }
}
