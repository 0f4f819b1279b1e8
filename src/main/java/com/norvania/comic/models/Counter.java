/*
 * Holds one integer count, which is zero until assigned.
 */
package com.norvania.comic.models;

public class Counter {
    public int count;
}
