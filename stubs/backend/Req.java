// Part of the backend stand-in (see Backend): one request, with its query, form, JSON and multipart values.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> headers = new HashMap<>();
    /** Query and form values, and the top-level values of a JSON object body. */
    public final Map<String, String> params = new HashMap<>();
    /** Files of a multipart body, by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final String body;

    Req(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String h = exchange.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        path = exchange.getRequestURI().getRawPath();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/")) {
            body = "";
            parseMultipart(raw, type.replaceFirst(".*boundary=", "").replace("\"", ""));
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                JSONObject json = JSON.parseObject(trimmed);
                json.forEach((k, v) -> params.put(k, v == null ? null : String.valueOf(v)));
            } else if (!trimmed.isEmpty()) {
                parseForm(trimmed);
            }
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String orElse) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? orElse : v;
    }

    public int getInt(String name, int orElse) {
        try {
            return Integer.parseInt(get(name, String.valueOf(orElse)).trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The JSON body as an object (empty when the body isn't one). */
    public JSONObject json() {
        String t = body.trim();
        return t.startsWith("{") ? JSON.parseObject(t) : new JSONObject();
    }

    private void parseForm(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
