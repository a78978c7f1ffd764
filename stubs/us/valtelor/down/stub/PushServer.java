/*
 * Stand-in for the push feed and registration servers, an ad service that can't be had here: a
 * small HTTP server on a free port of localhost, on the JDK's com.sun.net.httpserver, that answers
 * the calls of ApiPush and ApiRemoteRegistration and prints each request it gets.
 */
package us.valtelor.down.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import us.valtelor.down.common.data.entitiy.PushConfig;

public class PushServer {

    private static final String[][] PUSHES = {
            {"Morning digest", "Five stories to start your day"},
            {"Weekend weather", "Sunny with a light breeze"},
            {"New level unlocked", "Come back and play"}
    };

    private final List<String> registrations = new ArrayList<>();

    private final Gson gson = new Gson();

    private HttpServer server;

    /**
     * Starts on a free port and gives back the base URL, ending with a slash.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            registrations.add(query);
            System.out.println("PushServer: registration " + registrations.size() + ", Authorization: "
                    + exchange.getRequestHeaders().getFirst("Authorization") + ", query: " + query);
            send(exchange, "text/plain", new byte[0]);
        } else if (path.startsWith("/code/feed/")) {
            int limit = Math.min(Integer.parseInt(parameters(query).get("limit")), PUSHES.length);
            List<Map<String, String>> feed = new ArrayList<>();
            for (int i = 0; i < limit; i++) {
                Map<String, String> push = new LinkedHashMap<>();
                push.put("title", PUSHES[i][0]);
                push.put("description", PUSHES[i][1]);
                feed.add(push);
            }
            send(exchange, "application/json", gson.toJson(feed).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/postBackInstant")) {
            send(exchange, "application/json", gson.toJson(new PushConfig()).getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".png")) {
            System.out.println("PushServer: image " + path);
            send(exchange, "image/png", image());
        } else {
            System.out.println("PushServer: event " + exchange.getRequestURI());
            send(exchange, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> parameters(String query) throws IOException {
        Map<String, String> parameters = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }

    /**
     * A 64x32 PNG of one solid colour.
     */
    private static byte[] image() throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0x1E88E5);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
