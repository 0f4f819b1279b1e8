package com.norvania.comic.network;

/**
 * A failed call: the error body or the exception's message.
 */
public class RestError {
    public String message;

    public RestError(String message) {
        this.message = message;
    }
}
