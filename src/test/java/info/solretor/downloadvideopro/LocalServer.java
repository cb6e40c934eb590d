/*
 * Tests register responses with add and hand the returned URL to the app, and call stop once done.
 * await lets asynchronous app work finish by polling and running the main looper. resetDatabase
 * runs before a test builds activities, so the next DatabaseHelper.getInstance call creates a new
 * helper.
 */
package info.solretor.downloadvideopro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import info.solretor.downloadvideopro.database.DatabaseHelper;

import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A web server on 127.0.0.1 serving what a test adds, a wait that runs the main looper, and a fresh
 * database helper for each test.
 */
public class LocalServer {
    /** A collected helper's finalize would close the current one, so replaced helpers stay reachable. */
    private static final List<Object> replaced = new ArrayList<>();
    private final HttpServer server;

    public LocalServer() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public String add(String path, String contentType, String body) {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Contexts match by path prefix, and a path with no context gets the server's default 404.
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", contentType);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return url(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, with the main looper idled each round so
        // callbacks posted by background work run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop, so a condition met in the final round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    public static void resetDatabase() {
        replaced.add(ReflectionHelpers.getStaticField(DatabaseHelper.class, "instance"));
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
    }
}
