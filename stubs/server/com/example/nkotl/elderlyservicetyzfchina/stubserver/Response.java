/*
 * Part of the stand-in server (see StubServer): one answer.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Response {

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the object as JSON. */
    public static Response json(Object value) {
        return new Response(200, "application/json; charset=utf-8",
                StubServer.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(String contentType, byte[] body) {
        return new Response(200, contentType, body);
    }

    public static Response status(int status) {
        return new Response(status, "text/plain", new byte[0]);
    }

    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
