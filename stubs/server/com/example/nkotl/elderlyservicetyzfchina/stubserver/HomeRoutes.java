/*
 * Part of the stand-in server (see StubServer): the home screen's calls (the head card's user info
 * is AccountRoutes'). The zip web pages the config names, /home/zip/<name>.zip, each zipped on
 * request from the folder stubs/data/home/<name>/ as <name>/index.html and the rest of that folder;
 * the avatars at /head/image/<headimgurl>.jpg: the uploaded head image, else one seeded picture.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HomeRoutes {

    private final StubServer server;
    private final File homeDir;

    HomeRoutes(StubServer server) {
        this.server = server;
        this.homeDir = new File(server.dataDir(), "home");
        server.routeUnder("/home/zip/", request -> {
            String name = request.path.substring("/home/zip/".length());
            File folder = new File(homeDir, name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
            return name.endsWith(".zip") && folder.isDirectory()
                    ? Response.bytes("application/zip", zip(folder)) : Response.status(404);
        });
        server.routeUnder("/head/image/", request -> {
            String name = request.path.substring("/head/image/".length()).replace(".jpg", "");
            byte[] uploaded = server.accountRoutes().headImage(name);
            File avatar = new File(homeDir, "avatar.png");
            return uploaded != null ? Response.bytes("image/jpeg", uploaded)
                    : Response.bytes("image/png", Files.readAllBytes(avatar.toPath()));
        });
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = folder.listFiles(File::isFile);
            java.util.Arrays.sort(files);
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
