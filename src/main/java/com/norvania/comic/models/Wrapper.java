/*
 * Holds a single package-private value of type T; Gson fills it from a JSON key named value.
 */
package com.norvania.comic.models;

public class Wrapper<T> {
    T value;
}
