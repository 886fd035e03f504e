/*
 * Stand-in of the 九阴真经 guide web API, for local runs and tests (the real API can't be had).
 * It answers on 127.0.0.1:80 for every host the app names (see stubs/server/hosts), holds its content
 * in stubs/server/guide-data.json (system property guide.data overrides the path) and computes every
 * answer from the request and that data: paging, search, type and class filters, gift claims that use
 * up codes, 淘号 handing back claimed codes. Every request is recorded for tests to inspect, and a test
 * may take endpoints down.
 */
package guideapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class GuideApiServer {

    /** One request as the server received it. */
    public static class Recorded {
        public final String endpoint;
        public final Map<String, String> params;
        public final String body;
        public final boolean gzip;

        Recorded(String endpoint, Map<String, String> params, String body, boolean gzip) {
            this.endpoint = endpoint;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
            this.gzip = gzip;
        }

        @Override
        public String toString() {
            return endpoint + " " + params + (gzip ? " (gzip)" : "");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<Recorded> RECORDED = new ArrayList<Recorded>();
    private static final Object LOCK = new Object();
    private static final Set<String> DOWN = new HashSet<String>();
    private static volatile JsonObject data;
    private static HttpServer server;

    /** Starts the server once (127.0.0.1:80, daemon threads); later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        try {
            final HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 80), 50);
            s.createContext("/", GuideApiServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "guide-api");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread inherits the daemon flag of the thread that starts the server
            Thread starter = new Thread(s::start, "guide-api-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("guide API stand-in could not start on 127.0.0.1:80", e);
        }
    }

    /** Reloads the data file (claimed gift codes come back) and forgets the recorded requests. */
    public static synchronized void reset() {
        Path path = dataPath();
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            JsonObject d = JsonParser.parseReader(r).getAsJsonObject();
            synchronized (LOCK) {
                data = d;
                RECORDED.clear();
                DOWN.clear();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read guide data " + path, e);
        }
    }

    /** Until the next reset, requests for these endpoints get no answer, as from a failing server. */
    public static void down(String... endpoints) {
        synchronized (LOCK) {
            Collections.addAll(DOWN, endpoints);
        }
    }

    private static Path dataPath() {
        return Paths.get(System.getProperty("guide.data", "stubs/server/guide-data.json"));
    }

    /** The live data; a test may change it before a request. */
    public static JsonObject data() {
        return data;
    }

    /** Requests received for an endpoint (last path segment), in order. */
    public static List<Recorded> recorded(String endpoint) {
        List<Recorded> out = new ArrayList<Recorded>();
        synchronized (LOCK) {
            for (Recorded r : RECORDED) {
                if (r.endpoint.equals(endpoint)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("guide API stand-in serving on 127.0.0.1:80");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request handling

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
            byte[] raw = readAll(ex.getRequestBody());
            if (gzip && raw.length > 0) {
                raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
            }
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> p = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(body, p);
            synchronized (LOCK) {
                RECORDED.add(new Recorded(endpoint, new LinkedHashMap<String, String>(p), body, gzip));
                if (DOWN.contains(endpoint)) {
                    return; // no answer: the connection closes
                }
            }
            if (path.startsWith("/img/")) {
                // one of five solid pictures, picked by the name, so pictures side by side differ
                Path picture = dataPath().toAbsolutePath().resolveSibling("img").resolve(Math.floorMod(endpoint.hashCode(), 5) + ".png");
                send(ex, 200, "image/png", Files.readAllBytes(picture));
            } else if (path.startsWith("/apk/")) {
                sendApk(ex);
            } else if (endpoint.equals("newhtmldetail") || endpoint.equals("detail")) {
                String html;
                synchronized (LOCK) {
                    html = endpoint.equals("detail") ? dbPage(p.get("tid")) : articlePage(p.get("newsid"));
                }
                if (html == null) {
                    send(ex, 404, "text/html; charset=UTF-8", page("404", "页面不存在").getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                JsonObject answer;
                synchronized (LOCK) {
                    answer = answer(endpoint, p);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", ("unknown endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "dh_lunbo": {
                JsonArray items = new JsonArray();
                for (JsonObject c : objects(arr("carousel"))) {
                    JsonObject a = article(c.get("artId").getAsString());
                    items.add(obj("img", str(c, "img"), "title", a == null ? "" : str(a, "title"), "artId", str(c, "artId")));
                }
                return ok("items", items);
            }
            case "gamezx": {
                List<JsonObject> all = objects(arr("news"));
                JsonArray news = new JsonArray();
                int cpi = cpi(p);
                for (JsonObject n : page(all, cpi, 10)) {
                    JsonObject a = article(str(n, "id"));
                    news.add(obj("newsid", str(n, "id"), "newstitle", str(a, "title"), "newsdesc", str(n, "desc"),
                            "newspic", str(n, "pic"), "newstime", str(a, "time"), "newszuoz", str(a, "author"),
                            "newsflag", n.get("flag").getAsInt()));
                }
                JsonObject r = paged(cpi, news.size());
                r.addProperty("gameview", str(game(), "gameView"));
                r.addProperty("gameName", str(game(), "gamesName"));
                r.add("data", obj("news", news));
                return r;
            }
            case "fenxiang": {
                if (article(p.get("tag")) == null) {
                    return fail("文章不存在");
                }
                JsonObject g = game();
                JsonObject f = obj("gameName", str(g, "gamesName"), "gameId", str(g, "gameView"), "gamesize", str(g, "gameSize"),
                        "gametype", str(g, "gameType"), "gamePicurl", str(g, "gamePic"), "gamedownurl", str(g, "gameUrl"),
                        "gamepf", str(g, "gamepf"), "gameState", str(g, "gameState"));
                JsonObject r = ok("data", obj("fenxaing", f));
                r.addProperty("msg", "获取成功");
                return r;
            }
            case "newlibaodetail": {
                JsonArray other = new JsonArray();
                for (JsonObject g : objects(arr("gifts"))) {
                    other.add(obj("lbName", str(g, "lbName"), "lbid", str(g, "lbid"), "lineirinfo", str(g, "lineirinfo"),
                            "lbSum", String.valueOf(codes(g).size()), "lbRemain", String.valueOf(remain(g))));
                }
                return ok("data", obj("other", other, "games", games()));
            }
            case "newlibaodetail2": {
                JsonObject g = gift(p.get("lbid"));
                if (g == null) {
                    return fail("礼包不存在");
                }
                JsonObject local = obj("lbGamePic", str(game(), "gamePic"), "lbName", str(g, "lbName"),
                        "lbSum", String.valueOf(codes(g).size()), "lbRemain", String.valueOf(remain(g)), "lbid", str(g, "lbid"),
                        "lbcontent", str(g, "lbcontent"), "lbtime", str(g, "lbtime"), "lbinstructions", str(g, "lbinstructions"),
                        "lbattention", str(g, "lbattention"), "liscope", str(g, "liscope"));
                return ok("data", obj("local", local, "games", games()));
            }
            case "getlibao": {
                JsonObject g = gift(p.get("lbid"));
                if (g == null) {
                    return fail("礼包不存在");
                }
                if (remain(g) <= 0) {
                    return fail("礼包已被领完");
                }
                int claimed = g.get("claimed").getAsInt();
                g.addProperty("claimed", claimed + 1);
                return obj("success", true, "msg", "领取成功", "libaoName", str(g, "lbName"),
                        "libaocount", String.valueOf(remain(g)), "libaonum", codes(g).get(claimed).getAsString());
            }
            case "tao": {
                JsonObject g = gift(p.get("lbid"));
                if (g == null) {
                    return fail("礼包不存在");
                }
                int claimed = g.get("claimed").getAsInt();
                if (claimed == 0) {
                    return fail("暂无可淘的号");
                }
                int next = g.has("taoNext") ? g.get("taoNext").getAsInt() : 0;
                g.addProperty("taoNext", next + 1);
                return obj("success", true, "msg", "淘号成功", "lbName", str(g, "lbName"),
                        "lbsynums", String.valueOf(claimed), "lbsString", codes(g).get(next % claimed).getAsString());
            }
            case "sjkClass": {
                JsonArray items = new JsonArray();
                for (JsonObject c : objects(arr("dbClasses"))) {
                    items.add(obj("class", str(c, "class"), "pic", str(c, "pic")));
                }
                return ok("items", items);
            }
            case "rxcq_sjkList": {
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonObject e : objects(arr("db"))) {
                    if (str(e, "class").equals(p.get("class"))) {
                        all.add(e);
                    }
                }
                int cpi = cpi(p);
                JsonArray list = new JsonArray();
                for (JsonObject e : page(all, cpi, 10)) {
                    list.add(obj("aid", str(e, "aid"), "name", str(e, "name"), "img", str(e, "img"), "descr", str(e, "descr")));
                }
                JsonObject r = paged(cpi, list.size());
                r.add("jslist", list);
                return r;
            }
            case "tuijianlist": {
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonObject s : objects(arr("strategies"))) {
                    if (str(s, "flag").equals(p.get("flag"))) {
                        all.add(s);
                    }
                }
                int cpi = cpi(p);
                JsonArray list = new JsonArray();
                for (JsonObject s : page(all, cpi, 10)) {
                    JsonObject a = article(str(s, "id"));
                    list.add(obj("glId", str(s, "id"), "glName", str(a, "title"), "gldesc", str(s, "desc"), "gltime", str(a, "time")));
                }
                JsonObject r = paged(cpi, list.size());
                r.add("data", obj("flag", list));
                return r;
            }
            case "strategySearch": {
                String kw = p.get("keyws") == null ? "" : p.get("keyws").trim();
                if (kw.isEmpty()) {
                    return fail("请输入关键字");
                }
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonObject s : objects(arr("strategies"))) {
                    if (str(article(str(s, "id")), "title").toLowerCase().contains(kw.toLowerCase())) {
                        all.add(s);
                    }
                }
                int cpi = cpi(p);
                JsonArray list = new JsonArray();
                for (JsonObject s : page(all, cpi, 20)) {
                    JsonObject a = article(str(s, "id"));
                    list.add(obj("title", str(a, "title"), "aid", str(s, "id"), "date", str(a, "time")));
                }
                JsonObject r = paged(cpi, list.size());
                r.add("cxjg", list);
                return r;
            }
            case "introduce": {
                JsonObject r = ok("data", arr("sects").deepCopy());
                r.addProperty("msg", "获取成功");
                return r;
            }
            case "rxcq_art": {
                JsonArray list = new JsonArray();
                for (JsonObject c : objects(arr("courses"))) {
                    if (str(c, "type").equals(p.get("type"))) {
                        list.add(obj("id", str(c, "id"), "title", str(article(str(c, "id")), "title")));
                    }
                }
                return ok("data", list);
            }
            case "dh_kaifu":
                return ok("items", arr("servers").deepCopy());
            case "feedbak": {
                String info = p.get("info") == null ? "" : p.get("info").trim();
                if (info.isEmpty()) {
                    return fail("反馈内容不能为空");
                }
                if (info.length() > 200) {
                    return fail("反馈内容不能超过200字");
                }
                return obj("success", true, "msg", "感谢您的反馈");
            }
            case "downloadtongji":
            case "anzhuangtongji":
            case "pushlog":
                return obj("success", true);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- data helpers

    private static JsonArray arr(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject game() {
        return data.getAsJsonObject("game");
    }

    private static JsonObject games() {
        JsonObject g = game();
        int grabbed = 0;
        String newest = "";
        for (JsonObject lb : objects(arr("gifts"))) {
            grabbed += lb.get("claimed").getAsInt();
            newest = str(lb, "lbName");
        }
        return obj("gamesName", str(g, "gamesName"), "gamesPkgName", str(g, "gamesPkgName"), "gamePic", str(g, "gamePic"),
                "gameType", str(g, "gameType"), "gamenewlb", newest, "gameapk", str(g, "gameapk"),
                "totalgrab", String.valueOf(grabbed), "gameSize", str(g, "gameSize"), "gameView", str(g, "gameView"),
                "gameUrl", str(g, "gameUrl"));
    }

    private static JsonObject article(String id) {
        JsonObject arts = data.getAsJsonObject("articles");
        return id != null && arts.has(id) ? arts.getAsJsonObject(id) : null;
    }

    private static JsonObject gift(String lbid) {
        for (JsonObject g : objects(arr("gifts"))) {
            if (str(g, "lbid").equals(lbid == null ? null : lbid.trim())) {
                return g;
            }
        }
        return null;
    }

    private static JsonArray codes(JsonObject gift) {
        return gift.getAsJsonArray("codes");
    }

    private static int remain(JsonObject gift) {
        return codes(gift).size() - gift.get("claimed").getAsInt();
    }

    private static String articlePage(String id) {
        JsonObject a = article(id);
        if (a == null) {
            return null;
        }
        return page(str(a, "title"), "<p class=\"meta\">" + esc(str(a, "time")) + "　" + esc(str(a, "author")) + "</p>"
                + paragraphs(str(a, "text")));
    }

    private static String dbPage(String tid) {
        for (JsonObject e : objects(arr("db"))) {
            if (str(e, "aid").equals(tid)) {
                return page(str(e, "name"), "<p class=\"meta\">" + esc(str(e, "class")) + "</p><img src=\""
                        + esc(str(e, "img")) + "\" alt=\"\"/><p>" + esc(str(e, "descr")) + "</p>" + paragraphs(str(e, "text")));
            }
        }
        return null;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<title>" + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String para : text.split("\n")) {
            sb.append("<p>").append(esc(para)).append("</p>");
        }
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- JSON and paging helpers

    private static int cpi(Map<String, String> p) {
        try {
            return p.get("cpi") == null ? 1 : Math.max(1, Integer.parseInt(p.get("cpi").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int cpi, int size) {
        int from = (cpi - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject paged(int cpi, int count) {
        return obj("success", true, "npi", count > 0 ? String.valueOf(cpi + 1) : "-1");
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = obj("success", true);
        o.add(key, value);
        return o;
    }

    private static JsonObject fail(String msg) {
        return obj("success", false, "msg", msg);
    }

    /** Builds an object from key, value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- low-level I/O

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // malformed pair: skip it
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

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The game package: a deterministic byte pattern of data.game.apkBytes bytes, always whole. */
    private static void sendApk(HttpExchange ex) throws IOException {
        long size = game().has("apkBytes") ? game().get("apkBytes").getAsLong() : 204800;
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, size);
        try (OutputStream os = ex.getResponseBody()) {
            byte[] buf = new byte[8192];
            for (long pos = 0; pos < size; ) {
                int n = (int) Math.min(buf.length, size - pos);
                for (int i = 0; i < n; i++) {
                    long x = pos + i;
                    buf[i] = (byte) (x * 31 + (x >> 8));
                }
                os.write(buf, 0, n);
                pos += n;
            }
        }
    }
}
