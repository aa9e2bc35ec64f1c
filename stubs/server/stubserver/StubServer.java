// Stand-in for the app's HTTP API server (app/network/ApiService.kt), which can't be had: a small working
// server on the JDK's HttpServer + Gson, data seeded from seed.json and kept in memory. It checks accounts,
// passwords and tokens (query or form "token"), pages and filters lists, stores notes, praises, study time,
// avatars and passwords, and serves chapter files, course covers and the newest APK with its MD5.
// Replies are {"code","data","msg"} with the codes Resource.fromErrorCode knows.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {
    static final int OK = 200, BAD_PARAM = 10000, BAD_TOKEN = 10004, NO_USER = 10005, BAD_PASSWORD = 10006;
    static final String APK = "app/version/updateVersionForApp.do";

    /** An API failure carrying its code. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code) { super(null, null, false, false); this.code = code; }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final List<JsonObject> users, courses, chapters, notes, studies;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Set<String> praises = new HashSet<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    private int nextNoteId, uploads;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        users = list("users");
        courses = list("courses");
        chapters = list("chapters");
        notes = list("notes");
        studies = list("studies");
        for (JsonObject p : list("praises")) praises.add(i(p, "userId") + "|" + i(p, "knowledgeId"));
        for (JsonObject n : notes) nextNoteId = Math.max(nextNoteId, i(n, "id"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // Covers are seeded as names under files/cover/, served from the folder covers/.
        for (JsonObject c : courses) c.addProperty("coverimgurl", baseUrl() + "files/cover/" + s(c, "coverimgurl"));
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(args[0])).baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), p);
            if (path.startsWith("files/") || path.equals(APK)) {
                serveFile(ex, path);
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement data = api(path, p, type, body);
                if (data == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
                }
                reply.addProperty("code", OK);
                reply.add("data", data);
                reply.addProperty("msg", "成功");
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.code == BAD_TOKEN ? "用户凭证错误，请重新登录" : f.code == NO_USER ? "用户名不存在"
                        : f.code == BAD_PASSWORD ? "密码不正确" : "参数校验失败");
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON endpoints; null for an unknown path. */
    private JsonElement api(String path, Map<String, String> p, String type, byte[] body) {
        if (path.equals("app/user/userLogin.do")) {
            String account = str(p, "account"), password = str(p, "password");
            JsonObject u = users.stream().filter(x -> s(x, "account").equals(account)).findFirst().orElseThrow(() -> new Fail(NO_USER));
            if (!s(u, "password").equals(password)) throw new Fail(BAD_PASSWORD);
            return loginInfo(u);
        }
        if (!path.startsWith("app/") && !path.equals("api/example")) return null;
        JsonObject me = me(p.get("token"));
        int uid = i(me, "id");
        switch (path) {
            case "api/example": {
                JsonObject o = new JsonObject();
                o.addProperty("message", seed.get("example").getAsString() + "：" + s(me, "username"));
                return o;
            }
            case "app/user/userInfo.do": {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "account", "username", "headimgurl", "joinLearningTime"}) o.add(k, me.get(k));
                o.addProperty("deptName", deptName(me));
                return o;
            }
            case "app/user/updatePwd.do": {
                String oldPwd = str(p, "oldPwd"), newPwd = str(p, "newPwd");
                if (!s(me, "password").equals(oldPwd)) throw new Fail(BAD_PASSWORD);
                me.addProperty("password", newPwd);
                tokens.values().removeIf(v -> v == uid);
                return loginInfo(me);
            }
            case "app/user/uploadHeadImage.do": {
                String url = baseUrl() + "files/head/" + saveHead(uid, type, body);
                me.addProperty("headimgurl", url);
                return new JsonPrimitive(url);
            }
            case "app/knowledge/getHomePage.do": {
                JsonObject o = new JsonObject();
                // The new list (newest first) is the paged one; the few most browsed come with the first page only.
                List<JsonObject> hot = new ArrayList<>(courses);
                hot.sort(Comparator.comparingInt(c -> -i(c, "browseNum")));
                o.add("hotKnowledge", cards(num(p, "pageNo") > 1 ? Collections.emptyList() : hot.subList(0, Math.min(3, hot.size()))));
                o.add("newKnowledge", cards(page(newest(c -> true), p, "pageSize")));
                return o;
            }
            case "app/knowledge/getKnowledgeList.do": {
                Integer child = opt(p, "childId"), parent = opt(p, "parentid");
                return cards(page(newest(c -> (child == null || i(c, "typeId") == child)
                        && (parent == null || i(c, "parentTypeId") == parent)), p, "pageSize"));
            }
            case "app/knowledge/getKnowledgeQuery.do": {
                String k = str(p, "keyword").toLowerCase(Locale.ROOT);
                return cards(page(newest(c -> (s(c, "title") + " " + s(c, "keywords") + " " + s(c, "introduce"))
                        .toLowerCase(Locale.ROOT).contains(k)), p, "pageSize"));
            }
            case "app/knowledge/getKnowledgeTypes.do":
                return seed.get("categories");
            case "app/knowledge/getKnowledgeDetail.do":
                return detail(course(num(p, "id")), uid);
            case "app/knowledge/getKnowledgeClassList.do": {
                JsonObject c = course(num(p, "id"));
                JsonArray a = new JsonArray();
                List<JsonObject> chs = chaptersOf(i(c, "id"));
                for (JsonObject ch : chs) {
                    JsonObject o = ch.deepCopy();
                    o.remove("text");
                    o.addProperty("createTime", l(c, "publishDate"));
                    o.addProperty("displayOrder", chs.indexOf(ch) + 1);
                    o.addProperty("fileName", fileName(ch));
                    o.addProperty("fileSize", fileBytes(ch).length + "B");
                    o.addProperty("url", baseUrl() + "files/chapter/" + fileName(ch));
                    o.addProperty("isFinish", finished(uid, ch) ? 1 : 0);
                    o.addProperty("userStudyLength", study(uid, ch) == null ? 0 : i(study(uid, ch), "studyLength"));
                    a.add(o);
                }
                return a;
            }
            case "app/knowledge/praise.do": {
                JsonObject c = course(num(p, "id"));
                if (!praises.add(uid + "|" + i(c, "id"))) throw new Fail(BAD_PARAM);
                c.addProperty("praiseNum", i(c, "praiseNum") + 1);
                return new JsonObject();
            }
            case "app/study/joinLearn.do": {
                JsonObject c = course(num(p, "knowledgeId"));
                int time = num(p, "time"), objectType = num(p, "objectType");
                String objectId = str(p, "objectId");
                Integer finish = opt(p, "isFinish");
                JsonObject ch = chaptersOf(i(c, "id")).stream().filter(x -> s(x, "classId").equals(objectId))
                        .findFirst().orElseThrow(() -> new Fail(BAD_PARAM));
                if (time < 0 || objectType < 1 || objectType > 2) throw new Fail(BAD_PARAM);
                learn(uid, ch, time, finish != null && finish == 1);
                return new JsonObject();
            }
            case "app/study/getUserStudyList.do": {
                String t = p.get("type");
                if (t != null && !t.isEmpty() && !t.equals("0") && !t.equals("1")) throw new Fail(BAD_PARAM);
                List<JsonObject> mine = studies.stream().filter(r -> i(r, "userId") == uid)
                        .sorted(Comparator.comparingLong(r -> -l(r, "updateTime"))).map(r -> course(i(r, "knowledgeId")))
                        .distinct().filter(c -> t == null || t.isEmpty() || t.equals(courseFinished(uid, c) ? "1" : "0"))
                        .collect(Collectors.toList());
                JsonArray a = new JsonArray();
                for (JsonObject c : page(mine, p, "pageSize")) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("id"));
                    o.add("title", c.get("title"));
                    o.add("coverimgurl", c.get("coverimgurl"));
                    o.addProperty("empName", s(author(c), "username"));
                    o.addProperty("deptName", deptName(author(c)));
                    o.addProperty("isFinish", courseFinished(uid, c) ? "1" : "0");
                    o.addProperty("percent", percent(uid, c));
                    a.add(o);
                }
                return a;
            }
            case "app/study/knowledgeNotes.do": {
                int cid = i(course(num(p, "knowledgeId")), "id");
                JsonArray a = new JsonArray();
                for (JsonObject n : newestNotes(n -> i(n, "knowledgeId") == cid)) {
                    JsonObject o = new JsonObject(), u = user(i(n, "userId"));
                    for (String k : new String[]{"id", "content", "score", "createTime"}) o.add(k, n.get(k));
                    o.add("empName", u.get("username"));
                    o.add("headimgurl", u.get("headimgurl"));
                    a.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("isNote", notes.stream().anyMatch(n -> i(n, "knowledgeId") == cid && i(n, "userId") == uid) ? 1 : 0);
                o.add("knowledgeList", a);
                return o;
            }
            case "app/study/userNotes.do": {
                JsonArray a = new JsonArray();
                for (JsonObject n : page(newestNotes(n -> i(n, "userId") == uid), p, "pageSzie")) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "knowledgeId", "content", "createTime"}) o.add(k, n.get(k));
                    o.add("title", course(i(n, "knowledgeId")).get("title"));
                    a.add(o);
                }
                return a;
            }
            case "app/study/saveNotes.do": {
                int cid = i(course(num(p, "knowledgeId")), "id"), score = num(p, "score");
                String content = str(p, "content");
                if (score < 0 || score > 5) throw new Fail(BAD_PARAM);
                if (notes.stream().anyMatch(x -> i(x, "userId") == uid && i(x, "knowledgeId") == cid)) throw new Fail(BAD_PARAM);
                JsonObject n = new JsonObject();
                n.addProperty("id", ++nextNoteId);
                n.addProperty("userId", uid);
                n.addProperty("knowledgeId", cid);
                notes.add(n);
                n.addProperty("content", content);
                n.addProperty("score", score);
                n.addProperty("createTime", System.currentTimeMillis());
                return new JsonObject();
            }
            case "app/study/studyRank.do": {
                List<JsonObject> ranked = new ArrayList<>(users);
                ranked.sort(Comparator.comparingInt((JsonObject u) -> -studied(i(u, "id"))).thenComparingInt(u -> i(u, "id")));
                JsonArray a = new JsonArray();
                for (JsonObject u : ranked) {
                    JsonObject o = new JsonObject();
                    o.addProperty("rank", a.size() + 1);
                    o.add("username", u.get("username"));
                    o.addProperty("deptName", deptName(u));
                    o.add("headimgurl", u.get("headimgurl"));
                    o.addProperty("studyLength", studied(i(u, "id")));
                    a.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("myRank", ranked.indexOf(me) + 1);
                o.addProperty("myStudyLength", studied(uid));
                o.add("rankList", a);
                return o;
            }
            case "app/version/getProductVersion.do": {
                JsonObject v = newestVersion(), o = new JsonObject();
                byte[] apk = s(v, "apk").getBytes(StandardCharsets.UTF_8);
                for (String k : new String[]{"id", "version", "code", "name", "summary", "publishDate", "update"}) o.add(k, v.get(k));
                o.addProperty("client", 2);
                o.addProperty("fileMd5", md5(apk));
                o.addProperty("fileSize", apk.length / 1048576.0);
                o.addProperty("isNew", compareVersion(s(v, "version"), String.valueOf(p.get("version"))) > 0 ? 1 : 0);
                o.addProperty("isValid", 1);
                return o;
            }
            default:
                return null;
        }
    }

    /** Chapter files, avatars, course covers and the newest APK; none needs a token. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.equals(APK)) {
            // The body is the UTF-8 bytes of the newest version's seeded apk text, not an
            // installable package. getProductVersion takes fileMd5 and fileSize from these same
            // bytes, so a client's MD5 check of this download passes.
            send(ex, 200, "application/vnd.android.package-archive", s(newestVersion(), "apk").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("files/head/") && heads.containsKey(path)) {
            String mime = URLConnection.guessContentTypeFromName(path);
            send(ex, 200, mime == null ? "application/octet-stream" : mime, heads.get(path));
            return;
        }
        if (path.matches("files/cover/\\w+\\.png")) {
            try (InputStream in = StubServer.class.getResourceAsStream("/covers/" + path.substring(12))) {
                if (in != null) {
                    send(ex, 200, "image/png", readAll(in));
                    return;
                }
            }
        }
        String file = path.startsWith("files/chapter/") ? path.substring(14) : "";
        JsonObject ch = chapters.stream().filter(c -> fileName(c).equals(file)).findFirst().orElse(null);
        if (ch == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, i(ch, "type") == 1 ? "video/mp4" : "application/pdf", fileBytes(ch));
        }
    }

    // ---- data ----

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject me(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null) throw new Fail(BAD_TOKEN);
        return user(uid);
    }

    private JsonObject loginInfo(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    private JsonObject user(int id) {
        return users.stream().filter(u -> i(u, "id") == id).findFirst().orElseThrow(() -> new Fail(NO_USER));
    }

    private String deptName(JsonObject u) {
        for (JsonElement d : seed.getAsJsonArray("depts")) {
            if (i(d.getAsJsonObject(), "id") == i(u, "deptId")) return s(d.getAsJsonObject(), "name");
        }
        return "";
    }

    private JsonObject course(int id) {
        return courses.stream().filter(c -> i(c, "id") == id).findFirst().orElseThrow(() -> new Fail(BAD_PARAM));
    }

    private JsonObject author(JsonObject c) { return user(i(c, "empid")); }

    private List<JsonObject> newest(java.util.function.Predicate<JsonObject> filter) {
        return courses.stream().filter(filter).sorted(Comparator.comparingLong(c -> -l(c, "publishDate"))).collect(Collectors.toList());
    }

    private List<JsonObject> newestNotes(java.util.function.Predicate<JsonObject> filter) {
        return notes.stream().filter(filter).sorted(Comparator.comparingLong(n -> -l(n, "createTime"))).collect(Collectors.toList());
    }

    /** A course as a list item (HomeInfo's knowledge, CategoryListInfo, SearchInfo). */
    private JsonArray cards(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "coverimgurl"}) o.add(k, c.get(k));
            o.addProperty("employeeName", s(author(c), "username"));
            o.addProperty("deptName", deptName(author(c)));
            o.addProperty("browseNum", s(c, "browseNum"));
            o.addProperty("praiseNum", s(c, "praiseNum"));
            a.add(o);
        }
        return a;
    }

    /** CourseDetailInfo; each view counts one browse. The score is the mean of the notes' scores, if any. */
    private JsonObject detail(JsonObject c, int uid) {
        c.addProperty("browseNum", i(c, "browseNum") + 1);
        int cid = i(c, "id");
        JsonObject k = c.deepCopy();
        k.addProperty("browseNum", s(c, "browseNum"));
        k.addProperty("praiseNum", s(c, "praiseNum"));
        k.addProperty("createTime", l(c, "publishDate"));
        k.addProperty("updateTime", l(c, "publishDate"));
        k.addProperty("deptId", i(author(c), "deptId"));
        k.addProperty("deptName", deptName(author(c)));
        k.addProperty("employeeName", s(author(c), "username"));
        notes.stream().filter(n -> i(n, "knowledgeId") == cid).mapToInt(n -> i(n, "score")).average()
                .ifPresent(avg -> k.addProperty("score", (float) avg));
        k.addProperty("studyLength", chaptersOf(cid).stream().mapToInt(ch -> i(ch, "totalStudyLength")).sum());
        k.addProperty("studyNum", studies.stream().filter(r -> i(r, "knowledgeId") == cid).map(r -> i(r, "userId")).distinct().count());
        JsonObject learning = new JsonObject(), o = new JsonObject();
        learning.addProperty("percent", percent(uid, c));
        o.addProperty("isPraise", praises.contains(uid + "|" + cid) ? 1 : 0);
        o.add("knowledge", k);
        o.add("learning", learning);
        return o;
    }

    private List<JsonObject> chaptersOf(int courseId) {
        return chapters.stream().filter(ch -> i(ch, "knowledgeId") == courseId).collect(Collectors.toList());
    }

    private static String fileName(JsonObject ch) { return s(ch, "classId") + (i(ch, "type") == 1 ? ".mp4" : ".pdf"); }

    /** A chapter's file: its seeded text (a stand-in for the real video or document). */
    private static byte[] fileBytes(JsonObject ch) {
        return (ch.has("text") ? s(ch, "text") : s(ch, "title")).getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject study(int uid, JsonObject ch) {
        for (JsonObject r : studies) {
            if (i(r, "userId") == uid && s(r, "objectId").equals(s(ch, "classId"))) return r;
        }
        return null;
    }

    /** joinLearn: adds study seconds to the user's record of a chapter; it is finished when asked or fully studied. */
    private void learn(int uid, JsonObject ch, int time, boolean finish) {
        JsonObject r = study(uid, ch);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("userId", uid);
            r.addProperty("knowledgeId", i(ch, "knowledgeId"));
            r.addProperty("objectId", s(ch, "classId"));
            r.addProperty("studyLength", 0);
            r.addProperty("isFinish", 0);
            studies.add(r);
        }
        r.addProperty("studyLength", i(r, "studyLength") + time);
        if (finish || i(r, "studyLength") >= i(ch, "totalStudyLength")) r.addProperty("isFinish", 1);
        r.addProperty("updateTime", System.currentTimeMillis());
    }

    private boolean finished(int uid, JsonObject ch) {
        JsonObject r = study(uid, ch);
        return r != null && i(r, "isFinish") == 1;
    }

    private boolean courseFinished(int uid, JsonObject c) {
        List<JsonObject> chs = chaptersOf(i(c, "id"));
        return !chs.isEmpty() && chs.stream().allMatch(ch -> finished(uid, ch));
    }

    /** Studied share of a course's chapter time, a finished chapter counting in full. */
    private int percent(int uid, JsonObject c) {
        int done = 0, total = 0;
        for (JsonObject ch : chaptersOf(i(c, "id"))) {
            int len = i(ch, "totalStudyLength");
            JsonObject r = study(uid, ch);
            total += len;
            done += r == null ? 0 : finished(uid, ch) ? len : Math.min(len, i(r, "studyLength"));
        }
        return total == 0 ? 0 : done * 100 / total;
    }

    private int studied(int uid) {
        return studies.stream().filter(r -> i(r, "userId") == uid).mapToInt(r -> i(r, "studyLength")).sum();
    }

    private JsonObject newestVersion() {
        return list("versions").stream().max((a, b) -> compareVersion(s(a, "version"), s(b, "version"))).get();
    }

    /** Stores the uploaded file of a multipart body and returns its name under files/head/. */
    private String saveHead(int uid, String type, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) throw new Fail(BAD_PARAM);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!f.find()) continue;
            String data = part.substring(h + 4).replaceFirst("\r\n$", "");
            if (data.isEmpty()) break;
            String ext = f.group(1).replaceFirst("^[^.]*", "").replaceAll("[^A-Za-z0-9.]", "");
            String name = uid + "-" + (++uploads) + ext;
            heads.put("files/head/" + name, data.getBytes(StandardCharsets.ISO_8859_1));
            return name;
        }
        throw new Fail(BAD_PARAM);
    }

    // ---- parameters and plumbing ----

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail(BAD_PARAM);
        return v;
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(str(p, k).trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM);
        }
    }

    private static Integer opt(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? null : num(p, k);
    }

    /** One page of a list, by pageNo and the given page size field (1-based, both required and positive). */
    private static <T> List<T> page(List<T> all, Map<String, String> p, String sizeKey) {
        int no = num(p, "pageNo"), size = num(p, sizeKey);
        if (no < 1 || size < 1) throw new Fail(BAD_PARAM);
        long from = (long) (no - 1) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(part(x, k), part(y, k));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int k) {
        String digits = k < v.length ? v[k].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonObject o, String k) { return o.get(k).getAsString(); }

    private static int i(JsonObject o, String k) { return o.get(k).getAsInt(); }

    private static long l(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() : 0; }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }
}
