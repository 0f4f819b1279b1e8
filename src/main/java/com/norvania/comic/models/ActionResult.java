/*
 * Outcome of a server action: a status that stays -1 unless set, plus a message.
 */
package com.norvania.comic.models;

public class ActionResult {
    public int status = -1;
    public String message;
}
