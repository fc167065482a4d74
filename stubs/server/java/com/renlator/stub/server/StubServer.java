// Stand-in backend for the Renlator app: a small in-memory HTTP server on loopback, built on the JDK's
// com.sun.net.httpserver. The app reaches it through NewConstants (system property renlator.server).
package com.renlator.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the stand-in backend. Tests: {@code StubServer s = new StubServer(); int port = s.start(0);} then set
 * {@code renlator.server} to {@link #baseUrl()} before the app's NewConstants is first read; {@link #stop()} at the end.
 * From the command line: {@code java ... com.renlator.stub.server.StubServer [port]} (default 8080).
 */
public class StubServer {

    /** One area of the backend: adds its endpoints to the route table. */
    public interface Area {
        void register(StubServer server);
    }

    /** One endpoint. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.substring(1).split("/");
            this.handler = handler;
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        // Every area is registered here.
        new ConfigArea().register(this);
        new AccountArea().register(this);
        new NoticeArea().register(this);
        new TripArea().register(this);
        new TripOrderArea().register(this);
        new HomeArea().register(this);
        new ReviewArea().register(this);
        new ShopArea().register(this);
        new MeArea().register(this);
        new MessageArea().register(this);
        new RequestArea().register(this);
        new RequestOrderArea().register(this);
        new OldSenderArea().register(this);
        new OldCarrierArea().register(this);
        new UploadArea().register(this);
        new WsArea().register(this);
        new AddressArea().register(this);
    }

    public Store store() {
        return store;
    }

    /** Adds an endpoint; path segments written {name} are read with {@link Call#pathVar(String)}. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the port in use. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Value for the app's renlator.server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
            Route found = null;
            // A route with no {var} segment that matches wins over one with variables.
            for (int pass = 0; pass < 2 && found == null; pass++) {
                for (Route r : routes) {
                    if (r.method.equals(method) && matches(r.segments, parts, pass == 0)) {
                        found = r;
                        break;
                    }
                }
            }
            Call call = new Call(exchange, store, found == null ? null : found.segments, parts);
            if (found == null) {
                call.send(404, Call.fail(404, "no endpoint " + method + " " + exchange.getRequestURI().getPath()));
            } else {
                found.handler.handle(call);
            }
        } catch (RuntimeException e) {
            new Call(exchange, store, null, new String[0]).send(500, Call.fail(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static boolean matches(String[] pattern, String[] parts, boolean literalOnly) {
        if (pattern.length != parts.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            boolean var = pattern[i].startsWith("{");
            if (var && literalOnly) return false;
            if (!var && !pattern[i].equals(parts[i])) return false;
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer();
        server.store().printSmsCodes = true;
        int used = server.start(port);
        System.out.println("Renlator stand-in backend on http://127.0.0.1:" + used);
    }
}
