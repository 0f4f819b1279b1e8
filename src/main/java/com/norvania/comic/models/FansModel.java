/*
 * Adds nothing to BaseModel, so it carries only isInsertion.
 */
package com.norvania.comic.models;

public class FansModel extends BaseModel {
}
