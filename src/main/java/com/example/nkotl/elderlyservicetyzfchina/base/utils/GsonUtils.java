package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the config files of the unzipped config into beans.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /** The bean the JSON text holds, or null when the text is empty or not such JSON. */
    public static <T> T fromLocalJson(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        // Malformed text throws JsonSyntaxException, a JsonParseException, so it gives null
        // instead of an error.
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
