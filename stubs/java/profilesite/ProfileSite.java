// Stand-in for the profile site (a server that can't be had here): a small HTTP server on this
// machine that makes, from a folder holding one folder per user (NAME/small.png, NAME/full.png),
// the user page /NAME/ (user id and small photo's address), the profile page /profile/ID and
// /profile-alt/ID (full-size photo's address) and the photos /photos/NAME/FILE, in the format that
// UrlConstants matches. A user not in the folder gets a user page without an id.
package profilesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ProfileSite {
    private final HttpServer server;
    private final File users;

    public ProfileSite(int port, File users) throws IOException {
        this.users = users;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private boolean isUser(String name) {
        String[] names = users.list();
        return names != null && Arrays.asList(names).contains(name);
    }

    private static String id(String name) {
        return Integer.toUnsignedString(name.hashCode());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String photos = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/";
        String[] parts = exchange.getRequestURI().getPath().split("/");
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (parts.length == 2) {
            String name = parts[1];
            String id = isUser(name) ? "\"id\":\"" + id(name) + "\", " : "";
            String photo = isUser(name) ? ", \"profile_pic_url\":\"" + photos + name + "/small.png\"" : "";
            body = ("<html><head><title>" + name + "</title></head><body><script>{" + id
                    + "\"username\":\"" + name + "\"" + photo + "}</script></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (parts.length == 3 && (parts[1].equals("profile") || parts[1].equals("profile-alt"))) {
            String[] names = users.list();
            for (String name : names == null ? new String[0] : names) {
                if (id(name).equals(parts[2])) {
                    body = ("{\"user\":{\"full_photo_url\":\"" + photos + name + "/full.png\"}}")
                            .getBytes(StandardCharsets.UTF_8);
                    type = "application/json";
                }
            }
        } else if (parts.length == 4 && parts[1].equals("photos") && isUser(parts[2])
                && parts[3].matches("(small|full)\\.png") && new File(new File(users, parts[2]), parts[3]).isFile()) {
            body = Files.readAllBytes(new File(new File(users, parts[2]), parts[3]).toPath());
            type = "image/png";
        }
        if (body == null) {
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
