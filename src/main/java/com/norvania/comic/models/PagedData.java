/*
 * Pairs a total count with one page of data of type T.
 */
package com.norvania.comic.models;

public class PagedData<T> {
    public int total;
    public T data;
}
