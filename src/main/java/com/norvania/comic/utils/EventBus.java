package com.norvania.comic.utils;

/**
 * The same bus as com.norvania.comic.util.EventBus, under the name its callers here use.
 */
public class EventBus extends com.norvania.comic.util.EventBus {
}
