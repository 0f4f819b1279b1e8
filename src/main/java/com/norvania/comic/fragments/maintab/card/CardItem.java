/*
 * Implemented by the models that card holders bind, such as AdPicCard and Version. getType reports
 * which view type an entry uses.
 */
package com.norvania.comic.fragments.maintab.card;

public interface CardItem {
    int getType();
}
