/*
 * Stand-in for the app's content server (the addresses Nav's native methods give): a local HTTP
 * server, loopback only, that serves the files of a folder (the version file, the news list,
 * lesson images, audio and zips; see stubs/content) and answers 404 for anything else.
 * Settings (system properties): content.port (default 18080; 0 picks a free port) and content.dir
 * (default stubs/content of the repository, relative to the working folder or its parent).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;

    private ContentServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start() throws IOException {
        int port = Integer.parseInt(System.getProperty("content.port", "18080"));
        return new ContentServer(contentDir(), port);
    }

    public static File contentDir() {
        String dir = System.getProperty("content.dir", "stubs/content");
        File f = new File(dir);
        if (!f.isDirectory() && !f.isAbsolute()) {
            File up = new File("..", dir);
            if (up.isDirectory()) f = up;
        }
        return f;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
            File file = new File(root, path).getCanonicalFile();
            boolean inside = file.getPath().startsWith(root.getPath() + File.separator);
            String method = exchange.getRequestMethod();
            if (!inside || !file.isFile() || !(method.equals("GET") || method.equals("HEAD"))) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            if (method.equals("HEAD")) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }
}
