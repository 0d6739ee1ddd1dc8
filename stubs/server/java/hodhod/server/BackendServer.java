/*
 * Stand-in for the app's backend, which can't be had: a small working server on this machine
 * that answers the endpoints the app calls (nasim/platform/networking/Api.java), the media
 * downloads and the static pages, from the seed in stubs/server/seed.json. It keeps its data in
 * memory. The operator subscription calls answer unpaid, always.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=hodhod.server.BackendServer [-Dexec.args=PORT]
 */
package hodhod.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {

    static final int POST_POINTS = 10, LIKE_POINTS = 10, COMMENT_POINTS = 2, FRIEND_POINTS = 5, RATE_POINTS = 5;
    static final int FOLLOW_ACCEPTED = 23, FOLLOW_REJECTED = 24, FOLLOW_REQUESTED = 22;
    static final String PACKAGE = "com.sibvas.hodhod";

    private final File root;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<JsonObject> users, posts, categories, productCategories, products, surveys;
    private final List<JsonObject> comments = new ArrayList<>(), follows = new ArrayList<>(),
            likes = new ArrayList<>(), shares = new ArrayList<>(), boughts = new ArrayList<>(),
            consumes = new ArrayList<>();
    private final Map<Long, File> media = new HashMap<>();
    private long nextId = 10000;

    public BackendServer(File root, int port) throws IOException {
        this.root = root;
        seed = new JsonParser().parse(new String(Files.readAllBytes(new File(root, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        users = list("users");
        posts = list("posts");
        categories = list("categories");
        productCategories = list("productCategories");
        products = list("products");
        surveys = list("surveys");
        for (JsonObject m : list("media"))
            media.put(m.get("id").getAsLong(), new File(root, "media/" + m.get("file").getAsString()));
        for (JsonObject f : list("follows")) follows.add(follow(f.get("user").getAsLong(), f.get("userFollowed").getAsLong(), f.get("state").getAsInt()));
        for (JsonObject l : list("likes")) likes.add(l);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0: a free one) with the seed in the given folder. */
    public static BackendServer start(File root, int port) throws IOException {
        BackendServer server = new BackendServer(root, port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement on " + server.baseUrl());
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name))
            for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("posts/mediaDownload-")) {
                File f = media.get(Long.parseLong(path.substring("posts/mediaDownload-".length())));
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : Files.readAllBytes(f.toPath()), type(f));
            } else if (path.startsWith("static/")) {
                File f = new File(root, path);
                send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0], type(f));
            } else if (path.startsWith("moazen/")) {
                File f = new File(root, "media/" + path);
                send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0], type(f));
            } else {
                JsonObject out = api(path, ex);
                if (!out.has("resultCode")) out.addProperty("resultCode", "200");
                send(ex, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static String type(File f) {
        String n = f == null ? "" : f.getName();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg")) return "image/jpeg";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        ex.close();
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    // ---- the API ----

    private JsonObject api(String path, HttpExchange ex) throws IOException {
        Map<String, String> h = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        JsonObject me = users.stream().filter(u -> u.has("ticket") && u.get("ticket").getAsString().equals(h.get("ticket")))
                .findFirst().orElse(null);
        byte[] raw = "POST".equals(ex.getRequestMethod()) ? body(ex) : new byte[0];
        JsonObject body = raw.length > 0 && !path.equals("posts/saveMedia")
                ? new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        int from = num(h.get("from"), 0), size = num(h.get("size"), Integer.MAX_VALUE);
        long myId = me == null ? -1 : me.get("id").getAsLong();
        JsonObject out = new JsonObject();
        switch (path) {
            // posts
            case "posts/getHomePagePostsNew": {
                int type = num(h.get("type"), 4);
                return posts(out, "posts", page(visible(p -> has(p, "homeTypes", type) || (type == 4 && !p.has("homeTypes") && p.get("contentType").getAsInt() != 37)), from, size), me);
            }
            case "posts/getSubscribePostsByCat":
                return posts(out, "posts", page(visible(p -> has(p, "tags", num(h.get("tagid"), -1))), from, size), me);
            case "posts/getSubscribePostsByCatIdAndType": {
                long tag = num(h.get("tagid"), -1), filter = num(h.get("filtertagid"), -1);
                posts(out, "posts", page(visible(p -> has(p, "tags", tag) && (filter < 0 || has(p, "tags", filter))), from, size), me);
                JsonObject cat = find(allCategories(), tag);
                out.add("categories", cat != null && cat.has("categories") ? cat.get("categories") : new JsonArray());
                return out;
            }
            case "posts/getSubscribePost":
                return posts(out, "posts", visible(p -> p.get("id").getAsLong() == num(h.get("postid"), -1)), me);
            case "posts/getCompts":
                return posts(out, "posts", visible(p -> p.get("contentType").getAsInt() == 37 && !p.has("competitionId")), me);
            case "posts/getLastCompt":
                return posts(out, "posts", visible(p -> p.has("current") && p.get("current").getAsBoolean()), me);
            case "posts/getAppRateCompt":
                return posts(out, "posts", visible(p -> p.has("appRate") && p.get("appRate").getAsBoolean()), me);
            case "posts/getComptPosts":
                return posts(out, "posts", page(visible(p -> p.has("competitionId") && p.get("competitionId").getAsLong() == num(h.get("cpostid"), -1)), from, size), me);
            case "posts/search": {
                String k = keyword(body);
                return posts(out, "posts", page(visible(p -> !k.isEmpty() && (text(p, "title") + " " + text(p, "content")).toLowerCase().contains(k)), from, size), me);
            }
            case "posts/getComments": {
                long postId = num(h.get("postid"), -1);
                return array(out, "comments", page(comments.stream().filter(c -> c.get("postId").getAsLong() == postId).collect(Collectors.toList()), from, size), this::comment);
            }
            case "posts/saveComment": {
                String content = text(body, "content").trim();
                boolean ok = me != null && !content.isEmpty() && find(posts, num(text(body, "postId"), -1)) != null;
                if (ok) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", nextId++);
                    c.addProperty("content", content);
                    c.addProperty("postId", num(text(body, "postId"), -1));
                    c.addProperty("owner", myId);
                    c.addProperty("createDateTime", now());
                    comments.add(c);
                }
                out.addProperty("response", ok);
                return out;
            }
            case "posts/doPost": {
                JsonObject p = find(posts, num(h.get("postid"), -1));
                List<JsonObject> set = "2".equals(h.get("typeid")) ? shares : likes;
                boolean ok = me != null && p != null;
                if (ok) {
                    set.removeIf(l -> l.get("user").getAsLong() == myId && l.get("post").getAsLong() == p.get("id").getAsLong());
                    if (!"false".equals(h.get("value"))) {
                        JsonObject l = new JsonObject();
                        l.addProperty("user", myId);
                        l.addProperty("post", p.get("id").getAsLong());
                        l.addProperty("date", now());
                        set.add(l);
                    }
                }
                out.addProperty("response", ok);
                return out;
            }
            case "posts/saveMedia":
                return saveMedia(out, h, raw);
            case "posts/savePost": {
                if (me == null) return error(out, "205");
                JsonObject p = new JsonObject();
                p.addProperty("id", nextId++);
                p.addProperty("content", text(body, "content"));
                p.addProperty("title", text(body, "content"));
                p.addProperty("contentType", num(text(body, "contentType"), 6));
                p.addProperty("link", text(body, "link"));
                p.addProperty("owner", myId);
                p.addProperty("createDateTime", now());
                p.addProperty("privacyType", num(text(body, "privacyType"), 10));
                long mediaId = num(text(body, "mediaId"), 0);
                if (mediaId > 0 && media.containsKey(mediaId)) {
                    p.addProperty("media", mediaId);
                    p.addProperty("mediaType", mediaType(media.get(mediaId)));
                }
                long competition = num(text(body, "competitionId"), 0);
                if (competition > 0) p.addProperty("competitionId", competition);
                p.addProperty("hashTags", text(body, "hashTags"));
                p.addProperty("atTags", text(body, "atTags"));
                posts.add(p);
                return out;
            }
            // categories
            case "categories/getCats": {
                int type = num(h.get("type"), 1);
                out.add("categories", gson.toJsonTree(categories.stream().filter(c -> c.get("type").getAsInt() == type).collect(Collectors.toList())));
                return out;
            }
            case "products/getCategories": {
                long parent = num(h.get("categoryid"), -1);
                return array(out, "categories", page(productCategories.stream().filter(c -> num(text(c, "parent"), -1) == parent).collect(Collectors.toList()), from, size), c -> {
                    JsonObject o = c.deepCopy();
                    o.addProperty("hasSubCategories", productCategories.stream().anyMatch(s -> num(text(s, "parent"), -1) == c.get("id").getAsLong()));
                    return o;
                });
            }
            case "products/getCategoryProducts": {
                long cat = num(h.get("categoryid"), -1);
                return array(out, "products", page(products.stream().filter(p -> p.get("category").getAsLong() == cat).collect(Collectors.toList()), from, size), p -> product(p, myId));
            }
            case "products/buyProduct": {
                JsonObject p = find(products, num(h.get("productid"), -1));
                List<JsonObject> bought = new ArrayList<>();
                if (me != null && p != null) {
                    boolean free = p.get("isFree").getAsBoolean() || isBought(myId, p.get("id").getAsLong());
                    if (free || points(me).get("allCredit").getAsLong() >= p.get("price").getAsInt()) {
                        if (!isBought(myId, p.get("id").getAsLong())) {
                            JsonObject b = new JsonObject();
                            b.addProperty("user", myId);
                            b.addProperty("product", p.get("id").getAsLong());
                            b.addProperty("price", p.get("isFree").getAsBoolean() ? 0 : p.get("price").getAsInt());
                            b.addProperty("date", now());
                            boughts.add(b);
                        }
                        bought.add(p);
                    } else {
                        return error(out, "201");
                    }
                }
                return array(out, "products", bought, b -> product(b, myId));
            }
            // configs
            case "configs/getSlidersNew":
                out.add("sliders", seed.get("sliders"));
                return out;
            case "configs/getSharingLink":
                out.add("sharingLink", seed.get("sharingLink"));
                return out;
            case "configs/getIslamicOffset":
                out.add("offset", seed.get("islamicOffset"));
                return out;
            case "configs/onlineTour":
                return array(out, "tours", list("tours"), t -> {
                    JsonObject o = t.deepCopy();
                    for (String k : new String[]{"url", "imgUrl"}) o.addProperty(k, baseUrl() + text(t, k));
                    return o;
                });
            // surveys
            case "surveys/getSurveys":
                return array(out, "surveys", surveys, s -> {
                    JsonObject o = s.deepCopy();
                    o.addProperty("userFilled", has(s, "filledBy", myId));
                    o.remove("filledBy");
                    return o;
                });
            case "surveys/saveSurvey": {
                JsonObject s = find(surveys, num(h.get("surveyid"), -1));
                boolean ok = me != null && s != null && !has(s, "filledBy", myId) && body.has("surveyFormDtos");
                if (ok) {
                    for (JsonElement f : body.getAsJsonArray("surveyFormDtos")) {
                        JsonObject q = find(objects(s.getAsJsonArray("questions")), f.getAsJsonObject().get("questionId").getAsLong());
                        if (q == null || !f.getAsJsonObject().has("answerIds")) continue;
                        for (JsonElement a : f.getAsJsonObject().getAsJsonArray("answerIds")) {
                            JsonObject answer = find(objects(q.getAsJsonArray("answers")), a.getAsLong());
                            if (answer != null) answer.addProperty("allUsers", answer.get("allUsers").getAsInt() + 1);
                        }
                    }
                    s.addProperty("allUsers", s.get("allUsers").getAsInt() + 1);
                    if (!s.has("filledBy")) s.add("filledBy", new JsonArray());
                    s.getAsJsonArray("filledBy").add(myId);
                }
                out.addProperty("response", ok);
                return out;
            }
            // users and sign-in
            case "users/SignIn": {
                String username = h.getOrDefault("username", "").trim();
                if (!username.matches("(\\+98|0)?9\\d{9}")) return error(out, "404");
                JsonObject u = users.stream().filter(x -> text(x, "username").equals(username)).findFirst().orElse(null);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("id", nextId++);
                    u.addProperty("username", username);
                    u.addProperty("number", username);
                    u.addProperty("fullName", username);
                    u.addProperty("mediaId", -1);
                    users.add(u);
                }
                u.addProperty("ticket", UUID.randomUUID().toString());
                JsonObject signedIn = user(u);
                signedIn.add("ticket", u.get("ticket"));
                out.add("users", new JsonArray());
                out.getAsJsonArray("users").add(signedIn);
                return out;
            }
            case "users/getUserSubscribe":
                // the operator's billing answers unpaid
                out.addProperty("online", false);
                out.addProperty("result", false);
                return out;
            case "users/SubscribeSave":
                out.addProperty("response", true);
                out.addProperty("subscribe", String.valueOf(nextId++));
                return out;
            case "users/SubscribeConfirm":
                out.addProperty("onlineSubscription", false);
                return out;
            case "users/SignInWithoutConfirm":
                out.add("users", new JsonArray());
                return out;
            case "users/cancelUserSubscribe":
                return out;
            case "users/getFullUserPoints":
                if (me == null) return error(out, "205");
                out.add("userPoint", points(me));
                out.getAsJsonObject("userPoint").add("ticket", me.get("ticket"));
                return out;
            case "users/getUsersSumPoints":
                out.add("users", gson.toJsonTree(ranking().stream().map(u -> {
                    JsonObject p = points(u);
                    p.addProperty("main", u == me);
                    return p;
                }).collect(Collectors.toList())));
                return out;
            case "users/saveUser": {
                if (me == null) return error(out, "205");
                if (!text(body, "fullName").isEmpty()) me.addProperty("fullName", text(body, "fullName"));
                if (num(text(body, "mediaId"), 0) > 0) me.addProperty("mediaId", num(text(body, "mediaId"), 0));
                return out;
            }
            case "users/getAllUsers":
                return array(out, "users", page(users.stream().filter(u -> u != me).collect(Collectors.toList()), from, size), this::user);
            case "users/search": {
                String k = keyword(body);
                return array(out, "users", page(users.stream().filter(u -> !k.isEmpty() && (text(u, "fullName") + " " + text(u, "username")).toLowerCase().contains(k)).collect(Collectors.toList()), from, size), this::user);
            }
            case "users/followUser": {
                long other = num(h.get("followingid"), -1);
                if (me == null || find(users, other) == null || other == myId) return error(out, "300");
                if (follows.stream().noneMatch(f -> f.get("user").getAsLong() == myId && f.get("userFollowed").getAsLong() == other))
                    follows.add(follow(myId, other, find(users, other).has("private") ? FOLLOW_REQUESTED : FOLLOW_ACCEPTED));
                return out;
            }
            case "users/updateFollowUser": {
                JsonObject f = find(follows, num(h.get("userfollowid"), -1));
                if (me == null || f == null || f.get("userFollowed").getAsLong() != myId) return error(out, "202");
                f.addProperty("state", num(h.get("followtype"), FOLLOW_REJECTED));
                return out;
            }
            case "users/getFollowings":
                return array(out, "userFollows", page(follows.stream().filter(f -> f.get("user").getAsLong() == myId
                        && f.get("state").getAsInt() == num(h.get("followtype"), FOLLOW_ACCEPTED)).collect(Collectors.toList()), from, size), this::userFollow);
            case "users/getFollowers":
                return array(out, "userFollows", page(follows.stream().filter(f -> f.get("userFollowed").getAsLong() == myId
                        && f.get("state").getAsInt() == num(h.get("followtype"), FOLLOW_ACCEPTED)).collect(Collectors.toList()), from, size), this::userFollow);
            case "users/addUserConsumes": {
                if (me == null) return error(out, "205");
                int type = num(h.get("type"), 1), cost = type == 1 ? 100 : 50;
                if (points(me).get("allCredit").getAsLong() < cost) return error(out, "201");
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId++);
                c.addProperty("user", myId);
                c.addProperty("points", cost);
                c.addProperty("data", (type == 1 ? "sms" : "free code") + ": " + cost);
                c.addProperty("date", now());
                consumes.add(c);
                return out;
            }
            case "users/userLogConsumes":
                return array(out, "transactions", mine(consumes, myId), c -> c);
            case "users/userLogProducts":
                return array(out, "products", boughts.stream().filter(b -> b.get("user").getAsLong() == myId)
                        .map(b -> find(products, b.get("product").getAsLong())).collect(Collectors.toList()), p -> product(p, myId));
            case "users/userLogFriends":
                return array(out, "userFollows", follows.stream().filter(f -> f.get("user").getAsLong() == myId
                        && f.get("state").getAsInt() == num(h.get("followtype"), FOLLOW_ACCEPTED)).collect(Collectors.toList()), this::userFollow);
            case "users/userLogPosts":
                return posts(out, "posts", visible(p -> owner(p) == myId && p.get("contentType").getAsInt() != 37), me);
            case "users/userLogRates":
                return posts(out, "posts", visible(p -> owner(p) == myId && p.get("contentType").getAsInt() == 37), me);
            case "users/userLogLikes":
                return posts(out, "posts", likes.stream().filter(l -> l.get("user").getAsLong() == myId)
                        .map(l -> find(posts, l.get("post").getAsLong())).collect(Collectors.toList()), me);
            case "users/userLogComments":
                return array(out, "comments", mine(comments, myId), this::comment);
            // places: the app's own (mokebs) and a nearby-places search, near the asked point
            case "mokebs/getNearby": {
                Map<String, String> q = query(ex);
                return array(out, "mokebs", near(list("mokebs"), "location", q.get("lat"), q.get("lng"), 10000), m -> m);
            }
            case "maps/api/place/nearbysearch/json": {
                Map<String, String> q = query(ex);
                String[] at = q.getOrDefault("location", ",").split(",", 2);
                // This answer always carries status "OK", even when no place lies in range or the
                // location can't be read (the list is then empty), whereas the real Places
                // nearby-search web service answers "ZERO_RESULTS" or "INVALID_REQUEST" in those
                // cases. Any key parameter is ignored here, so no request is refused, unlike the
                // real service, which needs one.
                out.addProperty("status", "OK");
                // A missing or unreadable radius falls back to 10000 meters and no upper bound
                // applies. Every place in range comes back in one list with no next-page token,
                // whereas the real service needs a radius unless it ranks by distance, caps the
                // radius at 50000 meters and pages its results twenty at a time.
                return array(out, "results", near(list("mosques"), "geometry", at[0], at[1], num(q.get("radius"), 10000)), m -> m);
            }
            default:
                return error(out, "300");
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        return q;
    }

    /** The places whose location (under "location", or under "geometry" then "location") lies within the radius in meters. */
    private static List<JsonObject> near(List<JsonObject> places, String under, String lat, String lng, int radius) {
        double la, ln;
        try {
            la = Double.parseDouble(lat);
            ln = Double.parseDouble(lng);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        return places.stream().filter(p -> {
            JsonObject at = p.getAsJsonObject(under);
            if (at.has("location")) at = at.getAsJsonObject("location");
            double placeLa = at.get("lat").getAsDouble();
            double dLa = Math.toRadians(placeLa - la), dLn = Math.toRadians(at.get("lng").getAsDouble() - ln);
            double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                    + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(placeLa)) * Math.sin(dLn / 2) * Math.sin(dLn / 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h)) <= radius;
        }).collect(Collectors.toList());
    }

    private JsonObject saveMedia(JsonObject out, Map<String, String> h, byte[] raw) throws IOException {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", name);
        if (name < 0 || start < 0) return error(out, "204");
        String fileName = text.substring(name + 10, text.indexOf('"', name + 10));
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        long id = nextId++;
        File dir = new File(System.getProperty("java.io.tmpdir"), "hodhod-uploads");
        dir.mkdirs();
        File f = new File(dir, id + "-" + new File(fileName).getName());
        Files.write(f.toPath(), java.util.Arrays.copyOfRange(raw, start + 4, end < 0 ? raw.length : end));
        media.put(id, f);
        out.addProperty("mediaId", id);
        return out;
    }

    // ---- shapes ----

    private JsonObject posts(JsonObject out, String name, List<JsonObject> list, JsonObject me) {
        long myId = me == null ? -1 : me.get("id").getAsLong();
        return array(out, name, list, p -> {
            JsonObject o = p.deepCopy();
            long id = p.get("id").getAsLong();
            o.add("owner", p.has("owner") ? user(find(users, owner(p))) : null);
            o.addProperty("comments", comments.stream().filter(c -> c.get("postId").getAsLong() == id).count());
            o.addProperty("postLikes", likes.stream().filter(l -> l.get("post").getAsLong() == id).count());
            o.addProperty("postShares", shares.stream().filter(l -> l.get("post").getAsLong() == id).count());
            o.addProperty("userLiked", likes.stream().anyMatch(l -> l.get("post").getAsLong() == id && l.get("user").getAsLong() == myId));
            o.addProperty("userShared", shares.stream().anyMatch(l -> l.get("post").getAsLong() == id && l.get("user").getAsLong() == myId));
            for (String k : new String[]{"homeTypes", "tags", "appRate", "current", "privacyType", "hashTags", "atTags"}) o.remove(k);
            return o;
        });
    }

    private JsonObject user(JsonObject u) {
        if (u == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "fullName", "number", "mediaId"})
            if (u.has(k)) o.add(k, u.get(k));
        o.addProperty("allCredit", points(u).get("allCredit").getAsLong());
        return o;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("owner", user(find(users, c.get("owner").getAsLong())));
        return o;
    }

    private JsonObject userFollow(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("id"));
        o.add("user", user(find(users, f.get("user").getAsLong())));
        o.add("userFollowed", user(find(users, f.get("userFollowed").getAsLong())));
        o.add("followDateTime", f.get("date"));
        return o;
    }

    private JsonObject product(JsonObject p, long myId) {
        JsonObject o = p.deepCopy();
        o.addProperty("bought", isBought(myId, p.get("id").getAsLong()));
        return o;
    }

    /** The user's counts and points, each from the user's own actions. */
    private JsonObject points(JsonObject u) {
        long id = u.get("id").getAsLong();
        long countPosts = posts.stream().filter(p -> owner(p) == id && p.get("contentType").getAsInt() != 37).count();
        long countRates = posts.stream().filter(p -> owner(p) == id && p.get("contentType").getAsInt() == 37).count();
        long countLikes = likes.stream().filter(l -> l.get("user").getAsLong() == id).count();
        long countComments = comments.stream().filter(c -> c.get("owner").getAsLong() == id).count();
        long countFriends = follows.stream().filter(f -> f.get("user").getAsLong() == id && f.get("state").getAsInt() == FOLLOW_ACCEPTED).count();
        List<JsonObject> bought = boughts.stream().filter(b -> b.get("user").getAsLong() == id).collect(Collectors.toList());
        List<JsonObject> consumed = mine(consumes, id);
        long boughtPoints = bought.stream().mapToLong(b -> b.get("price").getAsLong()).sum();
        long consumePoints = consumed.stream().mapToLong(c -> c.get("points").getAsLong()).sum();
        long sum = countPosts * POST_POINTS + countLikes * LIKE_POINTS + countComments * COMMENT_POINTS
                + countFriends * FRIEND_POINTS + countRates * RATE_POINTS;
        long credit = u.has("credit") ? u.get("credit").getAsLong() : 0;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "fullName", "number", "mediaId"})
            if (u.has(k)) o.add(k, u.get(k));
        o.addProperty("countPosts", countPosts);
        o.addProperty("postPoints", countPosts * POST_POINTS);
        o.addProperty("countLikes", countLikes);
        o.addProperty("likePoints", countLikes * LIKE_POINTS);
        o.addProperty("countComments", countComments);
        o.addProperty("commentPoints", countComments * COMMENT_POINTS);
        o.addProperty("countFriends", countFriends);
        o.addProperty("friendPoints", countFriends * FRIEND_POINTS);
        o.addProperty("countRates", countRates);
        o.addProperty("ratePoints", countRates * RATE_POINTS);
        o.addProperty("countBoughts", bought.size());
        o.addProperty("boughtPoints", boughtPoints);
        o.addProperty("countConsumes", consumed.size());
        o.addProperty("consumePoints", consumePoints);
        o.addProperty("countSpecs", 0);
        o.addProperty("specPoints", 0);
        o.addProperty("sumPoint", sum);
        o.addProperty("allCredit", credit + sum - boughtPoints - consumePoints);
        o.addProperty("orderPoint", ranking().indexOf(u) + 1);
        return o;
    }

    private List<JsonObject> ranking() {
        List<JsonObject> ranked = new ArrayList<>(users);
        ranked.sort(Comparator.comparingLong((JsonObject u) -> sumPoints(u)).reversed());
        return ranked;
    }

    private long sumPoints(JsonObject u) {
        long id = u.get("id").getAsLong();
        return posts.stream().filter(p -> owner(p) == id).mapToLong(p -> p.get("contentType").getAsInt() == 37 ? RATE_POINTS : POST_POINTS).sum()
                + likes.stream().filter(l -> l.get("user").getAsLong() == id).count() * LIKE_POINTS
                + comments.stream().filter(c -> c.get("owner").getAsLong() == id).count() * COMMENT_POINTS
                + follows.stream().filter(f -> f.get("user").getAsLong() == id && f.get("state").getAsInt() == FOLLOW_ACCEPTED).count() * FRIEND_POINTS;
    }

    // ---- helpers ----

    private JsonObject follow(long user, long followed, int state) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId++);
        f.addProperty("user", user);
        f.addProperty("userFollowed", followed);
        f.addProperty("state", state);
        f.addProperty("date", now());
        return f;
    }

    private boolean isBought(long user, long product) {
        return boughts.stream().anyMatch(b -> b.get("user").getAsLong() == user && b.get("product").getAsLong() == product);
    }

    /** Public posts matching the filter, newest first. */
    private List<JsonObject> visible(Predicate<JsonObject> filter) {
        List<JsonObject> out = posts.stream().filter(p -> !isPrivate(p) && filter.test(p)).collect(Collectors.toList());
        out.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
        return out;
    }

    private static boolean isPrivate(JsonObject p) {
        return p.has("privacyType") && p.get("privacyType").getAsInt() == 11;
    }

    private List<JsonObject> allCategories() {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> todo = new ArrayList<>(categories);
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0);
            all.add(c);
            if (c.has("categories")) todo.addAll(objects(c.getAsJsonArray("categories")));
        }
        return all;
    }

    private static long owner(JsonObject p) {
        return p.has("owner") ? p.get("owner").getAsLong() : -1;
    }

    private static List<JsonObject> mine(List<JsonObject> list, long user) {
        return list.stream().filter(x -> x.has("user") ? x.get("user").getAsLong() == user : x.get("owner").getAsLong() == user).collect(Collectors.toList());
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> list, long id) {
        return list.stream().filter(x -> x != null && x.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static boolean has(JsonObject o, String name, long value) {
        if (!o.has(name)) return false;
        for (JsonElement e : o.getAsJsonArray(name)) if (e.getAsLong() == value) return true;
        return false;
    }

    private static <T> List<T> page(List<T> list, int from, int size) {
        return list.subList(Math.min(from, list.size()), (int) Math.min((long) from + size, list.size()));
    }

    private JsonObject array(JsonObject out, String name, List<JsonObject> list, java.util.function.Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) if (o != null) a.add(shape.apply(o));
        out.add(name, a);
        return out;
    }

    private static JsonObject error(JsonObject out, String code) {
        out.addProperty("resultCode", code);
        out.add("error", new JsonObject());
        return out;
    }

    private static String keyword(JsonObject body) {
        return text(body, "keyword").trim().toLowerCase();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static int mediaType(File f) {
        String n = f.getName().toLowerCase();
        return n.endsWith(".mp4") ? 19 : n.endsWith(".mp3") ? 20 : 18;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
