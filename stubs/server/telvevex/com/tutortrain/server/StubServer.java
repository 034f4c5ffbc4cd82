/*
 * Stand-in for the app's backend: the server at R.string.base_address (http://127.0.0.1:18080) that answers
 * every url_* path of res/values/strings.xml plus /a/usr/chkinvcde.act, /a/entry/forget.act,
 * /imagesrv/addTmpImg.act and the page record /a/sys/pagerec.act. Used only by the tests and RunApp (the app
 * never starts it). It keeps users, tutors, orders, courses, offerings (dating/training), projects and earnings
 * in memory and computes every reply from the request and that state; the seed below is data, not canned
 * replies. Every reply is {"RST_CDE":"00","MSG":"...","DATA":...} ("00" = success, other codes carry a Chinese
 * MSG). Parameters are read from the query string, a form body or a JSON body, on GET and POST alike.
 * Two things a real deployment does outside the app are test calls here: confirmPayment (Alipay's payment
 * notice) and approveTutor (the back office's audit of a tutor application).
 */
package telvevex.com.tutortrain.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class StubServer {
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;
    /** Seed accounts (USERNAME is the phone number the app logs in with). */
    public static final String STUDENT_ID = "u1001", STUDENT_USERNAME = "13800000001", STUDENT_PASSWORD = "123456";
    public static final String TUTOR_ID = "t2001", TUTOR_USERNAME = "13900000001", TUTOR_PASSWORD = "123456";
    /** The seed tutor's invite code (accepted by /a/usr/chkinvcde.act and register). */
    public static final String INVITE_CODE = "8888";

    private static final String[] PAID = {"P", "S", "V"};
    private static StubServer shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;

    // ---- state ----
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> courses = new ArrayList<>();
    private final List<Map<String, Object>> projects = new ArrayList<>();
    private final List<Map<String, Object>> earnings = new ArrayList<>();
    private final List<Map<String, Object>> provinces = new ArrayList<>();
    private final List<Map<String, Object>> cities = new ArrayList<>();
    private final List<Map<String, Object>> industries = new ArrayList<>();   // both levels; PARENT_ID "" = first
    private final Map<String, String[]> smsCodes = new HashMap<>();           // MSISDN -> {code, RANDOM}
    private final Map<String, byte[]> images = new HashMap<>();               // path -> bytes
    private final List<String> pages = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private String latestVersion, versionRemark;
    private long clock;
    private int seq;
    private boolean seeding;

    public StubServer() {
        reset();
    }

    /** One instance shared by all tests (port 18080 can be bound only once). */
    public static synchronized StubServer shared() {
        if (shared == null) shared = new StubServer();
        return shared;
    }

    // ======================= test API =======================

    /** Starts listening on 127.0.0.1:18080; does nothing when already running. State is kept (see reset()). */
    public synchronized StubServer start() {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind " + BASE_URL, e);
        }
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        HttpServer running;
        synchronized (this) {   // not held while stopping: a request in progress needs the lock to finish
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    public synchronized boolean isRunning() {
        return http != null;
    }

    /** Restores the seed state and clears the recorded pages, requests and SMS codes. */
    public synchronized void reset() {
        users.clear(); orders.clear(); courses.clear(); projects.clear(); earnings.clear();
        provinces.clear(); cities.clear(); industries.clear(); smsCodes.clear(); images.clear();
        pages.clear(); requests.clear();
        latestVersion = "1.0.0";
        versionRemark = "";
        seq = 0;
        clock = 0;
        seeding = true;
        seed();
        seeding = false;
    }

    /** PAGE_NAMEs recorded through /a/sys/pagerec.act, in order. */
    public synchronized List<String> recordedPages() { return new ArrayList<>(pages); }

    /** "METHOD /path" of every request handled, in order. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    /** The last SMS code sent to this phone number (url_sendSMS), or null. */
    public synchronized String smsCode(String msisdn) {
        String[] c = smsCodes.get(msisdn);
        return c == null ? null : c[0];
    }

    public synchronized Map<String, Object> user(String userId) {
        Map<String, Object> u = users.get(userId);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public synchronized String userIdOf(String username) {
        Map<String, Object> u = byUsername(username);
        return u == null ? null : (String) u.get("USER_ID");
    }

    public synchronized Map<String, Object> order(String orderId) {
        Map<String, Object> o = find(orders, "ORDER_ID", orderId);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    /** All orders, oldest first. */
    public synchronized List<Map<String, Object>> orders() { return copies(orders); }

    public synchronized List<Map<String, Object>> courses() { return copies(courses); }

    public synchronized List<Map<String, Object>> projects() { return copies(projects); }

    public synchronized List<Map<String, Object>> earnings(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : earnings) if (userId.equals(e.get("USER_ID"))) out.add(new LinkedHashMap<>(e));
        return out;
    }

    /** Bytes served at an image path (seed or uploaded), or null. */
    public synchronized byte[] image(String path) { return images.get(path); }

    /** Alipay's payment notice: an order awaiting payment (A/AA) becomes P. */
    public synchronized void confirmPayment(String orderId) {
        Map<String, Object> o = find(orders, "ORDER_ID", orderId);
        if (o == null || !in(o.get("ORDER_STATUS"), "A", "AA"))
            throw new IllegalStateException("order " + orderId + " is not awaiting payment");
        o.put("ORDER_STATUS", "P");
        o.put("PAID", "1");
    }

    /** The back office approves a tutor application: TEACHER.STATUS "2", TYPE "T", listed from now on. */
    public synchronized void approveTutor(String userId) {
        Map<String, Object> t = teacher(users.get(userId));
        if (t == null) throw new IllegalStateException("user " + userId + " has not applied");
        t.put("STATUS", "2");
        t.put("ENTRY_TIMESTAMP", entryStamp(tick()));
        users.get(userId).put("TYPE", "T");
    }

    /** The version url_version announces (seed: the app's own "1.0.0", so no update prompt). */
    public synchronized void setLatestVersion(String versionName, String remark) {
        latestVersion = versionName;
        versionRemark = remark;
    }

    /** Runs the server alone: java ... telvevex.com.tutortrain.server.StubServer */
    public static void main(String[] args) {
        shared().start();
        System.out.println("StubServer listening on " + BASE_URL);
    }

    // ======================= HTTP =======================

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private static final class Reply {
        final String msg;
        final Object data;
        Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    private static Reply ok(Object data) { return new Reply("成功", data); }

    private static Reply ok(String msg, Object data) { return new Reply(msg, data); }

    private static Fail fail(String code, String msg) { return new Fail(code, msg); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + path);
                byte[] img = images.get(path);
                if (img != null) {
                    out = img;
                    contentType = img.length > 1 && img[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
                } else if (path.equals("/a/entry/protocol.act")) {
                    out = PROTOCOL_HTML.getBytes(StandardCharsets.UTF_8);
                    contentType = "text/html; charset=utf-8";
                } else if (path.equals("/download/tutortrain.apk")) {   // YYB_DOWNLOAD of url_version
                    out = DOWNLOAD_APK;
                    contentType = "application/vnd.android.package-archive";
                } else {
                    Map<String, Object> p = new HashMap<>();
                    parseForm(ex.getRequestURI().getRawQuery(), p);
                    Reply r;
                    try {
                        if (path.equals("/imagesrv/addTmpImg.act")) {
                            r = upload(type, body);
                        } else {
                            parseBody(type, body, p);
                            r = route(path, p);
                        }
                        out = envelope("00", r.msg, r.data);
                    } catch (Fail f) {
                        out = envelope(f.code, f.getMessage(), null);
                        if (f.code.equals("404")) status = 404;
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = envelope("99", "服务器内部错误：" + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RST_CDE", code);
        m.put("MSG", msg);
        m.put("DATA", data);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String raw, Map<String, Object> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private void parseBody(String type, byte[] body, Map<String, Object> p) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        if (type.contains("json") || text.startsWith("{")) {
            Map<String, Object> json = gson.fromJson(text, Map.class);
            if (json != null) p.putAll(json);
        } else {
            parseForm(text, p);
        }
    }

    /** multipart/form-data: part "file" is stored and served back at the returned IMG_URI. */
    private Reply upload(String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw fail("01", "请上传图片文件");
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (int at = latin.indexOf(sep); at >= 0; ) {
            int next = latin.indexOf(sep, at + sep.length());
            if (next < 0) break;
            String part = latin.substring(at + sep.length(), next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd > 0 && part.substring(0, headEnd).matches("(?is).*name=\"file\".*")) {
                String head = part.substring(0, headEnd);
                String data = part.substring(headEnd + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String ext = head.toLowerCase(Locale.ROOT).contains(".png\"") ? ".png" : ".jpg";
                String path = "/imagesrv/tmp/" + System.currentTimeMillis() + "-" + (++seq) + ext;
                images.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
                return ok("上传成功", map("IMG_URI", path));
            }
            at = next;
        }
        throw fail("01", "请上传图片文件");
    }

    private Reply route(String path, Map<String, Object> p) {
        switch (path) {
            // ---- system / account ----
            case "/a/sys/pagerec.act": pages.add(req(p, "PAGE_NAME")); return ok(null);
            case "/a/sys/version.act": return ok(map("VERSION_NAME", latestVersion,
                    "YYB_DOWNLOAD", BASE_URL + "/download/tutortrain.apk", "REMARK", versionRemark));
            case "/a/usr/info.act": {
                Map<String, Object> u = users.get(str(p.get("USER_ID")));
                return ok(u == null ? null : userView(u));
            }
            case "/a/entry/login.act": return login(p);
            case "/a/entry/chkusr.act":
                if (byUsername(req(p, "USERNAME")) != null) throw fail("02", "该手机号已注册");
                return ok("该手机号可以注册", null);
            case "/a/entry/sendsms.act": {
                String msisdn = req(p, "MSISDN");
                // Unlike a real SMS service, nothing is sent, though the reply says it was: the
                // six-digit code is only kept here, and smsCode() lets a test read it.
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(msisdn, new String[]{code, str(p.get("RANDOM"))});
                return ok("验证码已发送至" + msisdn + "，请查收短信", null);
            }
            case "/a/entry/register.act": return register(p);
            case "/a/usr/chkinvcde.act":
                if (byInviteCode(req(p, "INVITE_CODE")) == null) throw fail("04", "邀请码无效");
                return ok("邀请码有效", null);
            case "/a/entry/forget.act": {
                Map<String, Object> u = byUsername(req(p, "USERNAME"));
                if (u == null) throw fail("02", "该手机号尚未注册");
                checkSms(p, "USERNAME");
                u.put("PASSWORD", req(p, "PASSWORD"));
                return ok("密码重置成功，请重新登录", null);
            }
            case "/a/usr/chgpwd.act": {
                Map<String, Object> u = user(p, "USER_ID");
                if (!req(p, "OLD_PASSWORD").equals(u.get("PASSWORD"))) throw fail("03", "原密码错误");
                u.put("PASSWORD", req(p, "NEW_PASSWORD"));
                return ok("密码修改成功", null);
            }
            case "/a/usr/edit.act": {
                Map<String, Object> u = user(p, "USER_ID");
                for (String k : new String[]{"NICKNAME", "GENDER", "COMPANY_NAME", "POST", "COMPANY_INTRODUCTION"})
                    if (p.containsKey(k)) u.put(k, str(p.get(k)));
                if (!opt(p, "AVATAR").isEmpty()) {
                    u.put("AVATAR", opt(p, "AVATAR"));
                    u.put("AVATAR_THUMBNAIL", opt(p, "AVATAR"));
                }
                return ok("资料已保存", userView(u));
            }
            // ---- areas and industries ----
            case "/a/area/provinces.act": return items(provinces, "PROVINCE_ID", "PROVINCE_NAME");
            case "/a/area/cities.act": {
                String province = req(p, "PROVINCE_ID");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : cities) if (province.equals(c.get("PROVINCE_ID"))) list.add(c);
                return items(list, "CITY_ID", "CITY_NAME");
            }
            case "/a/ind/first.act": return items(subIndustries(""), "INDUSTRY_ID", "NAME");
            case "/a/ind/second.act": return items(subIndustries(req(p, "FIRST_INDUSTRY_ID")), "INDUSTRY_ID", "NAME");
            // ---- tutors ----
            case "/a/tch/carousel.act": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> u : tutors()) {
                    Object sequence = teacher(u).get("SEQUENCE");
                    if (sequence != null) list.add(map("LABELS", teacher(u).get("LABELS"), "NICKNAME", u.get("NICKNAME"),
                            "USER_ID", u.get("USER_ID"), "REALNAME", u.get("REALNAME"),
                            "PICTURE", teacher(u).get("PICTURE"), "SEQUENCE", sequence));
                }
                list.sort(Comparator.comparing(m -> (Integer) m.get("SEQUENCE")));
                return ok(map("ITEM", list));
            }
            case "/a/tch/list.act": return tutorList(p);
            case "/a/tch/cities.act": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : cities) {
                    boolean served = false;
                    for (Map<String, Object> u : tutors())
                        for (Map<String, Object> r : regions(u)) served |= c.get("CITY_ID").equals(r.get("CITY_ID"));
                    if (served) list.add(map("PROVINCE_ID", c.get("PROVINCE_ID"), "CITY_ID", c.get("CITY_ID"),
                            "CITY_NAME", c.get("CITY_NAME")));
                }
                return ok(map("ITEMS", list));
            }
            case "/a/tch/info.act": return tutorInfo(p);
            case "/a/tch/reviews.act": return ok(map("ITEMS", reviews(req(p, "USER_ID"))));
            case "/a/tch/certify.act": return certify(p);
            case "/a/tch/loadinfo.act": return ok(userView(user(p, "USER_ID")));
            case "/a/tch/edit.act": return tutorEdit(p);
            // ---- orders ----
            case "/a/order/apply.act": return apply(p);
            case "/a/crs/apply.act": return courseApply(p);
            case "/a/crs/alipay.act": case "/a/order/alipay.act": {
                Map<String, Object> o = order(p);
                if (!in(o.get("ORDER_STATUS"), "A", "AA")) throw fail("05", "该订单当前不需要付款");
                String amount = money(amount(o));
                // Only partner (fixed to "stub"), out_trade_no, subject and total_fee, with no
                // sign or sign_type; an order string for the Alipay SDK is signed, and this one is
                // not.
                return ok(map("LINK_STRING", "partner=\"stub\"&out_trade_no=\"" + o.get("ORDER_ID")
                        + "\"&subject=\"" + typeName(o) + "\"&total_fee=\"" + amount + "\""));
            }
            case "/a/order/applyinfo.act": {
                Map<String, Object> o = order(p);
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : new String[]{"ADDRESS", "ADDRESS1", "ADDRESS2", "ADDRESS3", "DAYS", "MAXIMUM_DAYS",
                        "QUESTION", "REVIEW", "SELF_INTRODUCTION", "TIME", "TIME1", "TIME2", "TIME3"}) d.put(k, o.get(k));
                return ok(d);
            }
            case "/a/order/tchconfirm.act": {
                Map<String, Object> o = order(p);
                mustBe(o, "TEACHER_USER_ID", p);
                step(o, "A", "I");
                for (String k : new String[]{"DAYS", "TIME", "TIME1", "TIME2", "TIME3", "ADDRESS1", "ADDRESS2", "ADDRESS3"})
                    if (!opt(p, k).isEmpty()) o.put(k, opt(p, k));
                return ok("已确认", null);
            }
            case "/a/order/stuconfirm.act": {
                Map<String, Object> o = order(p);
                mustBe(o, "APPLICANT_USER_ID", p);
                step(o, "AA", "A", "AA");
                o.put("TIME", req(p, "TIME"));
                if (!opt(p, "ADDRESS1").isEmpty()) o.put("ADDRESS1", opt(p, "ADDRESS1"));
                if (!opt(p, "ADDRESS").isEmpty()) o.put("ADDRESS", opt(p, "ADDRESS"));
                return ok("已确认时间地点", null);
            }
            case "/a/order/cancel.act": {
                Map<String, Object> o = order(p);
                mustBe(o, null, p);
                step(o, "C", "I", "A", "AA");
                return ok("订单已取消", null);
            }
            case "/a/order/refund.act": {
                Map<String, Object> o = order(p);
                mustBe(o, null, p);
                step(o, "C", "P");
                o.put("REFUNDED", "1");
                return ok("已申请退款", null);
            }
            case "/a/order/metconfirm.act": {
                Map<String, Object> o = order(p);
                mustBe(o, "TEACHER_USER_ID", p);
                step(o, "S", "P");
                earn((String) o.get("TEACHER_USER_ID"), (String) o.get("ORDER_TYPE"), amount(o), "1");
                return ok("已确认见面", null);
            }
            case "/a/order/review.act": {
                Map<String, Object> o = order(p);
                mustBe(o, "APPLICANT_USER_ID", p);
                step(o, "V", "S");
                long now = tick();
                o.put("REVIEW", req(p, "REVIEW"));
                o.put("STAR", num(req(p, "STAR")));
                o.put("REVIEW_TIMESTAMP", String.valueOf(now));
                return ok("评价成功", null);
            }
            case "/a/order/studoing.act": return meetings(p, "APPLICANT_USER_ID", "A", "AA", "I", "P");
            case "/a/order/stuestimate.act": return meetings(p, "APPLICANT_USER_ID", "S");
            case "/a/order/stufinish.act": return meetings(p, "APPLICANT_USER_ID", "V", "C");
            case "/a/order/tchapplying.act": return meetings(p, "TEACHER_USER_ID", "I", "A", "AA");
            case "/a/order/tchtomeet.act": return meetings(p, "TEACHER_USER_ID", "P");
            case "/a/order/tchfinish.act": return meetings(p, "TEACHER_USER_ID", "S", "V", "C");
            // ---- offerings and courses (tutor) ----
            case "/a/crs/manage.act": {
                Map<String, Object> u = tutor(p, "USER_ID");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : courses)
                    if (u.get("USER_ID").equals(c.get("USER_ID")) && "0".equals(c.get("DEL"))) list.add(courseView(c));
                return ok(map("DATING", teacher(u).get("DATING"), "TRAINING", teacher(u).get("TRAINING"), "COURSES", list));
            }
            case "/a/crs/add.act": {
                Map<String, Object> u = tutor(p, "USER_ID");
                String id = "c" + (3001 + courses.size());
                courses.add(map("COURSE_ID", id, "USER_ID", u.get("USER_ID"), "NAME", req(p, "NAME"),
                        "INTRODUCTION", opt(p, "INTRODUCTION"), "PRICE", num(req(p, "PRICE")), "ADDRESS", opt(p, "ADDRESS"),
                        "START_TIME", req(p, "START_TIME"), "END_TIME", req(p, "END_TIME"), "STATUS", "ON", "DEL", "0",
                        "PUBLISH_TIME", fmt(tick())));
                return ok("课程已发布", map("COURSE_ID", id));
            }
            case "/a/crs/edit.act": {
                Map<String, Object> c = ownCourse(p);
                c.put("NAME", req(p, "NAME"));
                c.put("INTRODUCTION", first(p, "DESCRIPTION", "INTRODUCTION"));
                c.put("PRICE", num(req(p, "PRICE")));
                c.put("ADDRESS", opt(p, "ADDRESS"));
                c.put("START_TIME", first(p, "START_DATE", "START_TIME"));
                c.put("END_TIME", first(p, "END_DATE", "END_TIME"));
                return ok("课程已修改", null);
            }
            case "/a/crs/on.act": ownCourse(p).put("STATUS", "ON"); return ok("课程已开启", null);
            case "/a/crs/off.act": ownCourse(p).put("STATUS", "OF"); return ok("课程已暂停", null);
            case "/a/crs/del.act": ownCourse(p).put("DEL", "1"); return ok("课程已删除", null);
            case "/a/crs/mylist.act": {
                String uid = user(p, "USER_ID").get("USER_ID").toString();
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> o : sorted(orders, "ORDER_TIMESTAMP")) {
                    if (!"CR".equals(o.get("ORDER_TYPE")) || !uid.equals(o.get("APPLICANT_USER_ID"))
                            || "C".equals(o.get("ORDER_STATUS")) || !"1".equals(o.get("PAID"))) continue;
                    Map<String, Object> item = courseView(find(courses, "COURSE_ID", (String) o.get("COURSE_ID")));
                    item.put("AMOUNT", o.get("ACTUAL_UNIT_PRICE"));
                    item.put("PREPAY_AMOUNT", o.get("ACTUAL_UNIT_PRICE"));
                    item.put("ORDER_TIMESTAMP", o.get("ORDER_TIMESTAMP"));
                    list.add(item);
                }
                return ok(map("ITEMS", list));
            }
            case "/a/dating/edit.act": {
                Map<String, Object> d = offering(p, "DATING");
                d.put("INTRODUCTION", first(p, "DATING_INTRODUCTION", "TRAINING_INTRODUCTION"));
                d.put("PRICE", num(first(p, "DATING_PRICE", "TRAINING_PRICE")));
                return ok("邀约已修改", null);
            }
            case "/a/dating/on.act": offering(p, "DATING").put("ENABLE", "1"); return ok("邀约已开启", null);
            case "/a/dating/off.act": offering(p, "DATING").put("ENABLE", "0"); return ok("邀约已暂停", null);
            case "/a/training/add.act": case "/a/training/edit.act": {
                Map<String, Object> t = offering(p, "TRAINING");
                if (path.contains("add")) { t.put("DEL", "0"); t.put("ENABLE", "1"); }
                else if ("1".equals(t.get("DEL"))) throw fail("05", "尚未开设内训");
                t.put("INTRODUCTION", req(p, "TRAINING_INTRODUCTION"));
                t.put("PRICE", num(req(p, "TRAINING_PRICE")));
                return ok("内训已保存", null);
            }
            case "/a/training/on.act": offering(p, "TRAINING").put("ENABLE", "1"); return ok("内训已开启", null);
            case "/a/training/off.act": offering(p, "TRAINING").put("ENABLE", "0"); return ok("内训已暂停", null);
            case "/a/training/del.act": offering(p, "TRAINING").put("DEL", "1"); return ok("内训已删除", null);
            // ---- earnings ----
            case "/a/earn/balance.act": {
                Map<String, Object> u = user(p, "USER_ID");
                return ok(map("BALANCE", u.get("BALANCE"), "HISTORY_REWARD", u.get("HISTORY_REWARD")));
            }
            case "/a/earn/list.act": {
                String uid = user(p, "USER_ID").get("USER_ID").toString();
                double dt = 0, tr = 0, cr = 0;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> e : sorted(earnings, "TIMESTAMP")) {
                    if (!uid.equals(e.get("USER_ID"))) continue;
                    double a = (Double) e.get("AMOUNT");
                    switch ((String) e.get("TYPE")) {
                        case "DT": dt += a; break;
                        case "TR": tr += a; break;
                        case "CR": cr += a; break;
                        default: break;
                    }
                    list.add(map("AMOUNT", a, "TYPE", e.get("TYPE"), "STATUS", e.get("STATUS"), "TIMESTAMP", e.get("TIMESTAMP")));
                }
                return ok(map("DATING_TOTAL_AMOUNT", dt, "TRAING_TOTAL_AMOUNT", tr, "COURSE_TOTAL_AMOUNT", cr, "ITEMS", list));
            }
            case "/a/earn/withdraw.act": {
                Map<String, Object> u = user(p, "USER_ID");
                double balance = (Double) u.get("BALANCE");
                if (balance < 100) throw fail("06", "余额不足100元，无法提现");
                if (((String) u.get("ALIPAY")).isEmpty()) throw fail("06", "请先绑定支付宝账号");
                earn((String) u.get("USER_ID"), "WD", balance, "1");
                return ok("提现申请已提交，请等待处理", null);
            }
            // ---- roadshow ----
            case "/a/rs/list.act": {
                String owner = opt(p, "USER_ID");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> pr : projects) if (owner.isEmpty() || owner.equals(pr.get("USER_ID"))) list.add(pr);
                return projectPage(list, p);
            }
            case "/a/rs/myinvest.act": {
                String uid = req(p, "USER_ID");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> pr : projects) if (investor(pr, uid) != null) list.add(pr);
                return projectPage(list, p);
            }
            case "/a/rs/info.act": {
                Map<String, Object> pr = project(p);
                Map<String, Object> owner = users.get(pr.get("USER_ID"));
                return ok(map("THEME_ID", pr.get("THEME_ID"), "USER_ID", pr.get("USER_ID"), "NAME", pr.get("NAME"),
                        "INTRODUCTION", pr.get("INTRODUCTION"), "TEAM_ADVANTAGE", pr.get("TEAM_ADVANTAGE"),
                        "TRANSFER_STOCK", pr.get("TRANSFER_STOCK"), "GOAL_AMOUNT", pr.get("GOAL_AMOUNT"),
                        "MINIMUM_AMOUNT", pr.get("MINIMUM_AMOUNT"), "GOAL_PEOPLE_NUM", pr.get("GOAL_PEOPLE_NUM"),
                        "REALNAME", owner.get("REALNAME"), "USR_PST", owner.get("POST"),
                        "COMPANY_NAME", owner.get("COMPANY_NAME"), "AVATAR_THUMBNAIL", owner.get("AVATAR_THUMBNAIL")));
            }
            case "/a/rs/investors.act": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> i : sorted(rows(project(p).get("INVESTORS")), "INSERT_TIMESTAMP")) {
                    Map<String, Object> u = users.get(i.get("USER_ID"));
                    list.add(map("USER_ID", u.get("USER_ID"), "NICKNAME", u.get("NICKNAME"), "REALNAME", u.get("REALNAME"),
                            "AVATAR_THUMBNAIL", u.get("AVATAR_THUMBNAIL"), "INSERT_TIMESTAMP", i.get("INSERT_TIMESTAMP"),
                            "INSERT_TIME", fmt(Long.parseLong((String) i.get("INSERT_TIMESTAMP")))));
                }
                return ok(map("ITEMS", list));
            }
            case "/a/rs/support.act": {
                Map<String, Object> pr = project(p);
                String uid = user(p, "USER_ID").get("USER_ID").toString();
                List<Object> supporters = list(pr.get("SUPPORTERS"));
                if (supporters.contains(uid)) throw fail("07", "您已经支持过该项目");
                supporters.add(uid);
                return ok("支持成功", map("SUPPORT_NUM", supporters.size()));
            }
            case "/a/rs/invest.act": {
                Map<String, Object> pr = project(p);
                String uid = user(p, "USER_ID").get("USER_ID").toString();
                if (uid.equals(pr.get("USER_ID"))) throw fail("07", "不能投资自己发布的项目");
                if (investor(pr, uid) != null) throw fail("07", "您已经投资过该项目");
                list(pr.get("INVESTORS")).add(map("USER_ID", uid, "INSERT_TIMESTAMP", String.valueOf(tick())));
                return ok("投资意向已提交", map("INVEST_NUM", list(pr.get("INVESTORS")).size()));
            }
            case "/a/rs/release.act": {
                String uid = user(p, "USER_ID").get("USER_ID").toString();
                String id = "p" + (5001 + projects.size());
                projects.add(map("THEME_ID", id, "USER_ID", uid, "NAME", req(p, "NAME"),
                        "INTRODUCTION", req(p, "INTRODUCTION"), "TEAM_ADVANTAGE", opt(p, "TEAM_ADVANTAGE"),
                        "GOAL_AMOUNT", num(req(p, "GOAL_AMOUNT")), "MINIMUM_AMOUNT", num(req(p, "MINIMUM_AMOUNT")),
                        "GOAL_PEOPLE_NUM", (int) num(req(p, "GOAL_PEOPLE_NUM")),
                        "TRANSFER_STOCK", num(req(p, "TRANSFER_STOCK")), "LOGO", opt(p, "LOGO"),
                        "INSERT_TIMESTAMP", String.valueOf(tick()), "SUPPORTERS", new ArrayList<>(),
                        "INVESTORS", new ArrayList<>(), "RECOMMEND_TEACHERS", new ArrayList<>()));
                return ok("项目发布成功", map("THEME_ID", id));
            }
            default:
                throw fail("404", "接口不存在：" + path);
        }
    }

    // ======================= account =======================

    private Reply login(Map<String, Object> p) {
        Map<String, Object> u = byUsername(req(p, "USERNAME"));
        if (u == null || !req(p, "PASSWORD").equals(u.get("PASSWORD"))) throw fail("03", "用户名或密码错误");
        long now = tick();
        u.put("LAST_LOGIN_TIMESTAMP", String.valueOf(now));
        u.put("LAST_LOGIN_TIME", fmt(now));
        Map<String, Object> t = teacher(u);
        return ok("登录成功", map("USER_ID", u.get("USER_ID"), "AVA", u.get("AVATAR"), "TYPE", u.get("TYPE"),
                "TEACHER_STATUS", t == null ? "" : t.get("STATUS"), "STATUS", u.get("STATUS"),
                "LAST_LOGIN_TIME", u.get("LAST_LOGIN_TIME"), "AVATAR_THUMBNAIL", u.get("AVATAR_THUMBNAIL"),
                "NICKNAME", u.get("NICKNAME"), "RONGYUN_TOKEN", u.get("RONGYUN_TOKEN"), "ALIPAY", u.get("ALIPAY")));
    }

    private Reply register(Map<String, Object> p) {
        String username = req(p, "USERNAME");
        if (byUsername(username) != null) throw fail("02", "该手机号已注册");
        String password = req(p, "PASSWORD");
        checkSms(p, "USERNAME");
        String invite = opt(p, "INVITE_CODE");
        if (!invite.isEmpty() && byInviteCode(invite) == null) throw fail("04", "邀请码无效");
        String id = "u" + (1000 + users.size() + 1);
        while (users.containsKey(id)) id = id + "0";
        Map<String, Object> u = newUser(id, username, password, "用户" + username.substring(Math.max(0, username.length() - 4)),
                "", "S", "");
        u.put("INVITED_BY", invite);
        return ok("注册成功", map("USER_ID", id));
    }

    private void checkSms(Map<String, Object> p, String phoneKey) {
        String[] sent = smsCodes.get(req(p, phoneKey));
        String random = opt(p, "RANDOM");
        if (sent == null || !sent[0].equals(req(p, "VERIFY_CODE"))
                || (sent[1] != null && !random.isEmpty() && !sent[1].equals(random)))
            throw fail("08", "验证码错误或已失效");
        smsCodes.remove(req(p, phoneKey));
    }

    /** A user as url_user_info / url_tutor_load_info return it (no password). */
    private Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"USER_ID", "USERNAME", "NICKNAME", "TYPE", "STATUS", "MSISDN", "AVATAR",
                "AVATAR_THUMBNAIL", "ALIPAY", "GENDER", "REALNAME", "COMPANY_NAME", "POST", "COMPANY_INTRODUCTION",
                "BALANCE", "REGISTER_TIME", "REGISTER_TIMESTAMP", "LAST_LOGIN_TIME", "LAST_LOGIN_TIMESTAMP"})
            v.put(k, u.get(k));
        Map<String, Object> t = teacher(u);
        if (t != null) {
            List<Map<String, Object>> regions = new ArrayList<>();
            for (Map<String, Object> r : regions(u))
                regions.add(map("CITY_ID", r.get("CITY_ID"), "CITY_NAME", cityName(r.get("CITY_ID")), "AREA", r.get("AREA")));
            Map<String, Object> ind = find(industries, "INDUSTRY_ID", (String) t.get("INDUSTRY_ID"));
            v.put("TEACHER", map("STATUS", t.get("STATUS"), "INDUSTRY_ID", t.get("INDUSTRY_ID"),
                    "DESCRIPTION", t.get("DESCRIPTION"), "PICTURE", t.get("PICTURE"), "LABELS", t.get("LABELS"),
                    "REGIONS", regions, "INDUSTRY", ind == null ? null
                            : map("NAME", ind.get("NAME"), "INDUSTRY_ID", ind.get("INDUSTRY_ID"))));
        } else {
            v.put("TEACHER", null);
        }
        return v;
    }

    // ======================= tutors =======================

    private Reply tutorList(Map<String, Object> p) {
        String city = opt(p, "CITY_ID"), first = opt(p, "FIRST_INDUSTRY_ID"), second = opt(p, "SECOND_INDUSTRY_ID");
        String blur = opt(p, "BLUR_CONDITION").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : tutors()) {
            Map<String, Object> t = teacher(u);
            Map<String, Object> ind = find(industries, "INDUSTRY_ID", (String) t.get("INDUSTRY_ID"));
            if (!city.isEmpty()) {
                boolean served = false;
                for (Map<String, Object> r : regions(u)) served |= city.equals(r.get("CITY_ID"));
                if (!served) continue;
            }
            if (!second.isEmpty() && !second.equals(t.get("INDUSTRY_ID"))) continue;
            if (!first.isEmpty() && (ind == null || !first.equals(ind.get("PARENT_ID")))) continue;
            if (!blur.isEmpty()) {
                String text = (u.get("REALNAME") + " " + u.get("NICKNAME") + " " + t.get("LABELS") + " "
                        + t.get("DESCRIPTION") + " " + u.get("COMPANY_NAME") + " " + (ind == null ? "" : ind.get("NAME") + " "
                        + industryName(ind.get("PARENT_ID")))).toLowerCase(Locale.ROOT);
                if (!text.contains(blur)) continue;
            }
            list.add(map("USER_ID", u.get("USER_ID"), "REALNAME", u.get("REALNAME"), "NICKNAME", u.get("NICKNAME"),
                    "LABELS", t.get("LABELS"), "ENTRY_TIMESTAMP", t.get("ENTRY_TIMESTAMP"), "MET_NUM", metNum(u),
                    "PICTURE", t.get("PICTURE"), "AVATAR", u.get("AVATAR"), "AVATAR_THUMBNAIL", u.get("AVATAR_THUMBNAIL"),
                    "INDUSTRY_NAME", ind == null ? "" : ind.get("NAME")));
        }
        return ok(map("ITEMS", page(list, "ENTRY_TIMESTAMP", opt(p, "LAST_ROW"), 10)));
    }

    private Reply tutorInfo(Map<String, Object> p) {
        Map<String, Object> u = users.get(req(p, "USER_ID"));
        if (u == null || teacher(u) == null || !"2".equals(teacher(u).get("STATUS"))) throw fail("02", "导师不存在");
        Map<String, Object> t = teacher(u), dating = map(t.get("DATING")), training = map(t.get("TRAINING"));
        List<Map<String, Object>> regions = new ArrayList<>();
        for (Map<String, Object> r : regions(u)) regions.add(map("CITY_NAME", cityName(r.get("CITY_ID")), "AREA", r.get("AREA")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : courses)
            if (u.get("USER_ID").equals(c.get("USER_ID")) && "0".equals(c.get("DEL")) && "ON".equals(c.get("STATUS"))) {
                Map<String, Object> v = courseView(c);
                v.put("ENROLL_NUM", (double) enrolled(c));
                list.add(v);
            }
        List<Map<String, Object>> reviews = reviews((String) u.get("USER_ID"));
        return ok(map("USER_ID", u.get("USER_ID"), "REALNAME", u.get("REALNAME"), "LABELS", t.get("LABELS"),
                "PICTURE", t.get("PICTURE"), "DESCRIPTION", t.get("DESCRIPTION"),
                "DATING_ENABLE", dating.get("ENABLE"), "DATING_PRICE", dating.get("PRICE"),
                "DATING_INTRODUCTION", dating.get("INTRODUCTION"), "DATING_STAR", star(u, "DT"),
                "TRAINING_ENABLE", training.get("ENABLE"), "TRAINING_DEL", training.get("DEL"),
                "TRAINING_PRICE", training.get("PRICE"), "TRAINING_INTRODUCTION", training.get("INTRODUCTION"),
                "TRAINING_STAR", star(u, "TR"), "REVIEW", reviews.isEmpty() ? null : reviews.get(0),
                "REGION", regions, "COURESE", list));
    }

    /** Reviews of a tutor's finished orders, newest first. */
    private List<Map<String, Object>> reviews(String tutorId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : sorted(orders, "REVIEW_TIMESTAMP")) {
            if (!tutorId.equals(o.get("TEACHER_USER_ID")) || o.get("REVIEW") == null) continue;
            Map<String, Object> s = users.get(o.get("APPLICANT_USER_ID"));
            list.add(map("NICKNAME", s.get("NICKNAME"), "USER_ID", s.get("USER_ID"), "REVIEW", o.get("REVIEW"),
                    "REVIEW_TIME", fmt(Long.parseLong((String) o.get("REVIEW_TIMESTAMP"))),
                    "REVIEW_TIMESTAMP", entryStamp(Long.parseLong((String) o.get("REVIEW_TIMESTAMP"))),
                    "AVATAR_THUMBNAIL", s.get("AVATAR_THUMBNAIL")));
        }
        return list;
    }

    /** Average STAR (stars x 2, out of 10) of the reviewed orders of one type; 0 when none. */
    private double star(Map<String, Object> u, String type) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> o : orders)
            if (u.get("USER_ID").equals(o.get("TEACHER_USER_ID")) && type.equals(o.get("ORDER_TYPE")) && o.get("STAR") != null) {
                sum += (Double) o.get("STAR");
                n++;
            }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private int metNum(Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> o : orders)
            if (u.get("USER_ID").equals(o.get("TEACHER_USER_ID")) && in(o.get("ORDER_STATUS"), "S", "V")) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    private Reply certify(Map<String, Object> p) {
        Map<String, Object> u = user(p, "SELF_USER_ID");
        Map<String, Object> t = teacher(u);
        if (t != null && "0".equals(t.get("STATUS"))) throw fail("05", "您的申请正在审核中");
        if (t != null && "2".equals(t.get("STATUS"))) throw fail("05", "您已经是导师");
        boolean training = "1".equals(opt(p, "TRANING_ENABLE"));
        t = map("STATUS", "0", "INDUSTRY_ID", req(p, "INDUSTRY_ID"), "DESCRIPTION", opt(p, "DESCRIPTION"),
                "PICTURE", opt(p, "PICTURE"), "LABELS", opt(p, "LABELS"), "REGIONS", regionsParam(p.get("REGIONS")),
                "ENTRY_TIMESTAMP", "", "SEQUENCE", null,
                "DATING", offer("1", num(req(p, "DATING_PRICE")), opt(p, "DATING_INTRODUCTION"), "0"),
                "TRAINING", training ? offer("1", num(req(p, "TRANING_PRICE")), opt(p, "TRANING_INTRODUCTION"), "0")
                        : offer("0", 0, "", "1"));
        u.put("TEACHER", t);
        u.put("REALNAME", req(p, "REALNAME"));
        u.put("MSISDN", opt(p, "MSISDN"));
        u.put("ALIPAY", opt(p, "ALIPAY"));
        u.put("COMPANY_NAME", opt(p, "COMPANY_NAME"));
        return ok("申请已提交，请等待审核", null);
    }

    @SuppressWarnings("unchecked")
    private Reply tutorEdit(Map<String, Object> p) {
        Map<String, Object> u = tutor(p, "USER_ID");
        Object raw = p.get("TEACHER");
        Map<String, Object> in = raw instanceof String ? gson.fromJson((String) raw, Map.class) : map(raw);
        Map<String, Object> t = teacher(u);
        for (String k : new String[]{"MSISDN", "COMPANY_NAME", "REALNAME"}) if (p.containsKey(k)) u.put(k, str(p.get(k)));
        for (String k : new String[]{"PICTURE", "LABELS", "INDUSTRY_ID", "DESCRIPTION"})
            if (in.get(k) != null && !str(in.get(k)).isEmpty()) t.put(k, str(in.get(k)));
        if (in.get("REGIONS") != null) t.put("REGIONS", regionsParam(in.get("REGIONS")));
        return ok("导师资料已保存", null);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> regionsParam(Object raw) {
        List<Object> in = raw instanceof String ? gson.fromJson((String) raw, List.class) : list(raw);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : in) out.add(map("CITY_ID", str(map(o).get("CITY_ID")), "AREA", str(map(o).get("AREA"))));
        if (out.isEmpty()) throw fail("01", "请选择服务城市");
        return out;
    }

    // ======================= orders =======================

    private Reply apply(Map<String, Object> p) {
        String type = req(p, "APPLY_TYPE");
        Map<String, Object> self = user(p, "SELF_USER_ID");
        Map<String, Object> tutor = users.get(req(p, "TEACHER_USER_ID"));
        if (tutor == null || !"T".equals(tutor.get("TYPE"))) throw fail("02", "导师不存在");
        if (tutor == self) throw fail("05", "不能向自己发起申请");
        Map<String, Object> offer = map(teacher(tutor).get(type.equals("DT") ? "DATING" : "TRAINING"));
        if (!type.equals("DT") && !type.equals("TR")) throw fail("01", "申请类型错误");
        if (!"1".equals(offer.get("ENABLE")) || "1".equals(offer.get("DEL"))) throw fail("05", "该导师暂未开放此项服务");
        Map<String, Object> o = newOrder(type, "I", self.get("USER_ID"), tutor.get("USER_ID"), offer.get("PRICE"), tick());
        o.put("QUESTION", opt(p, "QUESTION"));
        o.put("SELF_INTRODUCTION", opt(p, "SELF_INTRODUCTION"));
        o.put("ADDRESS", opt(p, "ADDRESS"));
        if (type.equals("TR")) {
            o.put("MAXIMUM_DAYS", req(p, "MAXIMUM_DAYS"));
            o.put("TIME1", req(p, "TIME1"));
            for (String k : new String[]{"TIME2", "TIME3"}) if (!opt(p, k).isEmpty()) o.put(k, opt(p, k));
        }
        return ok("申请已提交，请等待导师确认", map("ORDER_ID", o.get("ORDER_ID")));
    }

    private Reply courseApply(Map<String, Object> p) {
        Map<String, Object> c = find(courses, "COURSE_ID", req(p, "COURSE_ID"));
        Map<String, Object> self = user(p, "USER_ID");
        if (c == null || "1".equals(c.get("DEL")) || !"ON".equals(c.get("STATUS"))) throw fail("02", "课程不存在或已停止报名");
        if (self.get("USER_ID").equals(c.get("USER_ID"))) throw fail("05", "不能报名自己的课程");
        for (Map<String, Object> o : orders)
            if (c.get("COURSE_ID").equals(o.get("COURSE_ID")) && self.get("USER_ID").equals(o.get("APPLICANT_USER_ID"))) {
                if (in(o.get("ORDER_STATUS"), "A", "AA")) return ok(map("ORDER_ID", o.get("ORDER_ID")));
                if (in(o.get("ORDER_STATUS"), PAID)) throw fail("05", "您已报名该课程");
            }
        Map<String, Object> o = newOrder("CR", "A", self.get("USER_ID"), c.get("USER_ID"), c.get("PRICE"), tick());
        o.put("COURSE_ID", c.get("COURSE_ID"));
        o.put("ADDRESS", c.get("ADDRESS"));
        // the course's start (epoch ms) and length in days, where the order screens read them
        LocalDateTime start = LocalDateTime.parse(((String) c.get("START_TIME")).replace(' ', 'T'));
        LocalDateTime end = LocalDateTime.parse(((String) c.get("END_TIME")).replace(' ', 'T'));
        String time = String.valueOf(start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        String days = String.valueOf(ChronoUnit.DAYS.between(start.toLocalDate(), end.toLocalDate()) + 1);
        o.putAll(map("TIME", time, "TIME1", time, "DAYS", days, "MAXIMUM_DAYS", days));
        return ok("报名成功，请付款", map("ORDER_ID", o.get("ORDER_ID")));
    }

    private Map<String, Object> newOrder(String type, String status, Object applicant, Object teacher, Object price, long time) {
        Map<String, Object> o = map("ORDER_ID", "o" + (4000 + orders.size() + 1), "ORDER_TYPE", type, "ORDER_STATUS", status,
                "ORDER_TIMESTAMP", String.valueOf(time), "APPLICANT_USER_ID", applicant, "TEACHER_USER_ID", teacher,
                "ACTUAL_UNIT_PRICE", price, "PAID", "0");
        orders.add(o);
        return o;
    }

    private Map<String, Object> order(Map<String, Object> p) {
        Map<String, Object> o = find(orders, "ORDER_ID", req(p, "ORDER_ID"));
        if (o == null) throw fail("02", "订单不存在");
        return o;
    }

    /** The caller (SELF_USER_ID, else USER_ID) must be the order's party named by role (null: either party). */
    private void mustBe(Map<String, Object> o, String role, Map<String, Object> p) {
        String self = first(p, "SELF_USER_ID", "USER_ID");
        boolean okay = role == null ? self.equals(o.get("APPLICANT_USER_ID")) || self.equals(o.get("TEACHER_USER_ID"))
                : self.equals(o.get(role));
        if (!okay) throw fail("09", "无权操作该订单");
    }

    private static void step(Map<String, Object> o, String to, String... from) {
        if (!in(o.get("ORDER_STATUS"), from)) throw fail("05", "订单状态已变化，无法进行此操作");
        o.put("ORDER_STATUS", to);
    }

    private double amount(Map<String, Object> o) {
        double price = (Double) o.get("ACTUAL_UNIT_PRICE");
        return "TR".equals(o.get("ORDER_TYPE")) && o.get("DAYS") != null ? price * num((String) o.get("DAYS")) : price;
    }

    private static String typeName(Map<String, Object> o) {
        switch ((String) o.get("ORDER_TYPE")) {
            case "DT": return "邀约导师";
            case "TR": return "企业内训";
            default: return "课程报名";
        }
    }

    private Reply meetings(Map<String, Object> p, String role, String... statuses) {
        String self = req(p, "SELF_USER_ID");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (!self.equals(o.get(role)) || !in(o.get("ORDER_STATUS"), statuses)) continue;
            Map<String, Object> a = users.get(o.get("APPLICANT_USER_ID")), t = users.get(o.get("TEACHER_USER_ID"));
            list.add(map("ORDER_ID", o.get("ORDER_ID"), "ORDER_STATUS", o.get("ORDER_STATUS"), "APPLY_STATUS", o.get("ORDER_STATUS"),
                    "ORDER_TYPE", o.get("ORDER_TYPE"), "ORDER_TIMESTAMP", o.get("ORDER_TIMESTAMP"),
                    "ACTUAL_UNIT_PRICE", o.get("ACTUAL_UNIT_PRICE"), "ADDRESS", o.get("ADDRESS"),
                    "APPLICANT_USER_ID", a.get("USER_ID"), "APPLICANT_NICKNAME", a.get("NICKNAME"),
                    "APPLICANT_REALNAME", a.get("REALNAME"), "APPLICANT_MSISDN", a.get("MSISDN"),
                    "APPLICANT_AVATAR_THUMBNAIL", a.get("AVATAR_THUMBNAIL"),
                    "TEACHER_USER_ID", t.get("USER_ID"), "TEACHER_REALNAME", t.get("REALNAME"),
                    "TEACHER_MSISDN", t.get("MSISDN"), "TEACHER_AVATAR_THUMBNAIL", t.get("AVATAR_THUMBNAIL")));
        }
        return ok(map("ITEMS", page(list, "ORDER_TIMESTAMP", opt(p, "LAST_ROW"), 5)));
    }

    // ======================= courses, offerings, earnings =======================

    private Map<String, Object> courseView(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("ORDERED_NUM", String.valueOf(enrolled(c)));
        return v;
    }

    private int enrolled(Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> o : orders)
            if (c.get("COURSE_ID").equals(o.get("COURSE_ID")) && in(o.get("ORDER_STATUS"), PAID)) n++;
        return n;
    }

    private Map<String, Object> ownCourse(Map<String, Object> p) {
        Map<String, Object> u = user(p, "USER_ID");
        Map<String, Object> c = find(courses, "COURSE_ID", req(p, "COURSE_ID"));
        if (c == null || "1".equals(c.get("DEL"))) throw fail("02", "课程不存在");
        if (!u.get("USER_ID").equals(c.get("USER_ID"))) throw fail("09", "无权操作该课程");
        return c;
    }

    private Map<String, Object> offering(Map<String, Object> p, String which) {
        return map(teacher(tutor(p, "SELF_USER_ID")).get(which));
    }

    private void earn(String userId, String type, double amount, String status) {
        Map<String, Object> u = users.get(userId);
        boolean income = !type.equals("WD");
        u.put("BALANCE", (Double) u.get("BALANCE") + (income ? amount : -amount));
        if (income) u.put("HISTORY_REWARD", (Double) u.get("HISTORY_REWARD") + amount);
        earnings.add(map("USER_ID", userId, "AMOUNT", amount, "TYPE", type, "STATUS", status,
                "TIMESTAMP", String.valueOf(tick())));
    }

    // ======================= roadshow =======================

    private Reply projectPage(List<Map<String, Object>> list, Map<String, Object> p) {
        String self = opt(p, "SELF_USER_ID");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> pr : page(list, "INSERT_TIMESTAMP", opt(p, "LAST_ROW"), 10)) {
            Map<String, Object> owner = users.get(pr.get("USER_ID"));
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (Object id : list(pr.get("RECOMMEND_TEACHERS")))
                recommended.add(map("USER_ID", id, "AVATAR_THUMBNAIL", users.get(id).get("AVATAR_THUMBNAIL")));
            items.add(map("THEME_ID", pr.get("THEME_ID"), "NAME", pr.get("NAME"), "INTRODUCTION", pr.get("INTRODUCTION"),
                    "REALNAME", owner.get("REALNAME"), "NICKNAME", owner.get("NICKNAME"),
                    "AVATAR_THUMBNAIL", owner.get("AVATAR_THUMBNAIL"), "INSERT_TIMESTAMP", pr.get("INSERT_TIMESTAMP"),
                    "SUPPORT_NUM", list(pr.get("SUPPORTERS")).size(), "INVEST_NUM", list(pr.get("INVESTORS")).size(),
                    "USER_ID", pr.get("USER_ID"), "IS_SUPPORT", list(pr.get("SUPPORTERS")).contains(self) ? 1 : 0,
                    "RECOMMEND_TEACHERS", recommended));
        }
        return ok(map("TOTAL_RECORD_COUNT", list.size(), "TOTAL_PAGE_COUNT", (list.size() + 9) / 10, "ITEMS", items));
    }

    private Map<String, Object> project(Map<String, Object> p) {
        Map<String, Object> pr = find(projects, "THEME_ID", req(p, "THEME_ID"));
        if (pr == null) throw fail("02", "项目不存在");
        return pr;
    }

    private Map<String, Object> investor(Map<String, Object> pr, String uid) {
        for (Object i : list(pr.get("INVESTORS"))) if (uid.equals(map(i).get("USER_ID"))) return map(i);
        return null;
    }

    // ======================= helpers =======================

    private static String str(Object v) {
        if (v == null) return null;
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        if (v instanceof String) return (String) v;
        return new Gson().toJson(v);
    }

    private static String req(Map<String, Object> p, String key) {
        String v = str(p.get(key));
        if (v == null || v.trim().isEmpty()) throw fail("01", "缺少参数：" + key);
        return v.trim();
    }

    private static String opt(Map<String, Object> p, String key) {
        String v = str(p.get(key));
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of the keys (a required parameter). */
    private static String first(Map<String, Object> p, String... keys) {
        for (String k : keys) if (!opt(p, k).isEmpty()) return opt(p, k);
        throw fail("01", "缺少参数：" + keys[0]);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw fail("01", "数字格式不正确：" + v);
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean in(Object v, String... options) {
        return Arrays.asList(options).contains(v);
    }

    private Map<String, Object> user(Map<String, Object> p, String key) {
        Map<String, Object> u = users.get(req(p, key));
        if (u == null) throw fail("02", "用户不存在");
        return u;
    }

    private Map<String, Object> tutor(Map<String, Object> p, String key) {
        Map<String, Object> u = user(p, key);
        if (!"T".equals(u.get("TYPE")) || teacher(u) == null) throw fail("09", "您还不是导师");
        return u;
    }

    private Map<String, Object> byUsername(String username) {
        for (Map<String, Object> u : users.values()) if (username.equals(u.get("USERNAME"))) return u;
        return null;
    }

    private Map<String, Object> byInviteCode(String code) {
        for (Map<String, Object> u : users.values()) if (code.equals(u.get("INVITE_CODE"))) return u;
        return null;
    }

    /** Approved tutors, newest entry first. */
    private List<Map<String, Object>> tutors() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : users.values())
            if ("T".equals(u.get("TYPE")) && teacher(u) != null && "2".equals(teacher(u).get("STATUS"))) list.add(u);
        list.sort(Comparator.comparing((Map<String, Object> u) -> (String) teacher(u).get("ENTRY_TIMESTAMP")).reversed());
        return list;
    }

    private static Map<String, Object> teacher(Map<String, Object> u) {
        return u == null || u.get("TEACHER") == null ? null : map(u.get("TEACHER"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> regions(Map<String, Object> u) {
        return (List<Map<String, Object>>) teacher(u).get("REGIONS");
    }

    private String cityName(Object cityId) {
        Map<String, Object> c = find(cities, "CITY_ID", (String) cityId);
        return c == null ? "" : (String) c.get("CITY_NAME");
    }

    private String industryName(Object id) {
        Map<String, Object> i = find(industries, "INDUSTRY_ID", (String) id);
        return i == null ? "" : (String) i.get("NAME");
    }

    private List<Map<String, Object>> subIndustries(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> i : industries) if (parent.equals(i.get("PARENT_ID"))) list.add(i);
        return list;
    }

    private static Reply items(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, r.get(k));
            list.add(m);
        }
        return ok(map("ITEMS", list));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> r : rows) if (r.get(key) != null && r.get(key).equals(value)) return r;
        return null;
    }

    /** Rows sorted newest first by a numeric-string key (rows without it go last). */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingDouble((Map<String, Object> r) -> stamp(r.get(key))).reversed());
        return list;
    }

    /** One page, newest first: rows strictly older than lastRow (when it is a number), at most size. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, String key, String lastRow, int size) {
        double cursor = Double.POSITIVE_INFINITY;
        try {
            if (!lastRow.isEmpty()) cursor = Double.parseDouble(lastRow);
        } catch (NumberFormatException ignored) {
            // "null" and other non-numbers: first page
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : sorted(rows, key))
            if (stamp(r.get(key)) < cursor && out.size() < size) out.add(r);
        return out;
    }

    private static double stamp(Object v) {
        try {
            return v == null || v.toString().isEmpty() ? Double.NEGATIVE_INFINITY : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(new LinkedHashMap<>(r));
        return out;
    }

    /** A unique, increasing time in epoch seconds (now, or one past the last one handed out). */
    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis() / 1000);
        return clock;
    }

    private static String fmt(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static String entryStamp(long seconds) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static Map<String, Object> offer(String enable, double price, String intro, String del) {
        return map("ENABLE", enable, "PRICE", price, "INTRODUCTION", intro, "DEL", del);
    }

    /** A solid-colour PNG, served at path (the seed's avatars and tutor pictures). */
    private String picture(String path, Color color) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images.put(path, out.toByteArray());
        return path;
    }

    private Map<String, Object> newUser(String id, String username, String password, String nickname, String realname,
                                        String type, String avatar) {
        long registered = seeding ? 1704067200L + users.size() * 86400L : tick();   // seed: from 2024-01-01
        // RONGYUN_TOKEN is just "rong:" plus the id; RongCloud's connect call accepts only tokens
        // issued by RongCloud's server API, so this one cannot log in there.
        Map<String, Object> u = map("USER_ID", id, "USERNAME", username, "PASSWORD", password, "NICKNAME", nickname,
                "TYPE", type, "STATUS", "S", "MSISDN", username, "AVATAR", avatar, "AVATAR_THUMBNAIL", avatar,
                "ALIPAY", "", "GENDER", "", "REALNAME", realname, "COMPANY_NAME", "", "POST", "",
                "COMPANY_INTRODUCTION", "", "BALANCE", 0.0, "HISTORY_REWARD", 0.0,
                "REGISTER_TIME", fmt(registered), "REGISTER_TIMESTAMP", String.valueOf(registered),
                "LAST_LOGIN_TIME", "", "LAST_LOGIN_TIMESTAMP", "", "RONGYUN_TOKEN", "rong:" + id,
                "INVITE_CODE", "", "TEACHER", null);
        users.put(id, u);
        return u;
    }

    private void newTutor(String id, String username, String realname, String nickname, String industry, String labels,
                          String description, String company, String post, long entry, Integer sequence, Color color,
                          double datingPrice, String datingIntro, double trainingPrice, String trainingIntro,
                          Object... regions) {
        Map<String, Object> u = newUser(id, username, "123456", nickname, realname, "T",
                picture("/imagesrv/seed/" + id + "-avatar.png", color.darker()));
        u.put("COMPANY_NAME", company);
        u.put("POST", post);
        u.put("ALIPAY", username + "@alipay.example");
        u.put("GENDER", "M");
        List<Map<String, Object>> rs = new ArrayList<>();
        for (int i = 0; i < regions.length; i += 2) rs.add(map("CITY_ID", regions[i], "AREA", regions[i + 1]));
        u.put("TEACHER", map("STATUS", "2", "INDUSTRY_ID", industry, "DESCRIPTION", description,
                "PICTURE", picture("/imagesrv/seed/" + id + ".png", color), "LABELS", labels, "REGIONS", rs,
                "ENTRY_TIMESTAMP", entryStamp(entry), "SEQUENCE", sequence,
                "DATING", offer("1", datingPrice, datingIntro, "0"),
                "TRAINING", trainingPrice > 0 ? offer("1", trainingPrice, trainingIntro, "0") : offer("0", 0, "", "1")));
    }

    private void seed() {
        String[][] prov = {{"11", "北京"}, {"31", "上海"}, {"44", "广东"}, {"32", "江苏"}, {"33", "浙江"}};
        for (String[] p : prov) provinces.add(map("PROVINCE_ID", p[0], "PROVINCE_NAME", p[1]));
        String[][] city = {{"1", "11", "北京"}, {"26", "31", "上海"}, {"30", "44", "广州"}, {"31", "44", "深圳"},
                {"40", "32", "南京"}, {"41", "32", "苏州"}, {"50", "33", "杭州"}};
        for (String[] c : city) cities.add(map("CITY_ID", c[0], "PROVINCE_ID", c[1], "CITY_NAME", c[2]));
        // first level as the tutor tab's shortcuts name them; second level ids are first + 01, 02, ...
        String[][] ind = {{"100000", "互联网", "电子商务", "移动互联网", "人工智能"}, {"200000", "创业风投", "天使投资", "创业孵化"},
                {"300000", "生活方式", "健康养生", "旅行美食"}, {"400000", "职场", "求职面试", "职业规划", "团队管理"},
                {"500000", "投资理财", "股票基金", "个人理财"}, {"600000", "艺术兴趣", "音乐", "摄影"},
                {"700000", "行业", "制造业", "房地产", "零售"}, {"800000", "教育", "留学", "K12教育"}};
        for (String[] i : ind) {
            industries.add(map("INDUSTRY_ID", i[0], "NAME", i[1], "PARENT_ID", ""));
            for (int k = 2; k < i.length; k++)
                industries.add(map("INDUSTRY_ID", String.valueOf(Integer.parseInt(i[0]) + k - 1), "NAME", i[k], "PARENT_ID", i[0]));
        }

        long day = 86400L, t0 = 1717200000L;   // 2024-06-01
        Map<String, Object> s = newUser(STUDENT_ID, STUDENT_USERNAME, STUDENT_PASSWORD, "小明同学", "张小明", "S",
                picture("/imagesrv/seed/u1001-avatar.png", new Color(0x4CAF50)));
        s.put("COMPANY_NAME", "明日科技有限公司");
        s.put("POST", "产品经理");
        s.put("GENDER", "M");
        newUser("u1002", "13800000002", "123456", "莉莉", "李莉", "S", picture("/imagesrv/seed/u1002-avatar.png", new Color(0xE91E63)));
        newTutor(TUTOR_ID, TUTOR_USERNAME, "王建国", "王老师", "100001", "电商运营_品牌营销",
                "十年电商运营经验，曾负责多个品牌从零到年销售过亿的增长。", "星辰电商集团", "运营总监", t0 + 4 * day, 1,
                new Color(0x2196F3), 300, "一对一交流电商运营与品牌打造，约一小时。", 2000, "为企业团队定制电商运营内训，按天计费。",
                "26", "上海市静安区", "50", "杭州市西湖区");
        users.get(TUTOR_ID).put("INVITE_CODE", INVITE_CODE);
        newTutor("t2002", "13900000002", "陈思远", "陈老师", "400003", "团队管理_领导力",
                "资深人力资源顾问，专注中层管理者的领导力培养。", "远见管理咨询", "合伙人", t0 + 3 * day, 2,
                new Color(0xFF9800), 200, "聊聊带团队的难题。", 1500, "管理者领导力内训。", "1", "北京市朝阳区");
        newTutor("t2003", "13900000003", "刘天使", "刘总", "200001", "天使投资_商业计划书",
                "连续创业者、天使投资人，投过二十余个早期项目。", "晨曦资本", "创始合伙人", t0 + 2 * day, 3,
                new Color(0x9C27B0), 500, "帮你梳理商业模式与融资节奏。", 0, "", "31", "深圳市南山区", "30", "广州市天河区");
        newTutor("t2004", "13900000004", "赵雅琴", "赵老师", "600001", "声乐_钢琴",
                "音乐学院讲师，擅长成人声乐入门。", "雅韵音乐工作室", "讲师", t0 + day, null,
                new Color(0x009688), 150, "声乐入门一对一指导。", 0, "", "40", "南京市鼓楼区");

        courses.add(map("COURSE_ID", "c3001", "USER_ID", TUTOR_ID, "NAME", "电商运营实战营",
                "INTRODUCTION", "两天掌握店铺定位、流量获取与转化提升。", "PRICE", 1200.0, "ADDRESS", "上海市静安区南京西路100号",
                "START_TIME", "2030-07-01 09:00:00", "END_TIME", "2030-07-02 17:00:00", "STATUS", "ON", "DEL", "0",
                "PUBLISH_TIME", fmt(t0 + 5 * day)));
        courses.add(map("COURSE_ID", "c3002", "USER_ID", "t2002", "NAME", "新经理的第一课",
                "INTRODUCTION", "从骨干到管理者的角色转变。", "PRICE", 800.0, "ADDRESS", "北京市朝阳区建国路88号",
                "START_TIME", "2030-08-10 13:30:00", "END_TIME", "2030-08-10 17:30:00", "STATUS", "ON", "DEL", "0",
                "PUBLISH_TIME", fmt(t0 + 6 * day)));

        // finished, reviewed orders (the seed reviews) and what the tutors earned from them
        Map<String, Object> o1 = newOrder("DT", "V", STUDENT_ID, TUTOR_ID, 300.0, t0 + 10 * day);
        o1.putAll(map("QUESTION", "新品牌如何起步？", "SELF_INTRODUCTION", "刚开始做网店。", "ADDRESS", "DT", "DAYS", "1",
                "TIME", String.valueOf((t0 + 12 * day) * 1000), "ADDRESS1", "上海市静安区咖啡馆", "PAID", "1",
                "REVIEW", "讲得很透彻，受益匪浅！", "STAR", 10.0, "REVIEW_TIMESTAMP", String.valueOf(t0 + 13 * day)));
        Map<String, Object> o2 = newOrder("DT", "V", "u1002", TUTOR_ID, 300.0, t0 + 11 * day);
        o2.putAll(map("QUESTION", "直播带货怎么做？", "SELF_INTRODUCTION", "服装店主。", "ADDRESS", "DT", "DAYS", "1",
                "TIME", String.valueOf((t0 + 14 * day) * 1000), "ADDRESS1", "杭州市西湖区茶馆", "PAID", "1",
                "REVIEW", "很实用的建议，准备马上试试。", "STAR", 8.0, "REVIEW_TIMESTAMP", String.valueOf(t0 + 15 * day)));
        Map<String, Object> o3 = newOrder("TR", "V", STUDENT_ID, "t2002", 1500.0, t0 + 12 * day);
        o3.putAll(map("QUESTION", "团队执行力不足", "SELF_INTRODUCTION", "二十人的产品团队。", "ADDRESS", "北京市海淀区公司会议室",
                "MAXIMUM_DAYS", "2", "TIME1", String.valueOf((t0 + 20 * day) * 1000), "DAYS", "1",
                "TIME", String.valueOf((t0 + 20 * day) * 1000), "ADDRESS1", "北京市海淀区公司会议室", "PAID", "1",
                "REVIEW", "内训内容紧贴实际，团队反馈很好。", "STAR", 9.0, "REVIEW_TIMESTAMP", String.valueOf(t0 + 21 * day)));
        for (Map<String, Object> o : Arrays.asList(o1, o2, o3)) {
            String tutor = (String) o.get("TEACHER_USER_ID");
            double a = amount(o);
            Map<String, Object> u = users.get(tutor);
            u.put("BALANCE", (Double) u.get("BALANCE") + a);
            u.put("HISTORY_REWARD", (Double) u.get("HISTORY_REWARD") + a);
            earnings.add(map("USER_ID", tutor, "AMOUNT", a, "TYPE", o.get("ORDER_TYPE"), "STATUS", "1",
                    "TIMESTAMP", o.get("REVIEW_TIMESTAMP")));
        }

        projects.add(map("THEME_ID", "p5001", "USER_ID", STUDENT_ID, "NAME", "智能家居控制平台",
                "INTRODUCTION", "用一个应用管理家中所有智能设备。", "TEAM_ADVANTAGE", "核心团队来自一线互联网公司。",
                "GOAL_AMOUNT", 50.0, "MINIMUM_AMOUNT", 1.0, "GOAL_PEOPLE_NUM", 20, "TRANSFER_STOCK", 10.0,
                "LOGO", "LOGO", "INSERT_TIMESTAMP", String.valueOf(t0 + 30 * day),
                "SUPPORTERS", new ArrayList<>(Collections.singletonList("u1002")),
                "INVESTORS", new ArrayList<>(Collections.singletonList(map("USER_ID", "t2003",
                        "INSERT_TIMESTAMP", String.valueOf(t0 + 31 * day)))),
                "RECOMMEND_TEACHERS", new ArrayList<Object>(Arrays.asList("t2003", TUTOR_ID))));
        projects.add(map("THEME_ID", "p5002", "USER_ID", "t2003", "NAME", "社区生鲜配送",
                "INTRODUCTION", "三十分钟送达的社区生鲜服务。", "TEAM_ADVANTAGE", "自有冷链与社区团长网络。",
                "GOAL_AMOUNT", 200.0, "MINIMUM_AMOUNT", 5.0, "GOAL_PEOPLE_NUM", 10, "TRANSFER_STOCK", 15.0,
                "LOGO", "LOGO", "INSERT_TIMESTAMP", String.valueOf(t0 + 28 * day),
                "SUPPORTERS", new ArrayList<>(), "INVESTORS", new ArrayList<>(),
                "RECOMMEND_TEACHERS", new ArrayList<Object>(Collections.singletonList("t2003"))));
    }

    private static final String PROTOCOL_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>用户注册协议</title></head><body><h3>用户注册协议</h3>"
            + "<p>1. 用户应提供真实、准确的注册信息，并妥善保管账号与密码。</p>"
            + "<p>2. 导师与学员之间的邀约、内训与课程以平台订单为准，费用通过支付宝支付。</p>"
            + "<p>3. 用户不得发布违法或侵犯他人权益的内容。</p>"
            + "<p>4. 平台依法保护用户的个人信息。</p></body></html>";

    /** What the download address serves: plain bytes, not a real package (an installer refuses it). */
    public static final byte[] DOWNLOAD_APK = "stand-in update package\n".repeat(200).getBytes(StandardCharsets.UTF_8);
}
