// Stand-in backend for the Renlator app: the live-message websocket (the app's WsManager). GET /websocket/{userId} on the
// HTTP port redirects to a small websocket listener (RFC 6455 handshake, text frames), which keeps each user's socket;
// POST /websocket/{userId} with a form field text pushes that text to the user, as the real server does for a new notice.
package com.renlator.stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsArea implements StubServer.Area {
    private final Map<Long, Socket> sockets = new ConcurrentHashMap<>();
    private ServerSocket listener;

    @Override
    public void register(StubServer server) {
        server.route("GET", "/websocket/{id}", this::upgrade);
        server.route("POST", "/websocket/{id}", this::push);
    }

    private synchronized int port() throws IOException {
        if (listener == null) {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::accept, "stub-websocket");
            t.setDaemon(true);
            t.start();
        }
        return listener.getLocalPort();
    }

    private void upgrade(Call call) throws IOException {
        call.redirect("http://127.0.0.1:" + port() + "/websocket/" + call.pathVar("id"));
    }

    private void push(Call call) throws IOException {
        Socket s = sockets.get(Long.parseLong(call.pathVar("id")));
        if (s == null) {
            call.error(404, "Not connected.");
            return;
        }
        byte[] text = call.param("text").getBytes(StandardCharsets.UTF_8);
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(0x81); // final text frame
            if (text.length < 126) {
                out.write(text.length);
            } else {
                out.write(126);
                out.write(text.length >> 8);
                out.write(text.length & 0xff);
            }
            out.write(text);
            out.flush();
        }
        call.ok(null);
    }

    private void accept() {
        while (true) {
            try {
                Socket s = listener.accept();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String path = in.readLine().split(" ")[1];
                String key = null;
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
                s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                long userId = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
                sockets.put(userId, s);
                Thread reader = new Thread(() -> drain(userId, s), "stub-websocket-" + userId);
                reader.setDaemon(true);
                reader.start();
            } catch (Exception e) {
                if (listener.isClosed()) return;
            }
        }
    }

    /** Reads the client's frames (heartbeats) and drops them; the socket is forgotten when it closes. */
    private void drain(long userId, Socket s) {
        try (InputStream in = s.getInputStream()) {
            while (in.read() >= 0) {
            }
        } catch (IOException ignored) {
        }
        sockets.remove(userId, s);
    }
}
