/*
 * Empty class with no fields or behavior.
 */
package com.norvania.comic.models;

public class PlaceholderModel {

}
