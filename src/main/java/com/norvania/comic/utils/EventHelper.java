package com.norvania.comic.utils;

/**
 * The same bus as com.norvania.comic.util.EventBus, under the name its callers here use.
 */
public class EventHelper extends com.norvania.comic.util.EventBus {
}
