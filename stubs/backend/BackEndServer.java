// Stand-in for the app's own back-end (not rebuilt): a loopback HTTP server on com.sun.net.httpserver that
// answers the endpoints the app's clients call, in their wire forms (plain JSON; the signed requester's raw-deflated
// body after a two-byte length), from the JSON files of its data folder (stubs/backend/data) and the request.
// Sign-in and billing are not rebuilt: every login is refused as not signed in, orders are kept while it runs and
// never paid, rights answer not VIP; AI results are one plain picture of one colour. The update check offers the
// version that update.json names when it is newer than the caller's, with a plain package file of that version
// (a zip naming the package and version, not an installable app), served under app/package/. Answers that the app checks
// against the vendor's RSA signature carry none (no private key exists here), so the app refuses them.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class BackEndServer {
    /** The ratio forms of the app's PictureRatio values, width:height. */
    private static final Map<String, String> RATIOS = Map.of("2", "1:1", "3", "16:9", "4", "9:16");
    /** The query parameter that the signed requester (app.net.api) adds; its body is packed. */
    private static final String SIGNED_QUERY = "tuctucaremac";

    private final HttpServer server;
    private final File data;
    private final AtomicLong ids = new AtomicLong();
    /** AI tasks by id: the ratio asked for and how often the result was asked for. */
    private final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();
    /** Finished AI results by id, and those the signed-in user kept (ai/result/save), newest first. */
    private final Map<String, JSONObject> results = new ConcurrentHashMap<>();
    private final List<JSONObject> kept = new CopyOnWriteArrayList<>();
    /** Orders, kept while it runs. */
    private final List<JSONObject> orders = new CopyOnWriteArrayList<>();

    private BackEndServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port, answering from the JSON files in data. */
    public static BackEndServer start(File data) throws IOException {
        return new BackEndServer(data);
    }

    /** The data folder beside this file: stubs/backend/data, looked for from the working folder upwards. */
    public static File findData() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/backend/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/backend/data not found above " + System.getProperty("user.dir"));
    }

    /** The base address, ending with "/". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            if (path.startsWith("app/package/")) {
                send(exchange, 200, packageFile(path.substring(12)), "application/vnd.android.package-archive");
                return;
            }
            if (path.startsWith("image/")) {
                send(exchange, 200, image(path.substring(6).replace(".png", ""), query), "image/png");
                return;
            }
            if (query.containsKey(SIGNED_QUERY)) {
                JSONObject answer = signed(path, unpack(raw), base);
                send(exchange, answer == null ? 404 : 200, answer == null ? new byte[0] : pack(answer.toString()), "application/octet-stream");
                return;
            }
            JSONObject body = raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
            JSONObject answer = plain(path, query, body, base);
            byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            send(exchange, answer == null ? 404 : 200, out, "application/json; charset=utf-8");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    // ---- plain JSON clients: com.app.network.ApiClient (api.host), the wallpaper and account APIs ----

    private JSONObject plain(String path, Map<String, String> q, JSONObject body, String base) throws IOException, JSONException {
        switch (path) {
            case "tags":
                return ok(tags(num(q.get("category"), 0)));
            case "pictures":
                return ok(pictures(num(q.get("categoryId"), 0), num(q.get("cursor"), 0), num(q.get("size"), 20), base));
            case "create/banners":
                return ok(createPage(base));
            case "v1/wallpaper/list":
                return ok(classifyPage(num(q.get("classifyId"), 0), num(q.get("startFrom"), 0), num(q.get("num"), 20), base));
            case "ai/create":
                return ok(createTask(q));
            case "ai/result":
                return aiResult(q.get("id"), base);
            case "ai/changeImages/check":
                // Confirms a work of the signed-in user: any token, any work id from 0 up.
                return ok(new JSONObject().put("success", !q.getOrDefault("token", "").isEmpty() && num(q.get("id"), -1) >= 0));
            case "ai/result/save":
                // Keeps a result of the signed-in user: any token, any record id from 0 up; a created result joins the works.
                boolean saved = !q.getOrDefault("token", "").isEmpty() && num(q.get("id"), -1) >= 0;
                JSONObject result = results.remove(String.valueOf(q.get("id")));
                if (saved && result != null) {
                    kept.add(0, result);
                }
                return ok(new JSONObject().put("success", saved));
            case "ai/history":
                return ok(history(q.getOrDefault("userId", ""), num(q.get("page"), 1), num(q.get("size"), 30), base));
            case "ai/works":
                return ok(works(q.getOrDefault("userId", ""), num(q.get("page"), 1), num(q.get("size"), 30), base));
            case "unlock/config":
                return ok(object("unlock.json"));
            case "events":
                // The event uploader's batch (app.report.upload.ReportUploader): takes its events.
                return ok(new JSONObject().put("count", body.optJSONArray("events") == null ? 0 : body.optJSONArray("events").length()));
            case "wallpaper/getWallpaperList":
                return ok(wallpaperList(body.optInt("page", 1), body.optInt("pageSize", 10), base));
            default:
                if (path.startsWith("account/")) {
                    return account(path, body);
                }
                return null;
        }
    }

    /** AI history of a user: the kept results, then historyCount records (none without a user id), one page of them. */
    private JSONObject history(String userId, int page, int size, String base) throws IOException, JSONException {
        JSONObject ai = object("ai.json");
        int own = userId.isEmpty() ? 0 : kept.size();
        int count = userId.isEmpty() ? 0 : own + ai.optInt("historyCount");
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < count && i < page * size; i++) {
            list.put(i < own ? new JSONObject().put("type", 1).put("prompt", kept.get(i).optString("prompt")).put("styleId", 1)
                    .put("result", kept.get(i).optString("url"))
                    : new JSONObject().put("type", 1).put("prompt", "work " + (i - own + 1)).put("styleId", 1)
                    .put("result", imageUrl(base, ai.optString("color"), 512, 512)));
        }
        return new JSONObject().put("list", list);
    }

    /** Works of a user: the kept results, then worksCount works of type 0 (none without a user id), one page of them from page 1. */
    private JSONObject works(String userId, int page, int size, String base) throws IOException, JSONException {
        JSONObject ai = object("ai.json");
        int own = userId.isEmpty() ? 0 : kept.size();
        int count = userId.isEmpty() ? 0 : own + ai.optInt("worksCount");
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < count && i < page * size; i++) {
            list.put(new JSONObject().put("id", i < own ? kept.get(i).optString("id") : String.valueOf(i - own + 1)).put("type", 0)
                    .put("status", 1).put("url", i < own ? kept.get(i).optString("url") : imageUrl(base, ai.optString("color"), 512, 512)));
        }
        return new JSONObject().put("list", list).put("total", count).put("isEnd", page * size >= count)
                .put("nextPageNum", page + 1);
    }

    /** The address of a plain image of one colour (#rrggbb), served by image(). */
    private static String imageUrl(String base, String color, int w, int h) {
        return base + "image/" + color.replace("#", "") + ".png?w=" + w + "&h=" + h;
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private JSONArray tags(int category) throws IOException, JSONException {
        JSONArray all = array("tags.json");
        JSONArray pictures = array("pictures.json");
        JSONArray tags = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject tag = all.getJSONObject(i);
            if (category != 0 && tag.optInt("category") != category) {
                continue;
            }
            int count = 0;
            for (int j = 0; j < pictures.length(); j++) {
                count += pictures.getJSONObject(j).optInt("tagId") == tag.optInt("id") ? 1 : 0;
            }
            tags.put(new JSONObject().put("id", tag.optInt("id")).put("name", tag.optString("name")).put("count", count));
        }
        return tags;
    }

    private JSONObject pictures(int tagId, int cursor, int size, String base) throws IOException, JSONException {
        JSONArray all = array("pictures.json");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (tagId == 0 || all.getJSONObject(i).optInt("tagId") == tagId) {
                matching.put(picture(all.getJSONObject(i), base));
            }
        }
        JSONArray page = slice(matching, cursor, size);
        return new JSONObject().put("list", page).put("nextCursor", cursor + page.length())
                .put("isEnd", cursor + page.length() >= matching.length());
    }

    /** A picture of the data with its image addresses: one plain image of its colour. */
    private static JSONObject picture(JSONObject item, String base) throws JSONException {
        JSONObject picture = new JSONObject(item.toString());
        String url = imageUrl(base, item.optString("color"), item.optInt("width", 360), item.optInt("height", 640));
        picture.put("previewUrl", url).put("originUrl", url).put("templateUrl", url).put("url", url);
        return picture;
    }

    private JSONObject createPage(String base) throws IOException, JSONException {
        JSONObject page = object("create.json");
        JSONArray banners = page.optJSONArray("banners");
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            banner.put("imageUrl", imageUrl(base, banner.optString("color"), 720, 320));
        }
        return page;
    }

    /**
     * Classifies of the data: the one whose classifyId is id, with its wallpapers from startFrom; else those of
     * category id (all when id is 0), num from startFrom, each with its first num wallpapers.
     */
    private JSONObject classifyPage(int id, int startFrom, int num, String base) throws IOException, JSONException {
        JSONArray all = array("classify.json");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optInt("classifyId") == id) {
                chosen.put(withWallpapers(all.getJSONObject(i), startFrom, num, base));
            }
        }
        if (chosen.length() == 0) {
            for (int i = 0; i < all.length(); i++) {
                if (id == 0 || all.getJSONObject(i).optInt("categoryId") == id) {
                    chosen.put(all.getJSONObject(i));
                }
            }
            JSONArray page = slice(chosen, startFrom, num);
            chosen = new JSONArray();
            for (int i = 0; i < page.length(); i++) {
                chosen.put(withWallpapers(page.getJSONObject(i), 0, num, base));
            }
        }
        return new JSONObject().put("classifyList", chosen).put("total", chosen.length());
    }

    private JSONObject withWallpapers(JSONObject classify, int startFrom, int num, String base) throws IOException, JSONException {
        JSONArray pictures = array("pictures.json");
        JSONArray own = new JSONArray();
        for (int i = 0; i < pictures.length(); i++) {
            if (pictures.getJSONObject(i).optInt("classifyId") == classify.optInt("classifyId")) {
                own.put(picture(pictures.getJSONObject(i), base));
            }
        }
        JSONObject entry = new JSONObject(classify.toString()).put("wallpaperVos", slice(own, startFrom, num));
        if (own.length() > 0) {
            entry.put("banner", own.getJSONObject(0).optString("previewUrl")).put("icon", own.getJSONObject(0).optString("previewUrl"));
        }
        return entry;
    }

    private JSONObject wallpaperList(int page, int pageSize, String base) throws IOException, JSONException {
        JSONArray all = array("pictures.json");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            list.put(new JSONObject().put("url", picture(all.getJSONObject(i), base).optString("url")));
        }
        return new JSONObject().put("wallpaperList", slice(list, (Math.max(page, 1) - 1) * pageSize, pageSize));
    }

    private JSONObject createTask(Map<String, String> q) throws JSONException {
        String id = "task" + ids.incrementAndGet();
        tasks.put(id, new JSONObject().put("ratio", q.get("ratio")).put("prompt", q.get("prompt")).put("asked", 0));
        return new JSONObject().put("id", id);
    }

    /** A created task is running when first asked about, then done: one plain picture of the configured colour. */
    private JSONObject aiResult(String id, String base) throws IOException, JSONException {
        JSONObject task = id == null ? null : tasks.get(id);
        JSONObject ai = object("ai.json");
        if (task == null) {
            return new JSONObject().put("code", ai.optInt("unknownTaskCode")).put("msg", ai.optString("unknownTaskMessage"));
        }
        int asked = task.optInt("asked");
        task.put("asked", asked + 1);
        if (asked == 0) {
            return new JSONObject().put("code", 411).put("msg", "running");
        }
        // The app sends its PictureRatio value: 2 square, 3 landscape, 4 vertical.
        String ratio = RATIOS.getOrDefault(task.optString("ratio"), "");
        int side = ai.optInt("longSide", 1024);
        int w = side;
        int h = side;
        String[] parts = ratio.split(":");
        if (parts.length == 2 && num(parts[0], 0) > 0 && num(parts[1], 0) > 0) {
            int a = num(parts[0], 1);
            int b = num(parts[1], 1);
            w = a >= b ? side : side * a / b;
            h = a >= b ? side * b / a : side;
        }
        String url = imageUrl(base, ai.optString("color"), w, h);
        if (!task.has("result")) {
            // A numeric id, as the app's works and its save take one, apart from the data's works.
            task.put("result", String.valueOf(100000 + ids.incrementAndGet()));
            results.put(task.getString("result"), new JSONObject().put("id", task.getString("result")).put("url", url)
                    .put("prompt", task.optString("prompt")));
        }
        JSONObject item = new JSONObject().put("id", task.getString("result")).put("url", url).put("width", w).put("height", h);
        return ok(new JSONObject().put("items", new JSONArray().put(item)));
    }

    /** Sign-in is not rebuilt: every login is refused as not signed in. */
    private JSONObject account(String path, JSONObject body) throws IOException, JSONException {
        JSONObject account = object("account.json");
        return new JSONObject().put("code", account.optInt("refusedCode")).put("message", account.optString("refusedMessage"));
    }

    // ---- the signed requester (app.net.api.NetworkManager mode 1) of the AI/shop host ----

    private JSONObject signed(String path, JSONObject body, String base) throws IOException, JSONException {
        Object data;
        long now = System.currentTimeMillis();
        if (path.equals("v1/wallpaper/list")) {
            data = classifyPage(body.optInt("classifyId"), body.optInt("startFrom"), body.optInt("num", 20), base);
        } else if (path.equals("v1/wallpaper/classify/list")) {
            data = classifyPage(0, body.optInt("startFrom"), body.optInt("num", 100), base);
        } else if (path.equals("camera/api/activity/banner/types/list")) {
            data = bannerTypes(body.optJSONArray("bannerTypeList"), base);
        } else if (path.equals("app/update")) {
            data = update(body, base);
        } else if (path.startsWith("stream/v3/has/")) {
            // Not VIP; the answer carries no vendor signature.
            data = new JSONObject().put("has", 0).put("endTime", 0).put("timestamp", now).put("signature", "");
        } else if (path.equals("stream/v2/goods")) {
            data = array("goods.json");
        } else if (path.equals("stream/v2/buy") || path.equals("stream/cycle/buy")) {
            data = buy(body, now);
        } else if (path.equals("stream/v1/orderList")) {
            data = orderPage(body.optString("userId"), body.optInt("page", 1), body.optInt("pageSize", 10), now);
        } else if (path.startsWith("stream/v2/refund/")) {
            // Nothing was paid, so nothing is refunded.
            data = new JSONObject().put("orderId", body.optString("orderId")).put("refundResult", false)
                    .put("timestamp", now).put("signature", "");
        } else {
            return null;
        }
        return new JSONObject().put("code", 1).put("logId", ids.incrementAndGet()).put("message", "ok").put("data", data);
    }

    /** The update check: the version of update.json is offered when it is newer than the caller's versionCode. */
    private JSONObject update(JSONObject body, String base) throws IOException, JSONException {
        JSONObject update = object("update.json");
        String pkg = body.optString("packageName");
        int version = update.optInt("versionCode");
        boolean newer = version > body.optInt("versionCode");
        JSONObject offer = new JSONObject().put("packageName", pkg).put("version", version).put("updatable", newer);
        if (newer) {
            offer.put("kind", "apk").put("title", update.optString("title")).put("message", update.optString("message"))
                    .put("positiveText", update.optString("positiveText")).put("enabled", true).put("fileName", pkg + "-" + version + ".apk")
                    .put("downloadUrl", base + "app/package/" + pkg + "-" + version + ".apk");
        }
        return offer;
    }

    /** A plain package file: a zip whose one entry names the package file asked for. */
    private static byte[] packageFile(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("package.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private JSONArray bannerTypes(JSONArray wanted, String base) throws IOException, JSONException {
        JSONArray all = array("promotions.json");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            int type = all.getJSONObject(i).optInt("bannerType");
            for (int j = 0; wanted != null && j < wanted.length(); j++) {
                if (wanted.optInt(j) == type) {
                    chosen.put(all.getJSONObject(i));
                }
            }
            JSONArray list = all.getJSONObject(i).optJSONArray("list");
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject banner = list.getJSONObject(j);
                banner.put("bannerUrl", imageUrl(base, banner.optString("color"), 720, 320));
            }
        }
        return chosen;
    }

    /** Keeps an unpaid order of the goods asked for. */
    private JSONObject buy(JSONObject body, long now) throws IOException, JSONException {
        JSONObject goods = findGoods(body.optString("goodsId"));
        String orderId = "order" + ids.incrementAndGet();
        orders.add(new JSONObject().put("orderId", orderId).put("userId", body.optString("userId"))
                .put("goodsId", body.optString("goodsId")).put("goodsName", goods == null ? "" : goods.optString("goodsName"))
                .put("price", goods == null ? "" : goods.optString("price")).put("channelId", body.optString("channelId"))
                .put("orderStatus", 0).put("payTime", 0).put("startTime", 0).put("endTime", 0).put("createTime", now));
        return new JSONObject().put("prepayid", orderId).put("timestamp", now).put("signature", "");
    }

    private JSONObject findGoods(String goodsId) throws IOException, JSONException {
        JSONArray groups = array("goods.json");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray goods = groups.getJSONObject(i).optJSONArray("goods");
            for (int j = 0; goods != null && j < goods.length(); j++) {
                if (goods.getJSONObject(j).optString("goodsId").equals(goodsId)) {
                    return goods.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private JSONObject orderPage(String userId, int page, int pageSize, long now) throws JSONException {
        JSONArray own = new JSONArray();
        for (JSONObject order : orders) {
            if (order.optString("userId").equals(userId)) {
                own.put(order);
            }
        }
        int from = (Math.max(page, 1) - 1) * pageSize;
        return new JSONObject().put("items", slice(own, from, pageSize)).put("isEnd", from + pageSize >= own.length())
                .put("timestamp", now).put("signature", "");
    }

    // ---- helpers ----

    private JSONArray array(String name) throws IOException, JSONException {
        return new JSONArray(read(name));
    }

    private JSONObject object(String name) throws IOException, JSONException {
        return new JSONObject(read(name));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private static JSONArray slice(JSONArray array, int from, int count) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < array.length() && page.length() < count; i++) {
            page.put(array.get(i));
        }
        return page;
    }

    private static int num(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The packed request body: raw deflate of a two-byte length and the JSON text. */
    private static JSONObject unpack(byte[] raw) throws IOException, JSONException {
        if (raw.length == 0) {
            return new JSONObject();
        }
        try (InputStream in = new InflaterInputStream(new java.io.ByteArrayInputStream(raw), new Inflater(true))) {
            byte[] plain = in.readAllBytes();
            return new JSONObject(new String(plain, 2, plain.length - 2, StandardCharsets.UTF_8));
        }
    }

    /** The packed answer: raw deflate of the JSON text. */
    private static byte[] pack(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            deflater.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A plain PNG of one colour (hex rrggbb), w by h pixels as asked (at most 2048). */
    private static byte[] image(String hex, Map<String, String> q) throws IOException {
        int w = Math.min(Math.max(num(q.get("w"), 64), 1), 2048);
        int h = Math.min(Math.max(num(q.get("h"), 64), 1), 2048);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(hex.length() == 6 ? hex : "808080", 16)).getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        System.out.println("back-end: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
