// Stand-in for the app's backend (the server behind api/ApiService.kt): an in-memory HTTP server
// on 127.0.0.1 that does the work of each endpoint the app's jobs call. Reference data (regions,
// brands, years, places, categories, prices) comes from stubs/server/data.
package forklift.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ForkliftServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Object VOID = new Object();
    static final long DAY = 86400000L;
    private static ForkliftServer shared;

    final HttpServer http;
    final String base;
    final JsonObject config = json("config.json").getAsJsonObject(), brands = json("brands.json").getAsJsonObject(),
            years = json("years.json").getAsJsonObject();
    final JsonArray regions = json("regions.json").getAsJsonArray(), places = json("places.json").getAsJsonArray();
    final Map<String, Map<Integer, Map<String, Object>>> db = new HashMap<>();
    final Map<String, Integer> nextId = new HashMap<>();
    final Map<Integer, byte[]> blobs = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Random random = new Random();

    interface Route { Object run(Req r) throws Exception; }

    /** An HTTP error status instead of a JSON reply. */
    static class Status { final int code; Status(int code) { this.code = code; } }

    /** Starts (once per JVM) the server on a free loopback port, points forklift.baseUrl and wechat.api at it, returns that URL. */
    public static synchronized String start() throws IOException {
        if (shared == null) shared = new ForkliftServer(0);
        System.setProperty("forklift.baseUrl", shared.base);
        System.setProperty("wechat.api", shared.base); // its sns/ routes stand in for WeChat's OAuth server
        return shared.base;
    }

    /** The last SMS code sent to a phone (what the user would read from the SMS). */
    public static synchronized String smsCode(String phone) { return shared.smsCodes.get(phone); }

    /** What WeChat Pay's notification would do: marks the order (its prepayId) paid. Only a test calls this. */
    public static void markPaid(String orderId) { shared.paid(orderId); }

    public static void main(String[] args) throws IOException {
        ForkliftServer s = new ForkliftServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("forklift stand-in server: " + s.base);
    }

    ForkliftServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/files/")) {
                // Image-service suffixes such as "!auto" or "!300auto" are ignored.
                String[] seg = path.split("/");
                byte[] b = blobs.get(Integer.parseInt(seg[2]));
                String name = seg.length > 3 ? seg[3].replaceAll("!.*", "") : "";
                send(ex, b == null ? 404 : 200, mime(name), b == null ? new byte[0] : b);
                return;
            }
            if (path.startsWith("/download/")) {
                InputStream in = getClass().getResourceAsStream("data/downloads/" + path.substring(10).replace("/", ""));
                send(ex, in == null ? 404 : 200, "application/vnd.android.package-archive", in == null ? new byte[0] : read(in));
                return;
            }
            Route route = routes.get(path.replaceAll("^/+", ""));
            if (route == null) { send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8)); return; }
            Req r = new Req(ex);
            Object out;
            synchronized (this) { out = route.run(r); }
            if (out instanceof Status) send(ex, ((Status) out).code, "text/plain", new byte[0]);
            else send(ex, 200, "application/json; charset=utf-8", out == VOID ? new byte[0] : G.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    JsonElement json(String name) {
        return JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("data/" + name), StandardCharsets.UTF_8));
    }

    /** Query, form-urlencoded and multipart parameters of a request, and its uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            else if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        void multipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int pos = indexOf(b, delim, 0); pos >= 0; ) {
                int start = pos + delim.length + 2, next = indexOf(b, delim, start);
                if (next < 0 || start > b.length) break;
                int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) { files.put(name, content); fileNames.put(name, file); }
                else {
                    String v = new String(content, StandardCharsets.UTF_8);
                    // Retrofit's Gson converter sends @PartMap values as JSON.
                    p.put(name, head.toLowerCase().contains("application/json") && v.startsWith("\"") ? G.fromJson(v, String.class) : v);
                }
                pos = next;
            }
        }

        static String attr(String head, String a) {
            Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] b, byte[] x, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= b.length - x.length; i++) {
                for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
                return i;
            }
            return -1;
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; } }

        boolean has(String k) { return !s(k).isEmpty(); }

        int page() { return Math.max(i("page"), 1); }

        int size(int dflt) { return i("size") > 0 ? i("size") : dflt; }
    }

    // ---------------------------------------------------------------- store

    Map<Integer, Map<String, Object>> table(String t) { return db.computeIfAbsent(t, k -> new LinkedHashMap<>()); }

    Map<String, Object> insert(String t, Map<String, Object> row) {
        int id = nextId.merge(t, 1, Integer::sum);
        row.put("id", id);
        row.putIfAbsent("addtime", now());
        table(t).put(id, row);
        return row;
    }

    Map<String, Object> get(String t, int id) { return table(t).get(id); }

    List<Map<String, Object>> rows(String t, Predicate<Map<String, Object>> f) {
        return table(t).values().stream().filter(f).collect(Collectors.toList());
    }

    Map<String, Object> first(String t, Predicate<Map<String, Object>> f) {
        return table(t).values().stream().filter(f).findFirst().orElse(null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static long now() { return System.currentTimeMillis(); }

    static int n(Object o) { return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(o.toString()); }

    static long l(Object o) { return o == null ? 0 : ((Number) o).longValue(); }

    static String str(Object o) { return o == null ? "" : o.toString(); }

    static <T> List<T> page(List<T> all, Req r, int dflt) {
        int size = r.size(dflt), from = (r.page() - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<Integer> ids(String csv) {
        List<Integer> r = new ArrayList<>();
        for (String s : csv.split(",")) if (s.trim().matches("\\d+") && !s.trim().equals("0")) r.add(Integer.parseInt(s.trim()));
        return r;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("code", 0, "message", "成功");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> fail(int code, String message) { return m("code", code, "message", message); }

    static String ago(long t) {
        long d = now() - t;
        return d < 60000 ? "刚刚" : d < 3600000 ? d / 60000 + "分钟前" : d < DAY ? d / 3600000 + "小时前"
                : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- users

    Map<String, Object> user(int id) { return get("users", id); }

    Map<String, Object> userByPhone(String phone) { return first("users", u -> phone.equals(u.get("mobile"))); }

    Map<String, Object> newUser(String phone, String unionid, String nickname, String avatar) {
        Map<String, Object> u = insert("users", m("mobile", phone, "unionid", unionid, "headimgurl", avatar, "htime", 0L,
                "content", "", "erweima", "", "banner", "", "address", "", "latitude", "", "longitude", "", "jubaocount", 0, "ban_until", 0L));
        u.put("nickname", nickname.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname);
        u.put("jiguang_name", "chanche@" + u.get("id"));
        return u;
    }

    boolean vip(Map<String, Object> u) { return u != null && l(u.get("htime")) > now() / 1000; }

    int dealer(int userid) { Map<String, Object> s = first("sellers", x -> n(x.get("userid")) == userid); return s == null ? 0 : n(s.get("dealer")); }

    Map<String, Object> entity(Map<String, Object> u) {
        long ban = l(u.get("ban_until")) - now();
        return m("userid", u.get("id"), "nickname", u.get("nickname"), "mobile", u.get("mobile"), "headimgurl", u.get("headimgurl"),
                "jiguang_name", u.get("jiguang_name"), "unionId", u.get("unionid"), "vip", vip(u) ? 1 : 0, "dealer", dealer(n(u.get("id"))),
                "jinyanInfo", m("isZaishou", ban <= 0, "jinyan_day", ban <= 0 ? 0 : (int) ((ban + DAY - 1) / DAY)));
    }

    Map<String, Object> brief(Map<String, Object> u) {
        return u == null ? m() : m("userid", u.get("id"), "nickname", u.get("nickname"), "headimgurl", u.get("headimgurl"),
                "mobile", u.get("mobile"), "jiguang_name", u.get("jiguang_name"));
    }

    boolean follows(int a, int b) { return follow(a, b) != null; }

    Map<String, Object> follow(int a, int b) { return first("follows", f -> n(f.get("userid")) == a && n(f.get("sub_userid")) == b); }

    /** Why the user may not post now (code, message), or null. Free users get a few posts a day. */
    Map<String, Object> postBlock(int userid) {
        Map<String, Object> u = user(userid);
        if (u == null) return fail(3, "请先登录");
        long ban = l(u.get("ban_until")) - now();
        if (ban > 0) return fail(2, "由于你发布的信息扰乱了用户体验，禁言还剩" + (ban + DAY - 1) / DAY + "天");
        int free = config.get("freeDailyPosts").getAsInt();
        long today = now() - (now() + TimeZone.getDefault().getOffset(now())) % DAY;
        if (!vip(u) && dealer(userid) != 2 && rows("cars", c -> n(c.get("userid")) == userid && l(c.get("addtime")) >= today).size() >= free)
            return fail(1, "您每天只能发布" + free + "条信息，开通会员或认证经销商后不限制");
        return null;
    }

    // ---------------------------------------------------------------- files, places, regions

    Map<String, Object> store(Req r, int userid) {
        if (r.files.isEmpty()) return null;
        String key = r.files.keySet().iterator().next();
        String name = r.fileNames.get(key).replaceAll("[^A-Za-z0-9._-]", "");
        Map<String, Object> f = insert("files", m("userid", userid, "name", name.isEmpty() ? "file" : name));
        blobs.put(n(f.get("id")), r.files.get(key));
        f.put("url", base + "/files/" + f.get("id") + "/" + f.get("name"));
        return f;
    }

    String url(int fileId) { Map<String, Object> f = get("files", fileId); return f == null ? "" : str(f.get("url")); }

    /** Province and city (ids and names) named in an address, from regions.json. */
    String[] region(String address) {
        String[] r = {"", "", "", ""};
        for (JsonElement e : regions) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement c : p.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (address.contains(city.get("name").getAsString().replace("市", "")))
                    return new String[]{p.get("id").getAsString(), city.get("id").getAsString(), p.get("name").getAsString(), city.get("name").getAsString()};
            }
            if (r[0].isEmpty() && address.contains(p.get("name").getAsString())) r = new String[]{p.get("id").getAsString(), "", p.get("name").getAsString(), ""};
        }
        return r;
    }

    static double dist(JsonObject p, double lat, double lng) {
        double a = p.get("lat").getAsDouble() - lat, b = (p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return a * a + b * b;
    }

    static Map<String, Object> place(JsonObject p) {
        return m("title", p.get("title").getAsString(), "address", p.get("address").getAsString(),
                "location", m("lat", p.get("lat").getAsDouble(), "lng", p.get("lng").getAsDouble()));
    }

    JsonObject brand(String id) {
        for (JsonElement e : brands.getAsJsonArray("brands")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    String modelName(String brandId, int id) {
        JsonObject b = brand(brandId);
        if (b != null) for (JsonElement e : b.getAsJsonArray("models")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        return "";
    }

    String tonnageName(int id) {
        for (JsonElement e : brands.getAsJsonArray("tonnages")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("name").getAsString();
        return "";
    }

    // ---------------------------------------------------------------- listings

    String carName(Map<String, Object> c) {
        JsonObject b = brand(str(c.get("pinpai")));
        String model = modelName(str(c.get("pinpai")), n(c.get("number")));
        return (b == null ? "" : b.get("name").getAsString()) + (model.isEmpty() ? tonnageName(n(c.get("tonnage"))) : model);
    }

    List<Map<String, Object>> pics(Map<String, Object> c, String key) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object id : (List<?>) c.get(key)) r.add(m("id", String.valueOf(id), "savename", url(n(id)), "status", "1"));
        return r;
    }

    List<Map<String, Object>> videos(Map<String, Object> c) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object id : (List<?>) c.get("videos")) r.add(m("id", n(id), "osspath", url(n(id))));
        return r;
    }

    Map<String, Object> cover(Map<String, Object> c) {
        List<?> imgs = (List<?>) c.get("images");
        return imgs.isEmpty() ? null : m("id", n(imgs.get(0)), "savename", url(n(imgs.get(0))), "status", 1);
    }

    Map<String, Object> salesCar(Map<String, Object> c) {
        return m("id", String.valueOf(c.get("id")), "name", carName(c), "price", c.get("price"), "year", c.get("year"), "content", c.get("content"),
                "address", c.get("address"), "provinceName", c.get("provinceName"), "cityName", c.get("cityName"),
                "addtime_format", ago(l(c.get("reftime"))), "pic_img", pics(c, "images"), "picfmid_img", cover(c), "videoList", videos(c),
                "userInfo", brief(user(n(c.get("userid")))));
    }

    Map<String, Object> myCar(Map<String, Object> c) {
        Map<String, Object> r = salesCar(c);
        r.remove("userInfo");
        r.putAll(m("type", c.get("type"), "isensure", "0", "count", c.get("views"), "pic_img_count", ((List<?>) c.get("images")).size()));
        return r;
    }

    boolean matches(Map<String, Object> c, Req r) {
        int age = Calendar.getInstance().get(Calendar.YEAR) - n(c.get("year"));
        if (r.has("yearid")) for (JsonElement e : years.getAsJsonArray("scopes")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(r.s("yearid")) && (age < s.get("min").getAsInt() || age >= s.get("max").getAsInt())) return false;
        }
        return (!r.has("brandid") || r.s("brandid").equals(str(c.get("pinpai"))))
                && (!r.has("tonnageid") || r.i("tonnageid") == n(c.get("tonnage")))
                && (!r.has("numberid") || r.i("numberid") == n(c.get("number")))
                && (!r.has("provinceid") || r.s("provinceid").equals(c.get("provinceid")))
                && (!r.has("cityid") || r.s("cityid").equals(c.get("cityid")))
                && (!"5".equals(r.s("order")) || !"0".equals(c.get("price")));
    }

    /**
     * On-sale listings for a viewer, filtered and sorted as asked. A non-member does not see other
     * users' listings of the last memberDelayMinutes (config.json, or the system property
     * forklift.memberDelayMinutes); those are counted in [1].
     */
    Object[] listing(Req r, boolean subscribed) {
        int viewer = r.i("userid");
        long since = now() - Long.getLong("forklift.memberDelayMinutes", config.get("memberDelayMinutes").getAsLong()) * 60000;
        boolean member = vip(user(viewer));
        List<Map<String, Object>> all = rows("cars", c -> "0".equals(c.get("type")) && matches(c, r)
                && (!subscribed || follows(viewer, n(c.get("userid")))));
        List<Map<String, Object>> shown = all.stream().filter(c -> member || n(c.get("userid")) == viewer || l(c.get("reftime")) < since)
                .collect(Collectors.toList());
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(c -> -l(c.get("reftime")));
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(c -> Double.parseDouble(str(c.get("price"))));
        Comparator<Map<String, Object>> byYear = Comparator.comparingInt(c -> n(c.get("year")));
        switch (r.s("order")) {
            case "1": shown.sort(byPrice.thenComparing(byTime)); break;
            case "2": shown.sort(byPrice.reversed().thenComparing(byTime)); break;
            case "3": shown.sort(byYear.reversed().thenComparing(byTime)); break;
            case "4": shown.sort(byYear.thenComparing(byTime)); break;
            default: shown.sort(byTime);
        }
        // [2]: the newest listing the viewer may see, whatever the filters, for the new-listing badge.
        int newest = rows("cars", c -> "0".equals(c.get("type")) && (!subscribed || follows(viewer, n(c.get("userid"))))
                && (member || n(c.get("userid")) == viewer || l(c.get("reftime")) < since)).stream().mapToInt(c -> n(c.get("id"))).max().orElse(0);
        return new Object[]{shown, all.size() - shown.size(), newest};
    }

    @SuppressWarnings("unchecked")
    Object carList(Req r, boolean subscribed) {
        Object[] l = listing(r, subscribed);
        List<Map<String, Object>> shown = (List<Map<String, Object>>) l[0];
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> c : page(shown, r, 15)) data.add(salesCar(c));
        return ok("maxid", l[2], "notshow", l[1], "data", data);
    }

    Object saveCar(Req r, Map<String, Object> c) {
        String[] reg = region(r.s("address"));
        String price = r.s("price").replaceAll("[^0-9.]", "");
        c.putAll(m("pinpai", r.s("pinpai"), "tonnage", r.i("tonnage"), "number", r.i("number"), "year", r.s("year"),
                "price", price.isEmpty() || Double.parseDouble(price) == 0 ? "0" : price, "content", r.s("content"), "address", r.s("address"),
                "latitude", r.s("latitude"), "longitude", r.s("longitude"), "phone", r.s("phone"), "provinceid", reg[0], "cityid", reg[1],
                "provinceName", reg[2], "cityName", reg[3], "images", ids(r.s("imglist"))));
        List<Integer> videos = ids(r.s("videolist"));
        for (Object v : (List<?>) c.getOrDefault("videos", new ArrayList<>())) if (!videos.contains(n(v))) videos.add(n(v));
        c.put("videos", videos);
        return ok("imageid", c.get("id"));
    }

    Map<String, Object> ownCar(Req r) {
        Map<String, Object> c = get("cars", r.i("carid"));
        return c != null && n(c.get("userid")) == r.i("userid") ? c : null;
    }

    // ---------------------------------------------------------------- circle

    Map<String, Object> category(int id) {
        for (JsonElement e : config.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id)
                return m("id", id, "title", c.get("title").getAsString(), "sortid", c.get("sortid").getAsInt(), "selected", false,
                        "qzcount", rows("posts", p -> n(p.get("cateid")) == id).size());
        }
        return null;
    }

    Map<String, Object> replyUser(Map<String, Object> x) {
        Map<String, Object> u = user(n(x.get("userid")));
        return m("id", x.get("id"), "qzid", x.get("qzid"), "userid", x.get("userid"), "remarks", x.get("remarks"), "isshow", 1, "reason", "",
                "addtime", String.valueOf(x.get("addtime")), "image_src", u == null ? "" : u.get("headimgurl"),
                "mobile", u == null ? "" : u.get("mobile"), "realname", u == null ? "" : u.get("nickname"));
    }

    Map<String, Object> reply(Map<String, Object> x) {
        List<Map<String, Object>> subs = rows("replies", y -> n(y.get("replyid")) == n(x.get("id")));
        Map<String, Object> r = replyUser(x);
        r.putAll(m("addtime_str", ago(l(x.get("addtime"))), "ReplyListCount", subs.size(),
                "ReplyList", subs.stream().limit(2).map(this::replyUser).collect(Collectors.toList())));
        return r;
    }

    Map<String, Object> circle(Map<String, Object> p) {
        Map<String, Object> u = user(n(p.get("userid")));
        List<Map<String, Object>> imgs = new ArrayList<>(), vids = new ArrayList<>();
        for (Object id : (List<?>) p.get("images")) imgs.add(picBean(p, n(id), imgs.size()));
        if (n(p.get("video")) > 0) vids.add(picBean(p, n(p.get("video")), 0));
        List<Map<String, Object>> top = rows("replies", y -> n(y.get("qzid")) == n(p.get("id")) && n(y.get("replyid")) == 0);
        Map<String, Object> view = !imgs.isEmpty() ? imgs.get(0) : !vids.isEmpty() ? vids.get(0) : null;
        return m("id", p.get("id"), "userid", p.get("userid"), "cateid", p.get("cateid"), "title", p.get("title"), "remarks", p.get("remarks"),
                "address", p.get("address"), "latitude", p.get("latitude"), "longitude", p.get("longitude"), "isshow", 1, "reason", "",
                "addtime", String.valueOf(p.get("addtime")), "addtime_str", ago(l(p.get("addtime"))), "viewcount", p.get("viewcount"),
                "imageid", imgs.isEmpty() ? 0 : imgs.get(0).get("id"), "imgList", imgs, "videoList", vids,
                "replycount", rows("replies", y -> n(y.get("qzid")) == n(p.get("id"))).size(),
                "qzReply", top.isEmpty() ? null : reply(top.get(top.size() - 1)),
                "userInfo", m("userid", p.get("userid"), "image_src", u == null ? "" : u.get("headimgurl"),
                        "mobile", u == null ? "" : u.get("mobile"), "realname", u == null ? "" : u.get("nickname")),
                "viewImg", view == null ? null : m("id", view.get("id"), "filepath", view.get("filepath"), "isshow", 1),
                "Category", category(n(p.get("cateid"))));
    }

    Map<String, Object> picBean(Map<String, Object> p, int file, int sort) {
        Map<String, Object> f = get("files", file);
        return m("id", file, "qzid", p.get("id"), "userid", p.get("userid"), "filename", f == null ? "" : f.get("name"), "filepath", url(file),
                "osspath", url(file), "iscompleted", 1, "isshow", 1, "reason", "", "sortid", sort, "usercount", 0);
    }

    // ---------------------------------------------------------------- orders

    Map<String, Object> order(int userid, String kind, int month, String money) {
        Map<String, Object> o = insert("orders", m("userid", userid, "kind", kind, "month", month, "money", money, "paid", false));
        // The prepayId is made up here from the order row, and no request goes to WeChat Pay,
        // which issues real prepay ids through its unified-order API. So an order is paid only
        // when markPaid is called. partnerId is a fixed word rather than a merchant id. The sign
        // is a SHA-256 hash of appId, order id, nonce and timestamp, not a signature over the
        // fields under a merchant key as WeChat Pay's is.
        String orderId = "FK" + o.get("id") + Long.toString(now(), 36), nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(now() / 1000);
        o.put("orderid", orderId);
        String appId = config.get("wxAppId").getAsString();
        return ok("appId", appId, "partnerId", "forklift", "prepayId", orderId, "nonceStr", nonce, "timeStamp", ts, "packageValue", "Sign=WXPay",
                "sign", sha(appId + orderId + nonce + ts).substring(0, 32).toUpperCase());
    }

    /** Price of a VIP term in yuan: config.json's vipPrices, else the one-month price times the months. */
    int vipPrice(int month) {
        JsonObject prices = config.getAsJsonObject("vipPrices");
        return prices.has("" + month) ? prices.get("" + month).getAsInt() : prices.get("1").getAsInt() * month;
    }

    synchronized void paid(String orderId) {
        Map<String, Object> o = first("orders", x -> orderId.equals(x.get("orderid")));
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) return;
        o.put("paid", true);
        Map<String, Object> u = user(n(o.get("userid")));
        if ("vip".equals(o.get("kind")))
            u.put("htime", Math.max(l(u.get("htime")), now() / 1000) + n(o.get("month")) * 30L * 86400);
    }

    void notice(int userid, String content) { insert("notices", m("userid", userid, "content", content, "read", false)); }

    // ---------------------------------------------------------------- routes

    void on(String path, Route r) { routes.put(path, r); }

    void routes() {
        // --- account
        on("mobile/code", r -> {
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(r.s("phone"), code);
            System.out.println("[forklift-server] SMS to " + r.s("phone") + ": code " + code);
            return VOID;
        });
        on("users/login/mobile", r -> {
            if (!r.has("code") || !r.s("code").equals(smsCodes.get(r.s("phone")))) return fail(1, "验证码错误");
            smsCodes.remove(r.s("phone"));
            Map<String, Object> u = userByPhone(r.s("phone"));
            return ok("data", entity(u != null ? u : newUser(r.s("phone"), null, "", "")));
        });
        on("mobile/check", r -> {
            if (!r.has("code") || !r.s("code").equals(smsCodes.get(r.s("phone")))) return new Status(400);
            smsCodes.remove(r.s("phone"));
            Map<String, Object> u = user(r.i("userid")), other = userByPhone(r.s("phone"));
            if (u != null && other == null) u.put("mobile", r.s("phone"));
            return VOID;
        });
        on("user/isbind", r -> {
            Map<String, Object> u = r.has("unionid") ? first("users", x -> r.s("unionid").equals(x.get("unionid"))) : null;
            return u == null ? null : entity(u);
        });
        on("user/bind", r -> {
            if (!r.has("code") || !r.s("code").equals(smsCodes.get(r.s("phone")))) return fail(1, "验证码错误");
            smsCodes.remove(r.s("phone"));
            Map<String, Object> u = userByPhone(r.s("phone"));
            if (u == null) u = newUser(r.s("phone"), r.s("unionid"), r.s("nickname"), r.s("headimgurl"));
            else if (u.get("unionid") != null && !r.s("unionid").equals(u.get("unionid"))) return fail(2, "该手机号已绑定其他微信");
            u.put("unionid", r.s("unionid"));
            if (str(u.get("headimgurl")).isEmpty()) u.put("headimgurl", r.s("headimgurl"));
            return ok("data", entity(u));
        });
        // WeChat's OAuth endpoints as the WeChat app stand-in's code resolves: one code, one WeChat account.
        on("sns/oauth2/access_token", r -> m("access_token", "at_" + r.s("code"), "openid", "openid_" + r.s("code"),
                "unionid", "union_" + r.s("code"), "expires_in", 7200, "scope", "snsapi_userinfo"));
        // Like the access_token route above, this stub ignores the app id, secret and access token
        // that WeChat's OAuth server checks. Any code is accepted, as often as it is sent, and
        // always gives the same openid and unionid, whereas WeChat accepts each code once. The
        // userinfo reply is rebuilt from the openid alone, with an empty head image.
        on("sns/userinfo", r -> {
            String code = r.s("openid").replaceFirst("^openid_", "");
            return m("openid", r.s("openid"), "unionid", "union_" + code, "nickname", "微信用户" + code, "headimgurl", "");
        });
        on("users/tim/usersig", r -> {
            long expire = now() / 1000 + 180 * 86400;
            String sig = sha(config.get("imSecret").getAsString() + r.s("userid") + expire);
            return ok("data", Base64.getEncoder().encodeToString((r.s("userid") + ":" + expire + ":" + sig).getBytes(StandardCharsets.UTF_8)));
        });
        on("user/jginfo", r -> {
            Map<String, Object> u = first("users", x -> r.s("uname").equals(x.get("jiguang_name")));
            return u == null ? fail(1, "用户不存在") : ok("data", brief(u));
        });
        // --- profile
        on("user/info", r -> {
            Map<String, Object> u = user(r.i("userid"));
            if (u == null) return fail(1, "用户不存在");
            int id = n(u.get("id"));
            Map<String, Object> info = ok();
            info.putAll(brief(u));
            info.putAll(m("content", u.get("content"), "erweima", u.get("erweima"), "banner", u.get("banner"), "address", u.get("address"),
                    "latitude", u.get("latitude"), "longitude", u.get("longitude"), "vip", vip(u) ? 1 : 0, "htime", l(u.get("htime")),
                    "dealer", dealer(id), "addtime", (int) ((now() - l(u.get("addtime"))) / DAY) + 1, "jubaocount", u.get("jubaocount"),
                    "sale_count", rows("cars", c -> n(c.get("userid")) == id && "0".equals(c.get("type"))).size(),
                    "sold_count", rows("cars", c -> n(c.get("userid")) == id && "1".equals(c.get("type"))).size(),
                    "post_count", rows("qiugou", q -> n(q.get("userid")) == id).size()));
            return info;
        });
        on("user/info/setcontent", r -> { user(r.i("userid")).put("content", r.s("content")); return ok(); });
        on("user/info/saveerweima", r -> { user(r.i("userid")).put("erweima", r.s("erweima")); return ok(); });
        on("user/info/setaddress", r -> {
            user(r.i("userid")).putAll(m("address", r.s("address"), "latitude", r.s("latitude"), "longitude", r.s("longitude")));
            return ok();
        });
        on("user/banner", r -> { Map<String, Object> u = user(r.i("userid")); return u == null ? fail(1, "用户不存在") : ok("data", u.get("banner")); });
        on("user/modifybanner", r -> {
            Map<String, Object> f = store(r, r.i("userid"));
            if (f == null) return fail(1, "没有文件");
            user(r.i("userid")).put("banner", f.get("url"));
            return ok("imageid", f.get("id"), "message", f.get("url"), "v1", f.get("url"));
        });
        on("user/imglist/getlist", r -> {
            List<Map<String, Object>> l = rows("album", a -> n(a.get("userid")) == r.i("userid"));
            l.sort(Comparator.comparingInt(a -> n(a.get("sort"))));
            return ok("data", l.stream().map(a -> m("id", a.get("id"), "resources", m("id", a.get("resid"), "osspath", url(n(a.get("resid"))))))
                    .collect(Collectors.toList()));
        });
        on("user/imglist/add", r -> {
            if (get("files", r.i("resid")) == null) return fail(1, "图片不存在");
            insert("album", m("userid", r.i("userid"), "resid", r.i("resid"), "sort", nextId.getOrDefault("album", 0) + 1));
            return ok();
        });
        on("user/imglist/update", r -> {
            Map<String, Object> a = get("album", r.i("id"));
            if (a == null || n(a.get("userid")) != r.i("userid") || get("files", r.i("resid")) == null) return fail(1, "图片不存在");
            a.put("resid", r.i("resid"));
            return ok();
        });
        on("user/imglist/remove", r -> {
            Map<String, Object> a = get("album", r.i("id"));
            if (a == null || n(a.get("userid")) != r.i("userid")) return fail(1, "图片不存在");
            table("album").remove(r.i("id"));
            return ok();
        });
        for (String dir : new String[]{"upper", "lower"}) on("user/imglist/" + dir, r -> {
            List<Map<String, Object>> l = rows("album", a -> n(a.get("userid")) == r.i("userid"));
            l.sort(Comparator.comparingInt(a -> n(a.get("sort"))));
            int i = l.indexOf(get("album", r.i("id"))), j = dir.equals("upper") ? i - 1 : i + 1;
            if (i < 0 || j < 0 || j >= l.size()) return fail(1, dir.equals("upper") ? "已经是第一张" : "已经是最后一张");
            Object s = l.get(i).get("sort");
            l.get(i).put("sort", l.get(j).get("sort"));
            l.get(j).put("sort", s);
            return ok();
        });
        // --- uploads
        Route upload = r -> {
            Map<String, Object> f = store(r, r.i("userid"));
            if (f == null) return fail(1, "没有文件");
            Map<String, Object> reply = ok("imageid", f.get("id"), "message", f.get("url"), "v1", f.get("url"), "url", f.get("url"));
            if (r.has("name") || r.has("num")) reply.put("idcard", m("name", r.s("name"), "num", r.s("num")));
            return reply;
        };
        on("uploadimage", upload);
        on("upload", upload);
        on("upload/file", upload);
        on("uploadvideo", r -> {
            Map<String, Object> f = store(r, r.i("userid"));
            if (f == null) return fail(1, "没有文件");
            Map<String, Object> c = ownCar(r);
            if (c != null) ((List<Object>) c.get("videos")).add(f.get("id"));
            return ok("imageid", f.get("id"), "message", f.get("url"), "v1", f.get("url"));
        });
        // --- listings
        on("car/list", r -> carList(r, false));
        on("car/subscribe/list", r -> carList(r, true));
        on("car/upcount", r -> {
            Object[] l = listing(r, "1".equals(r.s("type")));
            int last = r.has("maxid") ? r.i("maxid") : r.i("lastid");
            List<?> shown = (List<?>) l[0];
            return ok("count", shown.size(), "num", shown.stream().filter(c -> n(((Map<?, ?>) c).get("id")) > last).count(),
                    "maxid", shown.stream().mapToInt(c -> n(((Map<?, ?>) c).get("id"))).max().orElse(0));
        });
        on("car/addcar", r -> {
            Map<String, Object> block = postBlock(r.i("userid"));
            if (block != null) return block;
            return saveCar(r, insert("cars", m("userid", r.i("userid"), "type", "0", "reftime", now(), "views", 0, "jubaocount", 0)));
        });
        on("car/edit", r -> { Map<String, Object> c = ownCar(r); return c == null ? fail(1, "车源不存在") : saveCar(r, c); });
        on("car/info", r -> {
            Map<String, Object> c = get("cars", r.i("carid"));
            if (c == null) return fail(1, "车源不存在");
            if (n(c.get("userid")) != r.i("userid")) c.put("views", n(c.get("views")) + 1);
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (Object id : (List<?>) c.get("images")) imgs.add(m("id", n(id), "savename", url(n(id))));
            JsonObject b = brand(str(c.get("pinpai")));
            return ok("data", m("brandName", b == null ? "" : b.get("name").getAsString(), "numberName", modelName(str(c.get("pinpai")), n(c.get("number"))),
                    "tonnageName", tonnageName(n(c.get("tonnage"))), "year", c.get("year"), "price", Double.parseDouble(str(c.get("price"))),
                    "content", c.get("content"), "address", c.get("address"), "phone", c.get("phone"), "b_id", n(c.get("pinpai")),
                    "n_id", c.get("number"), "t_id", c.get("tonnage"), "picfmid", imgs.isEmpty() ? 0 : imgs.get(0).get("id"),
                    "cImages", imgs, "videoList", videos(c)));
        });
        on("car/addr", r -> {
            Map<String, Object> c = get("cars", r.i("carid"));
            return c == null ? fail(1, "车源不存在") : m("latitude", c.get("latitude"), "longitude", c.get("longitude"), "address", c.get("address"));
        });
        on("car/ref", r -> {
            Map<String, Object> c = ownCar(r);
            if (c == null) return fail(1, "车源不存在");
            if (!vip(user(r.i("userid")))) return fail(2, "开通会员后才能刷新车源");
            c.put("reftime", now());
            return ok("message", "刷新成功");
        });
        on("car/status", r -> {
            Map<String, Object> c = ownCar(r);
            if (c == null) return fail(1, "车源不存在");
            c.put("type", "0".equals(c.get("type")) ? "1" : "0");
            return ok();
        });
        on("car/remove", r -> {
            Map<String, Object> c = ownCar(r);
            if (c == null) return fail(1, "车源不存在");
            table("cars").remove(n(c.get("id")));
            return ok("message", "删除成功");
        });
        on("car/video/remove", r -> {
            Map<String, Object> c = first("cars", x -> n(x.get("userid")) == r.i("userid") && ((List<?>) x.get("videos")).contains(r.i("id")));
            if (c == null) return fail(1, "视频不存在");
            ((List<?>) c.get("videos")).remove(Integer.valueOf(r.i("id")));
            return ok("message", "删除成功");
        });
        on("user/carlist", r -> {
            List<Map<String, Object>> l = rows("cars", c -> n(c.get("userid")) == r.i("userid"));
            l.sort(Comparator.comparingLong(c -> -l(c.get("reftime"))));
            return (r.has("page") ? page(l, r, 15) : l).stream().map(this::myCar).collect(Collectors.toList());
        });
        on("user/sendcheck", r -> { Map<String, Object> b = postBlock(r.i("userid")); return b == null ? ok() : b; });
        on("car/report", r -> {
            insert("reports", m("userid", r.i("userid"), "cateid", r.i("cateid"), "carid", r.s("carid"), "subuser", r.s("subuser"),
                    "content", r.s("content"), "typeid", r.s("typeid")));
            Map<String, Object> c = r.has("carid") ? get("cars", r.i("carid")) : null;
            Map<String, Object> u = c != null ? user(n(c.get("userid"))) : user(r.i("subuser"));
            if (u != null) {
                u.put("jubaocount", n(u.get("jubaocount")) + 1);
                // The fifth report against a user bans posting for a week.
                if (n(u.get("jubaocount")) % 5 == 0) u.put("ban_until", now() + 7 * DAY);
            }
            return ok("message", "举报成功");
        });
        on("message/report", r -> {
            // The reported user and each reported message (server ids of the IM stand-in, which stands for the IM cloud) must exist.
            Map<String, Object> u = user(r.i("userid"));
            if (u == null) return fail(1, "用户不存在");
            for (String id : r.s("message").split(","))
                if (!id.matches("\\d+") || standin.im.ImService.find(Integer.parseInt(id), str(u.get("jiguang_name"))) == null) return fail(2, "聊天记录不存在");
            insert("reports", m("userid", r.i("userid"), "phone", r.s("phone"), "content", r.s("remark"), "message", r.s("message")));
            return ok("message", "举报成功");
        });
        // --- reference data
        on("car/brand", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : brands.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                l.add(m("id", b.get("id").getAsString(), "name", b.get("name").getAsString(), "sortLetter", b.get("letter").getAsString()));
            }
            if (!"nosort".equals(r.s("action"))) l.sort(Comparator.comparing(b -> str(b.get("sortLetter"))));
            return l;
        });
        on("car/tonnage", r -> {
            JsonObject b = brand(r.s("brandid"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : brands.getAsJsonArray("tonnages")) {
                int tid = e.getAsJsonObject().get("id").getAsInt();
                List<Map<String, Object>> models = new ArrayList<>();
                for (JsonElement x : b == null ? new JsonArray() : b.getAsJsonArray("models")) {
                    JsonObject mo = x.getAsJsonObject();
                    if (mo.get("tid").getAsInt() == tid) models.add(m("id", mo.get("id").getAsInt(), "tid", tid, "name", mo.get("name").getAsString()));
                }
                if (b == null || !models.isEmpty()) l.add(m("id", tid, "name", e.getAsJsonObject().get("name").getAsString(), "numberList", models));
            }
            return l;
        });
        on("car/nianfen", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int y = Calendar.getInstance().get(Calendar.YEAR); y >= years.get("first").getAsInt(); y--) l.add(m("id", "" + y, "name", "" + y));
            return l;
        });
        on("car/year", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : years.getAsJsonArray("scopes")) l.add(m("id", e.getAsJsonObject().get("id").getAsString(), "name", e.getAsJsonObject().get("name").getAsString()));
            return l;
        });
        on("addr/province", r -> {
            Map<String, List<Map<String, Object>>> byLetter = new TreeMap<>();
            for (JsonElement e : regions) {
                JsonObject p = e.getAsJsonObject();
                String letter = p.get("letter").getAsString();
                byLetter.computeIfAbsent(letter, k -> new ArrayList<>()).add(m("id", p.get("id").getAsString(), "code", p.get("id").getAsString(),
                        "name", p.get("name").getAsString(), "sort", letter, "sortLetter", letter, "isSelected", false));
            }
            return byLetter.entrySet().stream().map(e -> m("sort", e.getKey(), "list", e.getValue())).collect(Collectors.toList());
        });
        on("addr/city", r -> {
            String pid = r.has("pid") ? r.s("pid") : r.has("code") ? r.s("code") : r.s("provinceid");
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : regions)
                if (e.getAsJsonObject().get("id").getAsString().equals(pid))
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
                        JsonObject o = c.getAsJsonObject();
                        l.add(m("id", o.get("id").getAsString(), "name", o.get("name").getAsString(), "sortLetter", o.get("letter").getAsString()));
                    }
            l.sort(Comparator.comparing(c -> str(c.get("sortLetter"))));
            return l;
        });
        on("lbs/location", r -> {
            double lat = Double.parseDouble(r.s("lat")), lng = Double.parseDouble(r.s("lng"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : places) l.add(e.getAsJsonObject());
            l.sort(Comparator.comparingDouble(p -> dist(p, lat, lng)));
            List<Map<String, Object>> pois = l.stream().limit(10).map(ForkliftServer::place).collect(Collectors.toList());
            return m("status", 0, "result", m("address", pois.get(0).get("address"), "pois", pois));
        });
        on("lbs/search", r -> {
            List<Map<String, Object>> l = new ArrayList<>(), other = new ArrayList<>();
            for (JsonElement e : places) {
                JsonObject p = e.getAsJsonObject();
                if ((p.get("title").getAsString() + p.get("address").getAsString()).contains(r.s("keyword")))
                    (r.s("region").contains(p.get("city").getAsString()) ? l : other).add(place(p));
            }
            l.addAll(other);
            return m("status", 0, "data", l);
        });
        on("version/update", r -> {
            JsonObject v = config.getAsJsonObject("version");
            return v.get("version").getAsInt() <= r.i("version") ? ok() : ok("data", m("version", v.get("version").getAsInt(),
                    "name", v.get("name").getAsString(), "url", base + "/download/" + v.get("file").getAsString(), "content", v.get("content").getAsString()));
        });
        on("config/value", r -> ok("message", config.get("servicePhone").getAsString()));
        // --- follows
        on("user/subscribe/add", r -> {
            if (user(r.i("subuser")) == null || r.i("subuser") == r.i("userid")) return fail(1, "不能关注该用户");
            if (!follows(r.i("userid"), r.i("subuser"))) insert("follows", m("userid", r.i("userid"), "sub_userid", r.i("subuser"), "istemplate", 1, "istop", 0));
            return ok("message", "关注成功");
        });
        on("user/subscribe/remove", r -> {
            Map<String, Object> f = follow(r.i("userid"), r.i("subuser"));
            if (f == null) return fail(1, "未关注该用户");
            table("follows").remove(n(f.get("id")));
            return ok("message", "取消关注成功");
        });
        on("user/subscribe/check", r -> follows(r.i("userid"), r.i("subuser")) ? ok("message", "已关注") : fail(1, "未关注"));
        on("user/subscribe/count", r -> ok("v1", rows("follows", f -> n(f.get("userid")) == r.i("userid")).size(),
                "v2", rows("follows", f -> n(f.get("sub_userid")) == r.i("userid")).size()));
        on("user/subscribe/list", r -> followList(r, false));
        on("user/subscribe/fans", r -> followList(r, true));
        on("user/subscribe/remind", r -> {
            Map<String, Object> f = follow(r.i("userid"), r.i("subuser"));
            if (f == null) return fail(1, "未关注该用户");
            f.put("istemplate", r.i("status"));
            return ok();
        });
        on("user/subscribe/setop", r -> {
            Map<String, Object> f = follow(r.i("userid"), r.i("subuserid"));
            if (f == null) return fail(1, "未关注该用户");
            f.put("istop", r.i("istop") == 1 ? 1 : 0);
            return ok();
        });
        on("chat/disturb", r -> {
            table("disturb").values().removeIf(d -> n(d.get("userid")) == r.i("userid") && r.s("send_userid").equals(d.get("send_userid")));
            if (r.i("status") == 1) insert("disturb", m("userid", r.i("userid"), "send_userid", r.s("send_userid")));
            return ok();
        });
        // Filter subscriptions: subcheck tells how many users subscribe the filter; subadd subscribes it.
        on("user/subcheck", r -> ok("data", rows("filtersubs", f -> f.get("key").equals(filterKey(r))).size()));
        on("user/subadd", r -> {
            if (first("filtersubs", f -> f.get("key").equals(filterKey(r)) && n(f.get("userid")) == r.i("userid")) == null)
                insert("filtersubs", m("userid", r.i("userid"), "key", filterKey(r)));
            return ok();
        });
        // --- address book
        on("user/addresslist/set", r -> {
            table("addressbook").values().removeIf(a -> n(a.get("userid")) == r.i("userid"));
            for (String phone : new LinkedHashSet<>(Arrays.asList(r.s("phoneNumber").replaceAll("[^0-9,]", "").split(","))))
                if (!phone.isEmpty()) insert("addressbook", m("userid", r.i("userid"), "phone", phone));
            return ok();
        });
        on("user/addresslist/get", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : rows("addressbook", a -> n(a.get("userid")) == r.i("userid"))) {
                Map<String, Object> u = userByPhone(str(a.get("phone")));
                if (r.has("keyword") && !(str(a.get("phone")) + (u == null ? "" : u.get("nickname"))).contains(r.s("keyword"))) continue;
                l.add(contact(u, r.i("userid"), str(a.get("phone"))));
            }
            l.sort(Comparator.comparingInt(c -> n(c.get("reguserid")) == 0 ? 1 : 0));
            return ok("data", page(l, r, 11));
        });
        on("user/search", r -> {
            List<Map<String, Object>> l = rows("users", u -> r.has("keyword") && (str(u.get("mobile")).contains(r.s("keyword"))
                    || str(u.get("nickname")).contains(r.s("keyword")))).stream().map(u -> contact(u, r.i("userid"), "")).collect(Collectors.toList());
            return ok("data", page(l, r, 15));
        });
        // --- want to buy
        on("qiugou/list", r -> {
            List<Map<String, Object>> l = rows("qiugou", q -> !r.has("userid") || n(q.get("userid")) == r.i("userid"));
            l.sort(Comparator.comparingLong(q -> -l(q.get("reftime"))));
            return ok("data", page(l, r, 15).stream().map(q -> {
                Map<String, Object> u = user(n(q.get("userid")));
                String[] reg = region(str(u.get("address")));
                return m("id", q.get("id"), "content", q.get("content"), "pic", "", "address", u.get("address"), "provinceName", reg[2],
                        "cityName", reg[3], "addtime_format", ago(l(q.get("reftime"))), "userInfo", brief(u));
            }).collect(Collectors.toList()));
        });
        on("user/qiugou/add", r -> {
            if (user(r.i("userid")) == null || r.s("content").trim().isEmpty()) return fail(1, "请简要说明求购需求");
            insert("qiugou", m("userid", r.i("userid"), "content", r.s("content"), "reftime", now()));
            return ok("message", "发布成功");
        });
        on("user/qiugou/info", r -> { Map<String, Object> q = get("qiugou", r.i("id")); return q == null ? fail(1, "求购不存在") : ok("data", m("id", q.get("id"), "content", q.get("content"))); });
        on("user/qiugou/editsave", r -> {
            Map<String, Object> q = get("qiugou", r.i("id"));
            if (q == null || n(q.get("userid")) != r.i("userid")) return fail(1, "求购不存在");
            q.put("content", r.s("content"));
            return ok("message", "修改成功");
        });
        on("user/qiugou/ref", r -> {
            Map<String, Object> q = get("qiugou", r.i("id"));
            if (q == null || n(q.get("userid")) != r.i("userid")) return fail(1, "求购不存在");
            q.put("reftime", now());
            return ok("message", "刷新成功");
        });
        on("user/qiugou/remove", r -> table("qiugou").remove(r.i("id")) == null ? fail(1, "求购不存在") : ok("message", "删除成功"));
        // --- circle
        on("quanzi/cate/list", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : config.getAsJsonArray("categories")) l.add(category(e.getAsJsonObject().get("id").getAsInt()));
            return ok("data", l);
        });
        on("quanzi/list", r -> {
            List<Map<String, Object>> l = rows("posts", p -> (r.i("cateid") == 0 || r.i("cateid") == n(p.get("cateid")))
                    && (!r.has("province") || r.s("province").equals(p.get("provinceid"))) && (!r.has("city") || r.s("city").equals(p.get("cityid")))
                    && (!r.has("keyword") || (str(p.get("title")) + p.get("remarks")).contains(r.s("keyword")))
                    && (!r.has("userid") || r.i("userid") == n(p.get("userid"))));
            l.sort(Comparator.comparingLong(p -> -l(p.get("addtime"))));
            return ok("data", page(l, r, 10).stream().map(this::circle).collect(Collectors.toList()));
        });
        on("quanzi/info", r -> {
            Map<String, Object> p = get("posts", r.i("id"));
            if (p == null) return fail(1, "动态不存在");
            p.put("viewcount", n(p.get("viewcount")) + 1);
            return ok("data", circle(p));
        });
        on("quanzi/add", r -> {
            if (user(r.i("userid")) == null) return fail(1, "请先登录");
            if (r.s("remarks").trim().isEmpty() && r.s("imglist").isEmpty() && r.i("videoid") == 0) return fail(2, "请输入内容");
            String[] reg = region(r.s("address"));
            Map<String, Object> p = insert("posts", m("userid", r.i("userid"), "cateid", r.i("cateid"), "title", r.s("title"), "remarks", r.s("remarks"),
                    "images", ids(r.s("imglist")), "video", r.i("videoid"), "address", r.s("address"), "latitude", r.s("latitude"),
                    "longitude", r.s("longitude"), "provinceid", reg[0], "cityid", reg[1], "viewcount", 0));
            return ok("message", "发布成功", "data", p.get("id"));
        });
        on("quanzi/delete", r -> {
            Map<String, Object> p = get("posts", r.i("id"));
            if (p == null || n(p.get("userid")) != r.i("userid")) return fail(1, "动态不存在");
            table("posts").remove(r.i("id"));
            table("replies").values().removeIf(x -> n(x.get("qzid")) == r.i("id"));
            return ok("message", "删除成功");
        });
        on("quanzi/reply", r -> {
            Map<String, Object> p = get("posts", r.i("qzid")), parent = get("replies", r.i("replyid"));
            if (p == null || user(r.i("userid")) == null || r.s("remarks").trim().isEmpty()) return fail(1, "评论失败");
            int top = parent == null ? 0 : n(parent.get("replyid")) == 0 ? n(parent.get("id")) : n(parent.get("replyid"));
            return ok("message", "评论成功", "data", reply(insert("replies", m("qzid", r.i("qzid"), "userid", r.i("userid"),
                    "remarks", r.s("remarks"), "replyid", top))));
        });
        on("quanzi/info/reply", r -> {
            List<Map<String, Object>> l = rows("replies", x -> n(x.get("qzid")) == r.i("id") && n(x.get("replyid")) == 0);
            l.sort(Comparator.comparingLong(x -> -l(x.get("addtime"))));
            return ok("data", page(l, r, 10).stream().map(this::reply).collect(Collectors.toList()));
        });
        on("quanzi/info/replymore", r -> ok("data", rows("replies", x -> n(x.get("replyid")) == r.i("replyid"))
                .stream().map(this::replyUser).collect(Collectors.toList())));
        on("quanzi/reply/delete", r -> {
            Map<String, Object> x = get("replies", r.i("id"));
            Map<String, Object> p = x == null ? null : get("posts", n(x.get("qzid")));
            if (x == null || n(x.get("userid")) != r.i("userid") && (p == null || n(p.get("userid")) != r.i("userid"))) return fail(1, "评论不存在");
            table("replies").values().removeIf(y -> y == x || n(y.get("replyid")) == r.i("id"));
            return ok("message", "删除成功");
        });
        // --- VIP, real name, notices
        on("vip/money", r -> {
            if (r.i("month") <= 0) return fail(1, "没有该套餐");
            double price = vipPrice(r.i("month")), full = vipPrice(1) * r.i("month");
            return ok("message", String.valueOf((int) price), "v1", String.format("%.1f", price / full * 10));
        });
        on("weixin/pay", r -> {
            if (user(r.i("userid")) == null || r.i("month") <= 0) return fail(1, "下单失败");
            return order(r.i("userid"), "vip", r.i("month"), String.valueOf(vipPrice(r.i("month"))));
        });
        on("seller/getprice", r -> ok("money", config.get("realNameFee").getAsString(), "ispay",
                first("orders", o -> n(o.get("userid")) == r.i("userid") && "realname".equals(o.get("kind")) && Boolean.TRUE.equals(o.get("paid"))) == null ? 0 : 1));
        on("seller/addorder", r -> user(r.i("userid")) == null ? fail(1, "下单失败") : order(r.i("userid"), "realname", 0, config.get("realNameFee").getAsString()));
        on("seller/save", r -> {
            if (r.s("realname").isEmpty() || !r.s("idcard").matches("\\d{17}[\\dXx]") || r.s("zhengmian").isEmpty() || r.s("fanmian").isEmpty())
                return fail(1, "请填写正确的姓名、身份证号并上传身份证照片");
            table("sellers").values().removeIf(s -> n(s.get("userid")) == r.i("userid"));
            insert("sellers", m("userid", r.i("userid"), "realname", r.s("realname"), "idcard", r.s("idcard"), "zhengmian", r.s("zhengmian"),
                    "fanmian", r.s("fanmian"), "dealer", 1));
            notice(r.i("userid"), "您的实名认证申请已提交，正在审核");
            return ok("message", "提交成功");
        });
        on("seller/info", r -> {
            Map<String, Object> s = first("sellers", x -> n(x.get("userid")) == r.i("userid")), u = user(r.i("userid"));
            String[] reg = region(u == null ? "" : str(u.get("address")));
            return ok("data", m("realname", s == null ? "" : s.get("realname"), "idcard", s == null ? "" : s.get("idcard"),
                    "mobile", u == null ? "" : u.get("mobile"), "province_name", reg[2], "city_name", reg[3], "category", new ArrayList<>(),
                    "jxsktime", s == null ? 0 : l(s.get("addtime")) / 1000, "jxsendtime", s == null ? 0 : l(s.get("addtime")) / 1000 + 365 * 86400L,
                    "type", 1, "dealer", s == null ? 0 : s.get("dealer"), "isAuthentication", s != null && n(s.get("dealer")) == 2));
        });
        on("user/tongzhi/list", r -> ok("data", rows("notices", x -> n(x.get("userid")) == r.i("userid")).stream()
                .map(x -> m("id", x.get("id"), "content", x.get("content"), "addtime", ago(l(x.get("addtime"))))).collect(Collectors.toList())));
        on("user/tongzhi/read", r -> { rows("notices", x -> n(x.get("userid")) == r.i("userid")).forEach(x -> x.put("read", true)); return ok(); });
        on("user/tongzhicountnew", r -> {
            long t = Long.parseLong(r.has("time") ? r.s("time") : "0"), since = t < 100000000000L ? t * 1000 : t;
            return ok("message", String.valueOf(rows("notices", x -> n(x.get("userid")) == r.i("userid") && !Boolean.TRUE.equals(x.get("read"))
                    && l(x.get("addtime")) > since).size()));
        });
    }

    String filterKey(Req r) { return r.s("brand_id") + "|" + r.s("tonnage_id") + "|" + r.s("number_id") + "|" + r.s("year_id"); }

    Map<String, Object> contact(Map<String, Object> u, int viewer, String phone) {
        int id = u == null ? 0 : n(u.get("id"));
        Map<String, Object> s = first("sellers", x -> n(x.get("userid")) == id && n(x.get("dealer")) == 2);
        List<Map<String, Object>> cars = rows("cars", c -> id != 0 && n(c.get("userid")) == id && "0".equals(c.get("type"))).stream().limit(3)
                .map(c -> m("pic_img", pics(c, "images"))).collect(Collectors.toList());
        return m("userid", id, "reguserid", id, "phone", phone.isEmpty() ? str(u.get("mobile")) : phone, "mobile", u == null ? phone : u.get("mobile"),
                "nickname", u == null ? phone : u.get("nickname"), "headimgurl", u == null ? "" : u.get("headimgurl"),
                "realname", s != null ? s.get("realname") : u == null ? phone : u.get("nickname"), "isvip", vip(u),
                "issubscribe", id != 0 && follows(viewer, id), "carList", cars);
    }

    Object followList(Req r, boolean fans) {
        int me = r.i("userid");
        List<Map<String, Object>> l = rows("follows", f -> n(f.get(fans ? "sub_userid" : "userid")) == me);
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(f -> -l(f.get("addtime")));
        l.sort("1".equals(r.s("sort")) ? Comparator.comparing(f -> str(user(n(f.get(fans ? "userid" : "sub_userid"))).get("nickname")))
                : Comparator.<Map<String, Object>>comparingInt(f -> -n(f.get("istop"))).thenComparing(byTime));
        return ok("data", page(l, r, 20).stream().map(f -> {
            int other = n(f.get(fans ? "userid" : "sub_userid"));
            Map<String, Object> u = user(other);
            return m("userid", f.get("userid"), "sub_userid", f.get("sub_userid"), "headimgurl", u.get("headimgurl"), "nickname", u.get("nickname"),
                    "sale_count", rows("cars", c -> n(c.get("userid")) == other && "0".equals(c.get("type"))).size(),
                    "sold_count", rows("cars", c -> n(c.get("userid")) == other && "1".equals(c.get("type"))).size(),
                    "istemplate", f.get("istemplate"), "istop", f.get("istop"), "myissub", follows(fans ? me : other, fans ? other : me));
        }).collect(Collectors.toList()));
    }
}
