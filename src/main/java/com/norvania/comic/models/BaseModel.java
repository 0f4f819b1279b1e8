/*
 * Serializable base adding an isInsertion flag and a fixed serialVersionUID.
 */
package com.norvania.comic.models;

import java.io.Serializable;

public class BaseModel implements Serializable {

    static final long serialVersionUID = -7749448568353383262L;

    /**
     * 是否为插入项
     */
    public boolean isInsertion;

}
