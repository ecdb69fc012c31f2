/*
 * Stand-in for the app's backends (the nmsp, www, shop and auth hosts and the pay endpoint), which
 * cannot be had here: one in-process HTTP server on a free loopback port, built on the JDK's own
 * HTTP server. It answers at the paths the app's code requests, computing each answer from its
 * own state and the seed data in stubs/data. Each area registers its calls in its own *Routes class.
 */
package com.example.nkotl.elderlyservicetyzfchina.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final Gson GSON = new Gson();

    private final HttpServer httpServer;
    private final File dataDir;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Accounts accounts;
    ConfigRoutes config;
    AccountRoutes account;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.accounts = new Accounts(new File(dataDir, "users.json"));
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", this::dispatch);
        new ConfigRoutes(this);
        new StaffRoutes(this);
        new AccountRoutes(this);
        new HomeRoutes(this);
        new ShopRoutes(this);
    }

    /** Starts a server over stubs/data of the project in the working folder. */
    public static StubServer start() throws IOException {
        return start(new File(System.getProperty("user.dir"), "stubs/data"));
    }

    public static StubServer start(File dataDir) throws IOException {
        StubServer server = new StubServer(dataDir);
        server.httpServer.start();
        return server;
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public File dataDir() {
        return dataDir;
    }

    /** The splash's config: its version and zip. */
    public ConfigRoutes config() {
        return config;
    }

    /** The account calls: the SMS codes sent so far. */
    public AccountRoutes accountRoutes() {
        return account;
    }

    public Accounts accounts() {
        return accounts;
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> log() {
        return log;
    }

    /** Serves path (as the app requests it, e.g. "/nmsp/release/getNewNum") for any method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves every path under prefix (which ends in "/"). */
    public void routeUnder(String prefix, Handler handler) {
        routes.put(prefix + "*", handler);
    }

    /** Prints a line of the server's log (where, for example, SMS codes are "sent"). */
    public void say(String line) {
        log.add("# " + line);
        System.out.println("[stub server] " + line);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler == null && path.endsWith("/")) {
            handler = routes.get(path.substring(0, path.length() - 1));
        }
        for (int i = path.lastIndexOf('/'); handler == null && i >= 0; i = path.lastIndexOf('/', i - 1)) {
            handler = routes.get(path.substring(0, i + 1) + "*");
        }
        return handler;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            log.add(request.method + " " + request.path);
            request.session = request.cookie("JSESSIONID");
            if (request.session == null) {
                request.session = UUID.randomUUID().toString().replace("-", "");
                request.newSession = true;
            }
            Handler handler = find(request.path);
            Response response = handler == null ? Response.status(404) : handler.handle(request);
            if (request.newSession) {
                response.header("Set-Cookie", "JSESSIONID=" + request.session + "; Path=/");
            }
            send(exchange, response);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, Response.status(500));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        if (response.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
    }
}
