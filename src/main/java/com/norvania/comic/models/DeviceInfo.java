/*
 * Serializable pair of a launcher name and whether that launcher can scroll, both set only through
 * the constructor.
 */
package com.norvania.comic.models;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Launcher名字
     */
    public String launcherName;

    /**
     * Launcher是否可以滚动
     */
    public boolean canScroll;

    public DeviceInfo(String launcherName, boolean canScroll) {
        this.launcherName = launcherName;
        this.canScroll = canScroll;
    }
}
