/*
 * Parses JSON through a Gson registered with JsonUnwrapFactory and checks which part of a status,
 * message and data envelope each type is read from. Album and a list of Image are read from the
 * object or array under "data", while ActionResult keeps the envelope's own status and message.
 */
package com.norvania.comic.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvania.comic.models.ActionResult;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JsonUnwrapFactoryTest {

    /** Built as ApiClient builds its Gson. */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new JsonUnwrapFactory()).create();

    @Test
    public void unwrapsObjectsAndArraysUnderDataAndLeavesPlainValues() {
        // The Album fields, including its nested picture list, come from the object under "data";
        // the status and message around it are skipped.
        Album album = gson.fromJson("{\"status\":0,\"message\":\"ok\",\"data\":"
                + "{\"id\":\"7\",\"title\":\"今日精选\",\"list\":[{\"pid\":\"3\"}]}}", Album.class);
        assertEquals("7", album.id);
        assertEquals("今日精选", album.title);
        assertEquals("3", album.list.get(0).pid);

        // A data array is read as the list itself, with order kept.
        List<Image> images = gson.fromJson("{\"status\":0,\"message\":\"ok\",\"data\":[{\"pid\":\"1\"},{\"pid\":\"2\"}]}",
                new TypeToken<List<Image>>() {
                }.getType());
        assertEquals(2, images.size());
        assertEquals("2", images.get(1).pid);

        // ActionResult is read from the top level, so status 3 and the message are kept and the
        // plain string under data is not read in its place.
        ActionResult result = gson.fromJson("{\"status\":3,\"message\":\"已存在\",\"data\":\"100\"}", ActionResult.class);
        assertEquals(3, result.status);
        assertEquals("已存在", result.message);
    }
}
