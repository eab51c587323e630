// Stand-in for the app's own server (which can't be had): a small HTTP server on loopback that
// answers the app's ServerApi (at apiUrl(), the value for the preference key_endpoint) and its
// geocoder (at geocoderUrl(), the value for the remote setting geocoder_base_url) from an
// in-memory store seeded from /stubs/server/seed.json. SMS codes go to stdout instead of a phone.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final StubStore store;
    private final String baseUrl;

    private StubServer(HttpServer http, ExecutorService executor, StubStore store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 at the given port (0 takes a free one) with a freshly seeded store. */
    public static StubServer start(int port) {
        return start(port, new StubStore());
    }

    /**
     * Starts a server on the port with the given store, as the server comes back after an outage
     * with the data (users, tokens, carts) it held: pass the stopped server's port() and store().
     */
    public static StubServer start(int port, StubStore store) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.createContext("/", new StubRouter(store));
            StubServer server = new StubServer(http, executor, store);
            store.baseUrl = server.baseUrl;
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return baseUrl;
    }

    /** The value for the app's preference key_endpoint: http://127.0.0.1:PORT/api/ */
    public String apiUrl() {
        return baseUrl + "api/";
    }

    /** The value for the app's remote setting geocoder_base_url. */
    public String geocoderUrl() {
        return baseUrl + "geocoder/1.x/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code made for the phone (any form of a Russian number), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** The store itself, for tests' checks; read it under synchronized (store()). */
    public StubStore store() {
        return store;
    }

    /** A copy of the cart of a user: product id to amount. */
    public Map<Long, Integer> cartOf(long userId) {
        synchronized (store) {
            StubStore.User user = store.users.get(userId);
            return user == null ? Map.of() : Map.copyOf(user.cart.items);
        }
    }

    /** The orders of a user, oldest first. */
    public List<StubStore.Order> ordersOf(long userId) {
        synchronized (store) {
            StubStore.User user = store.users.get(userId);
            return user == null ? List.of() : new ArrayList<>(user.orders);
        }
    }

    /** The user that a token (as the app stores it) belongs to, or null. */
    public StubStore.User userByToken(String token) {
        synchronized (store) {
            return store.userByToken(token);
        }
    }

    /** A new token for a user (the seeded user is 1), for a test that starts signed in. */
    public String issueToken(long userId) {
        synchronized (store) {
            StubStore.User user = store.users.get(userId);
            if (user == null) throw new IllegalArgumentException("no user " + userId);
            return store.issueToken(user);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the stand-in alone: java stubs.server.StubServer [port] (default 8099). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        StubServer server = start(port);
        System.out.println("Server stand-in at " + server.baseUrl());
        System.out.println("key_endpoint: " + server.apiUrl());
        System.out.println("geocoder_base_url: " + server.geocoderUrl());
        System.out.flush();
    }
}
