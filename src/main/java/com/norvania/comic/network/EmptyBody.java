/*
 * Class without fields; Gson serializes an instance as an empty JSON object.
 */
package com.norvania.comic.network;

public class EmptyBody {

}
