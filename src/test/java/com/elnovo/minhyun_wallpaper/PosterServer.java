/*
 * Runs an HTTP server on localhost:8080. Under /0/ it answers 0.json with a JSON array of count
 * relative names, and any other name with a stub PNG picked by the number in that name. url builds
 * the absolute address those names resolve to. waitFor lets tests wait for work done on other
 * threads.
 */
package com.elnovo.minhyun_wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Serves 0/0.json listing `count` posters on port 8080, their images those of stubs/posters (90 x 160). */
public class PosterServer implements AutoCloseable {
    private final HttpServer server;

    public PosterServer(int count) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/0/", exchange -> {
            // Drops the "/0/" prefix: "/0/p7.png" becomes "p7.png".
            String name = exchange.getRequestURI().getPath().substring(3);
            byte[] body;
            if (name.equals("0.json")) {
                StringBuilder json = new StringBuilder("[");
                for (int i = 0; i < count; i++) {
                    // For count 3 this builds ["p0.png","p1.png","p2.png"].
                    json.append(i == 0 ? "" : ",").append("\"p").append(i).append(".png\"");
                }
                body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                // Keeps only the digits: "p17.png" gives 17, and 17 % 12 picks 5.png, so twelve
                // stub files cover any count.
                int i = Integer.parseInt(name.replaceAll("\\D", ""));
                // Resolved against the working directory.
                body = Files.readAllBytes(Paths.get("stubs/posters/0", i % 12 + ".png"));
            }
            // The length is known up front, so the response goes out with that exact content
            // length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static String url(int i) {
        return "http://localhost:8080/0/p" + i + ".png";
    }

    /** Runs the main looper until the condition holds, while workers go on; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idling runs whatever workers posted to the main looper; the 20 ms sleep gives them time
        // to post more.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more, so a timeout fails the test.
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public void close() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }
}
