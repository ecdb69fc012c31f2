/*
 * Part of the stand-in server (see StubServer): the splash's calls on the nmsp host. The config
 * version starts as stubs/data/config/version.txt; the config zip is built on each download from
 * stubs/data/config (its release/ folder), with "{server}" in the page files replaced by this
 * server's address. Files under stubs/data/static are served at /static/; the share sheet's
 * thumbnail (WeChat's image host, /mmbiz_png/...) is static/share_thumb.png.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ConfigRoutes {

    private final StubServer server;
    private final File configDir;
    private volatile String version;

    ConfigRoutes(StubServer server) throws IOException {
        this.server = server;
        this.configDir = new File(server.dataDir(), "config");
        this.version = new String(Files.readAllBytes(new File(configDir, "version.txt").toPath()), StandardCharsets.UTF_8).trim();
        server.config = this;
        server.route("/nmsp/release/getNewNum", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("success", true);
            answer.put("msg", "");
            answer.put("obj", version);
            return Response.json(answer);
        });
        server.route("/nmsp/release/zipDownload", request -> Response.bytes("application/zip", zip()));
        server.routeUnder("/mmbiz_png/", request -> Response.bytes("image/png",
                Files.readAllBytes(new File(server.dataDir(), "static/share_thumb.png").toPath())));
        server.routeUnder("/static/", request -> {
            File file = new File(server.dataDir(), request.path.substring(1));
            return file.isFile() ? Response.bytes(contentType(file), Files.readAllBytes(file.toPath())) : Response.status(404);
        });
    }

    /** Publishes a new config version; the next download carries it. */
    public void setVersion(String version) {
        this.version = version;
    }

    public String version() {
        return version;
    }

    private byte[] zip() throws IOException {
        Path root = configDir.toPath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             Stream<Path> walk = Files.walk(root.resolve("release"))) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                byte[] data = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    data = new String(data, StandardCharsets.UTF_8).replace("{server}", server.url())
                            .getBytes(StandardCharsets.UTF_8);
                }
                zip.write(data);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String contentType(File file) {
        String name = file.getName();
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".zip")) {
            return "application/zip";
        }
        return "application/octet-stream";
    }
}
