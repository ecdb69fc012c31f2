/*
 * Part of the stand-in server (see StubServer): the home screen's calls. The head card's (and the
 * settings') user info on the auth host; the zip web pages the config names, /home/zip/<name>.zip,
 * each zipped on request from the folder stubs/data/home/<name>/ as <name>/index.html and the rest
 * of that folder; the avatars at /head/image/<headimgurl>.jpg (one seeded picture for every user).
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HomeRoutes {

    private final StubServer server;
    private final File homeDir;

    HomeRoutes(StubServer server) {
        this.server = server;
        this.homeDir = new File(server.dataDir(), "home");
        server.route("/auth/APP/customer/GetUserInfo", request -> Response.json(userInfo(request.param("access_token"))));
        server.routeUnder("/home/zip/", request -> {
            String name = request.path.substring("/home/zip/".length());
            File folder = new File(homeDir, name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name);
            return name.endsWith(".zip") && folder.isDirectory()
                    ? Response.bytes("application/zip", zip(folder)) : Response.status(404);
        });
        server.routeUnder("/head/image/", request -> {
            File avatar = new File(homeDir, "avatar.png");
            return Response.bytes("image/png", Files.readAllBytes(avatar.toPath()));
        });
    }

    /**
     * APP/customer/GetUserInfo: the flat fields of RespUserBean for the user whose access token
     * this is ("00"), or "02" (token expired) for any other token.
     */
    Map<String, Object> userInfo(String accessToken) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Accounts.User user = accessToken == null ? null : server.accounts().byAccessToken(accessToken);
        if (user == null) {
            answer.put("response_code", "02");
            answer.put("msg", "token已过期");
            return answer;
        }
        answer.put("response_code", "00");
        answer.put("user_id", user.userId);
        answer.put("nickname", user.nickname);
        answer.put("headimgurl", user.headimgurl);
        answer.put("telnum", user.phone);
        answer.put("qq_bind_state", user.qqUnionid != null);
        answer.put("wechat_bind_state", user.wechatBound);
        answer.put("telNum_state", user.phone != null && !user.phone.isEmpty());
        return answer;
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
