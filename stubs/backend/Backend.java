// Stand-in for the app's three backends (pub.api.shop.example, api.picbook.example, backend.example),
// which can't be had here: one small HTTPS server on 127.0.0.1:443 that answers each host's endpoints
// from a store seeded by stubs/backend/seed.json. The app reaches it through settings, not edited URLs:
// a JVM hosts file maps the three names to 127.0.0.1 and a trust store holds the server's certificate
// (both made by build/android.sh under target/).
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** Answers one request: returns the object sent back as JSON (a String is sent as it is). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static Backend running;

    public final Store store;
    private final Map<String, TreeMap<String, Handler>> routes = new HashMap<>();
    private HttpsServer server;

    public Backend(Store store) {
        this.store = store;
        new MallApi(this, store);
        new BookApi(this, store);
        new QaApi(this, store);
    }

    /** Registers a handler for host and path; a path ending in "*" matches every path with that prefix. */
    public void route(String host, String path, Handler handler) {
        routes.computeIfAbsent(host, h -> new TreeMap<>()).put(path, handler);
    }

    /** Starts the server once per JVM, with the store seeded afresh; later calls return the running one. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            Backend backend = new Backend(Store.seeded());
            backend.listen(Integer.getInteger("backend.port", 443));
            running = backend;
        }
        return running;
    }

    void listen(int port) throws Exception {
        char[] pass = System.getProperty("backend.keystorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        try {
            Req req = new Req(exchange);
            Handler handler = find(req.host, req.path);
            if (handler == null) {
                status = 404;
                body = ("{\"message\":\"no endpoint " + req.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object out;
                synchronized (store) {
                    out = handler.handle(req);
                }
                if (out instanceof byte[]) {
                    body = (byte[]) out;
                } else {
                    body = (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Handler find(String host, String path) {
        TreeMap<String, Handler> byPath = routes.get(host);
        if (byPath == null) {
            return null;
        }
        Handler exact = byPath.get(path);
        if (exact != null) {
            return exact;
        }
        // the longest registered prefix that ends in "*"
        for (Map.Entry<String, Handler> e : byPath.descendingMap().entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private static Process process;

    /**
     * Starts the server in a JVM of its own (so that the security providers Robolectric installs in
     * the app's JVM don't serve its TLS), once, and waits until it listens.
     */
    public static synchronized void startProcess() throws Exception {
        int port = Integer.getInteger("backend.port", 443);
        // Robolectric loads this class anew in each sandbox: a server already listening is the one to use.
        if (process == null && !listening(port)) {
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    "-Dbackend.keystore=" + System.getProperty("backend.keystore", "target/backend.p12"),
                    "-Dbackend.seed=" + System.getProperty("backend.seed", "stubs/backend/seed.json"),
                    "-Dbackend.port=" + port, Backend.class.getName()).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        for (int i = 0; i < 300; i++) {
            if (listening(port)) {
                return;
            }
            if (process != null && !process.isAlive()) {
                throw new IllegalStateException("backend stand-in exited: " + process.exitValue());
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("backend stand-in did not start");
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on 127.0.0.1:" + Integer.getInteger("backend.port", 443));
        Thread.currentThread().join();
    }
}
