/*
 * Stand-in for the servers the app talks to: the platform API at PublicVarClass.TServerURL
 * (http://server.example:8071, every /api/... call), the fixed https command hosts
 * (api.tracker.example, www.fleetserver.example, www.host.example, www.carservice.example,
 * www.cmdhost.example: POST /api/device/command/sendCmd), the reverse geocoder GoogleGeocoder calls
 * (GET /maps/api/geocode/json, nearest place of the place list), the share page WxShare links to
 * (/share/location.html) and the pages PrivacyPolicyActivity shows (www.vendor.example).
 * JDK HttpServer/HttpsServer and Gson only; the host names reach 127.0.0.1 through the hosts file
 * handed to the JVM. State lives in memory, loaded from stubs/server/data.json; reset() loads it again.
 *
 * Log in with an account of data.json "accounts" (loginNo / password): "demo" / "123456" with its
 * sub-accounts "szfleet" (and below it "liwei") and "hanoi", all "123456"; or with a device IMEI and
 * the device password (loginType 4), e.g. the demo ("tourist") device "864536071795619" / "123456".
 * Passwords travel as AESUtils.encryptByTimeKet gives them. Check codes "sent" by SMS are printed
 * and kept for lastCode(tel).
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PlatformServer implements HttpHandler {
    private static final String TAG = "[platform] ";
    private static final long MIN = 60000L, DAY = 86400000L;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static PlatformServer instance;

    private JsonObject db;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Per IMEI the trips, each a list of points {time, lat, lon, speed, course, locateSts}. */
    private final Map<String, List<List<double[]>>> trips = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Object[]> shares = new HashMap<>();
    private final Random random = new Random();
    /** Load time on the minute: the data file's "minAgo" and "...Days" offsets count from it. */
    private long base;
    private long seq;

    private static class Session {
        JsonObject user;
        JsonObject device;
        long expires;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Starts both servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        PlatformServer s = new PlatformServer();
        s.load();
        InetAddress here;
        try {
            // serves on the address the hosts file (-Djdk.net.hosts.file) gives the server's name
            here = InetAddress.getByName("server.example");
            HttpServer http = HttpServer.create(new InetSocketAddress(here, 8071), 0);
            http.createContext("/", s);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot serve server.example:8071", e);
        }
        try {
            String file = System.getProperty("javax.net.ssl.trustStore", "target/tls/stubs.p12");
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(here, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", s);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (Exception e) {
            System.err.println(TAG + "no https on " + here + ":443: " + e);
        }
        instance = s;
    }

    /** Loads the data file again: accounts, devices, sessions and codes as at the start. */
    public static synchronized void reset() {
        start();
        synchronized (instance) {
            instance.load();
        }
    }

    /** The last check code "sent" by SMS to this number, or null. */
    public static synchronized String lastCode(String tel) {
        start();
        synchronized (instance) {
            return instance.codes.get(tel);
        }
    }

    /** The push id bound to this account (loginNo) or device (IMEI), or "". */
    public static synchronized String pushId(String loginNo) {
        start();
        synchronized (instance) {
            JsonObject who = instance.devices.get(loginNo);
            for (JsonObject u : instance.users.values()) {
                who = str(u, "loginNo").equals(loginNo) ? u : who;
            }
            return str(who, "pushId");
        }
    }

    /** Hands a test the live state under the server's lock: accounts by userId, devices by IMEI. */
    public static synchronized void state(BiConsumer<Map<Integer, JsonObject>, Map<String, JsonObject>> use) {
        start();
        synchronized (instance) {
            use.accept(instance.users, instance.devices);
        }
    }

    /** How many shares of this device are open. */
    public static synchronized int shares(String imei) {
        start();
        synchronized (instance) {
            return (int) instance.shares.values().stream().filter(s -> s[0].equals(imei)).count();
        }
    }

    /** A copy of the device as the stand-in holds it now (tests read back what the app saved). */
    public static synchronized JsonObject device(String imei) {
        start();
        synchronized (instance) {
            return instance.devices.get(imei).deepCopy();
        }
    }

    /** Puts the device at lat/lon and off its route, as a new fix (tests move it between polls). */
    public static synchronized void move(String imei, double lat, double lon) {
        start();
        synchronized (instance) {
            JsonObject d = instance.devices.get(imei);
            d.remove("route");
            d.addProperty("lat", lat);
            d.addProperty("lon", lon);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println(TAG + "serving http://server.example:8071 and https on 443");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- state

    private void load() {
        JsonObject data;
        Path file = Paths.get("stubs/server/data.json");
        InputStream res = PlatformServer.class.getResourceAsStream("data.json");
        if (!Files.exists(file) && res == null) {
            throw new IllegalStateException("stubs/server/data.json not found: run from the project root");
        }
        try (Reader r = Files.exists(file) ? Files.newBufferedReader(file, UTF_8) : new InputStreamReader(res, UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        db = data;
        users.clear();
        devices.clear();
        trips.clear();
        sessions.clear();
        codes.clear();
        shares.clear();
        base = System.currentTimeMillis() / MIN * MIN;
        seq = 1;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            users.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        JsonObject def = data.getAsJsonObject("defaults");
        for (JsonElement e : data.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            String imei = str(d, "imei");
            devices.put(imei, d);
            String[][] days = {{"importDays", "importDate"}, {"openDays", "openDate"},
                    {"userExpireDays", "userExpire"}, {"platformExpireDays", "platformExpire"}};
            for (String[] k : days) {
                d.addProperty(k[1], d.has(k[0]) ? base + d.get(k[0]).getAsLong() * DAY : 0L);
            }
            d.addProperty("signalTime", d.has("signalMinAgo") ? ago(d, "signalMinAgo") : 0L);
            d.addProperty("stsTime", d.has("stsMinAgo") ? ago(d, "stsMinAgo") : 0L);
            for (JsonElement s : arr(d, "sims")) {
                JsonObject sim = s.getAsJsonObject();
                sim.addProperty("flowExpiry", base + lng(sim, "flowExpiryDays") * DAY);
                sim.addProperty("bondDate", base + lng(sim, "bondDays") * DAY);
            }
            for (String k : new String[]{"notify", "alarmSwitch", "provinceAlert", "dynamicFence"}) {
                if (!d.has(k)) {
                    d.add(k, def.get(k).deepCopy());
                }
            }
            JsonObject fence = d.getAsJsonObject("dynamicFence");
            if (!fence.has("deLatitude")) {
                fence.addProperty("deLatitude", dbl(d, "lat"));
                fence.addProperty("deLongitude", dbl(d, "lon"));
            }
            JsonArray tels = arr(d, "notifyTel");
            d.getAsJsonObject("notify").addProperty("telNo", tels.size() > 0 ? tels.get(0).getAsString() : "");
            d.getAsJsonObject("notify").addProperty("telNo2", tels.size() > 1 ? tels.get(1).getAsString() : "");
            List<List<double[]>> list = new ArrayList<>();
            for (JsonElement t : arr(d, "trips")) {
                list.add(expand(t.getAsJsonObject()));
            }
            trips.put(imei, list);
            for (JsonElement a : arr(d, "alarms")) {
                // An alarm without a place gets the track point nearest in time, else the device's place.
                JsonObject al = a.getAsJsonObject();
                al.addProperty("msgId", seq++);
                al.addProperty("msgTime", ago(al, "minAgo"));
                double[] at = {0, dbl(d, "lat"), dbl(d, "lon"), 0, 0};
                for (List<double[]> t : list) {
                    for (double[] pt : t) {
                        at = Math.abs(pt[0] - lng(al, "msgTime")) < Math.abs(at[0] - lng(al, "msgTime")) ? pt : at;
                    }
                }
                if (!al.has("lat")) {
                    al.addProperty("lat", at[1]);
                    al.addProperty("lon", at[2]);
                    al.addProperty("course", Math.round(at[4]));
                }
            }
            if (!d.has("fences")) {
                d.add("fences", new JsonArray());
            }
            for (JsonElement f : arr(d, "fences")) {
                f.getAsJsonObject().addProperty("deviceImei", imei);
            }
            JsonArray log = new JsonArray();
            d.add("cmdLog", log);
            for (JsonElement c : arr(d, "commands")) {
                String cmd = str(c.getAsJsonObject(), "cmdContent");
                log.add(record(d, cmd, ago(c.getAsJsonObject(), "minAgo"), matchCmd(cmd), "终端响应指令",
                        reply(d, matchCmd(cmd), cmd)));
            }
        }
    }

    /** A trip of the data file as timed points; speed (km/h) and course come from the neighbours. */
    private List<double[]> expand(JsonObject t) {
        long t0 = ago(t, "minAgo");
        long step = lng(t, "interval") * 1000L;
        JsonArray pts = t.getAsJsonArray("points");
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < pts.size(); i++) {
            JsonArray a = pts.get(i).getAsJsonArray();
            out.add(new double[]{t0 + i * step, a.get(0).getAsDouble(), a.get(1).getAsDouble(), 0, 0,
                    a.size() > 2 ? a.get(2).getAsDouble() : 0});
        }
        for (int i = 0; i < out.size(); i++) {
            double[] p = out.get(i), prev = out.get(Math.max(i - 1, 0)), next = out.get(Math.min(i + 1, out.size() - 1));
            p[3] = i == 0 ? 0 : Math.round(dist(prev, p) / (step / 1000.0) * 36) / 10.0;
            p[4] = i < out.size() - 1 ? bearing(p, next) : bearing(prev, p);
        }
        return out;
    }

    // ---------------------------------------------------------------- http

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        int status = 200;
        Object out;
        synchronized (this) {
            try {
                if (type != null && type.contains("json") && !body.isEmpty()) {
                    json = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            p.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } else {
                    form(body, p);
                }
                out = route(path, p, json, ex.getRequestHeaders().getFirst("authentication"));
                if (out == null) {
                    status = 404;
                    out = fail(404, "no such endpoint: " + path);
                }
            } catch (Fail f) {
                out = fail(f.code, f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = fail(500, String.valueOf(e));
            }
        }
        if (out instanceof Integer) {
            status = (Integer) out;
            out = page("Not found", "<p>This share has ended.</p>");
        }
        boolean html = out instanceof String;
        byte[] bytes = (html ? (String) out : GSON.toJson((JsonElement) out)).getBytes(UTF_8);
        System.out.println(TAG + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> p, JsonObject json, String token) {
        Session s = null;
        if (path.startsWith("/api/") && !path.startsWith("/api/open/")) {
            s = token == null ? null : sessions.get(token);
            if (s == null || s.expires < System.currentTimeMillis()) {
                sessions.remove(token);
                return fail(4001, "token expired, please log in again");
            }
        }
        switch (path) {
            case "/api/open/miniAuth/2/login": return login(p);
            case "/api/open/authPassword/user/checkUser": return checkUser(p);
            case "/api/open/authPassword/sendCheckCode":
                if (!matches(p.get("sign"), p.get("tel"))) {
                    return fail(0, "sign error");
                }
                return sendCode(p.get("tel"));
            case "/api/open/authPassword/user/recoveryPassword": return newTelOrPassword(p, "password");
            case "/api/open/share/device_monitor_status/createShare.do": return createShare(p);
            case "/api/open/share/device_monitor_status/cancelShare.do":
                Object[] sh = shares.get(p.get("shareId"));
                if (sh != null && sh[0].equals(p.get("deviceImei"))) {
                    shares.remove(p.get("shareId"));
                }
                return ok(null);
            case "/share/location.html": return sharePage(p);
            case "/maps/api/geocode/json": return geocode(p);
            case "/api/monitor/statusList/partUserDevList.do": return devList(0, p);
            case "/api/monitor/statusList/onlineUserDevList.do": return devList(1, p);
            case "/api/monitor/statusList/offlineUserDevList.do": return devList(2, p);
            case "/api/monitor/statusList/unableUserDevList.do": return devList(3, p);
            case "/api/monitor/statusList/globalSearch.do": return globalSearch(p);
            case "/api/monitor/status/deviceLocate": return ok(locate(dev(p)));
            case "/api/user/account/userTree": return userTree(p);
            case "/api/user/account/searchUser": return searchUser(s, p);
            case "/api/user/account/userInfo": return ok(userInfo(s));
            case "/api/app/notify/bindPushId":
                (s.device != null ? s.device : s.user).addProperty("pushId", p.get("pushId"));
                return ok(null);
            case "/api/app/notify/unBindPushId":
                (s.device != null ? s.device : s.user).remove("pushId");
                return ok(null);
            case "/api/sms/notify/sendCheckCode": return sendCode(p.get("tel"));
            case "/api/notify/mobileInfo/sendSmsCode": return sendCode(p.get("phoneNo"));
            case "/api/account/password/user/bindTel": return newTelOrPassword(p, "tel");
            case "/api/account/password/user/updatePassword": return updatePassword(p, account(p));
            case "/api/account/password/device/updatePassword": return updatePassword(p, dev(p));
            case "/api/account/password/device/checkPassword":
                if (!matches(p.get("password"), str(dev(p), "password"))) {
                    return fail(0, "password error");
                }
                JsonObject r = ok(null);
                r.addProperty("data", "true");
                return r;
            case "/api/device/baseInfo/get": return ok(baseInfo(dev(p)));
            case "/api/device/baseInfo/update": return baseInfoUpdate(json);
            case "/api/device/baseInfo/updateHybridLocate":
                dev(p).addProperty("isStation", Integer.parseInt(p.get("isStation")));
                return ok(null);
            case "/api/device/baseInfo/enableDevice": return enable(dev(p));
            case "/api/device/userInfo/get": return ok(ownerInfo(dev(p)));
            case "/api/device/userInfo/update": return ownerUpdate(json);
            case "/api/device/icon/get": return ok(icon(dev(p)));
            case "/api/device/icon/update":
                dev(p).addProperty("icon", json.get("icon").getAsInt());
                return ok(null);
            case "/api/simCard/getDeviceSimCardList": return sims(dev(p));
            case "/api/dynamic/fence/queryFence": return part(dev(p), "dynamicFence");
            case "/api/dynamic/fence/updateFence": return dynamicFenceUpdate(dev(p), json);
            case "/api/device/static/fence/queryFence.do": return ok(dev(p).getAsJsonArray("fences").deepCopy());
            case "/api/device/static/fence/addFence.do": return fenceSave(dev(p), json, true);
            case "/api/device/static/fence/editFence.do": return fenceSave(dev(p), json, false);
            case "/api/device/static/fence/deleteFence.do": return fenceDelete(dev(p), p);
            case "/api/district/fence/getAlert": return part(dev(p), "provinceAlert");
            case "/api/district/fence/addAlert": return provinceAlertUpdate(dev(p), json);
            case "/api/alarm/switch/queryStatus": return part(dev(p), "alarmSwitch");
            case "/api/alarm/switch/updateStatus": return alarmSwitchUpdate(dev(p), json);
            case "/api/alarm/notify/getAllStatus": return notifyStatus(dev(p));
            case "/api/alarm/notify/updateSwitchStatus": return notifyUpdate(dev(p), p);
            case "/api/notify/mobileInfo/alertNotifyDetail": return notifyDetail(dev(p));
            case "/api/notify/mobileInfo/bondTel": return notifyBindTel(dev(p), p);
            case "/api/alarm/message/countAlertMessage": return countAlerts(p);
            case "/api/alarm/message/userAlertTypeCount": return alertTypeCount(dev(p), p);
            case "/api/alarm/message/userAlertTypeMessageList": return alertList(dev(p), p);
            case "/api/device/command/sendCmd": return sendCmd(dev(p), p);
            case "/api/device/command/commandList": return commandList(dev(p), p);
            case "/api/trip/carTripList": return tripList(dev(p), p);
            case "/api/trip/carRunInfo": return runInfo(dev(p), p);
            case "/api/summary/runMileage": return runMileage(dev(p), p);
            case "/api/monitor/location/historyRecord": return history(dev(p), p);
            default:
                JsonElement text = db.getAsJsonObject("pages").get(path);
                return text == null ? null : page("CarSafe", text.getAsString());
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Map<String, String> p) {
        String no = p.getOrDefault("loginNo", "");
        Session s = new Session();
        for (JsonObject u : users.values()) {
            if (str(u, "loginNo").equals(no)) {
                s.user = u;
            }
        }
        s.device = s.user == null ? devices.get(no) : null;
        JsonObject who = s.user != null ? s.user : s.device;
        if (who == null || !matches(p.get("passwords"), str(who, "password"))) {
            return fail(0, "account or password error");
        }
        s.expires = System.currentTimeMillis() + Long.parseLong(p.getOrDefault("expireLong", "120")) * MIN;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.add("userInfo", userInfo(s));
        return ok(r);
    }

    private JsonObject userInfo(Session s) {
        JsonObject o = new JsonObject();
        if (s.device != null) {
            JsonObject d = s.device;
            o.addProperty("userId", num(d, "userId"));
            o.addProperty("parentId", num(d, "userId"));
            o.addProperty("userName", str(d, "name"));
            o.addProperty("name", str(d, "name"));
            o.addProperty("loginNo", str(d, "imei"));
            o.addProperty("loginType", 4);
            o.addProperty("userType", 4);
            o.addProperty("deviceImei", str(d, "imei"));
            o.addProperty("tel", str(d, "loginTel"));
            o.addProperty("hasLowerLevel", 0);
            o.addProperty("currDeviceCount", 1);
            o.addProperty("totalDeviceCount", 1);
            o.addProperty("productType", num(d, "productType"));
            o.addProperty("optPermission", 0);
            return o;
        }
        JsonObject u = s.user;
        int id = num(u, "userId");
        for (String k : new String[]{"userId", "parentId", "userName", "name", "loginNo", "userType", "tel"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("loginType", 1);
        o.addProperty("deviceImei", "");
        o.addProperty("hasLowerLevel", children(id).isEmpty() ? 0 : 1);
        o.addProperty("currDeviceCount", own(id).size());
        o.addProperty("totalDeviceCount", inTree(id).size());
        o.addProperty("productType", 0);
        o.addProperty("optPermission", 1);
        return o;
    }

    private Object checkUser(Map<String, String> p) {
        String no = p.getOrDefault("loginId", "");
        JsonObject o = new JsonObject();
        for (JsonObject u : users.values()) {
            if (str(u, "loginNo").equals(no)) {
                o.add("userId", u.get("userId"));
                o.add("userType", u.get("userType"));
                o.add("tel", u.get("tel"));
                o.addProperty("deviceImei", "");
                return ok(o);
            }
        }
        JsonObject d = devices.get(no);
        if (d == null) {
            return fail(0, "account does not exist");
        }
        o.add("userId", d.get("userId"));
        o.addProperty("userType", 4);
        o.addProperty("tel", str(d, "loginTel"));
        o.addProperty("deviceImei", no);
        return ok(o);
    }

    private Object sendCode(String tel) {
        if (tel == null || tel.isEmpty()) {
            return fail(0, "phone number is empty");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        System.out.println(TAG + "SMS to " + tel + ": check code " + code);
        return ok(null);
    }

    /** bindTel (key "tel") and recoveryPassword (key "password"): the code sent to tel must match. */
    private Object newTelOrPassword(Map<String, String> p, String key) {
        JsonObject who = p.containsKey("deviceImei") ? dev(p) : account(p);
        String tel = p.getOrDefault("tel", "");
        String telKey = who.has("imei") ? "loginTel" : "tel";
        if (key.equals("password") && !str(who, telKey).equals(tel)) {
            return fail(0, "phone number does not match the account");
        }
        if (!tel.equals("") && p.getOrDefault("code", "").equals(codes.get(tel))) {
            codes.remove(tel);
            if (key.equals("tel")) {
                who.addProperty(telKey, tel);
            } else {
                who.addProperty("password", decode(p.get("password")));
            }
            return ok(null);
        }
        return fail(0, "check code error");
    }

    private Object updatePassword(Map<String, String> p, JsonObject who) {
        if (!matches(p.get("originPassword"), str(who, "password"))) {
            return fail(0, "original password error");
        }
        String pw = decode(p.get("password"));
        if (pw == null || pw.isEmpty()) {
            return fail(0, "password error");
        }
        who.addProperty("password", pw);
        sessions.values().removeIf(s -> s.user == who || s.device == who);
        return ok(null);
    }

    private JsonObject account(Map<String, String> p) {
        JsonObject u = users.get(Integer.parseInt(p.getOrDefault("userId", "-1")));
        if (u == null) {
            throw new Fail(0, "user does not exist");
        }
        return u;
    }

    private Object userTree(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject u : children(Integer.parseInt(p.getOrDefault("userId", "-1")))) {
            int id = num(u, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("parentId", num(u, "parentId"));
            o.addProperty("userName", str(u, "userName"));
            o.addProperty("haveChild", !children(id).isEmpty());
            o.addProperty("currDeviceCount", own(id).size());
            o.addProperty("totalDeviceCount", inTree(id).size());
            list.add(o);
        }
        return ok(list);
    }

    private Object searchUser(Session s, Map<String, String> p) {
        String q = p.getOrDefault("param", "").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (s.user != null) {
            for (int id : tree(num(s.user, "userId"))) {
                JsonObject u = users.get(id);
                if (u != s.user && (str(u, "userName").toLowerCase(Locale.ROOT).contains(q)
                        || str(u, "loginNo").toLowerCase(Locale.ROOT).contains(q))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"userId", "parentId", "userName", "loginNo"}) {
                        o.add(k, u.get(k));
                    }
                    list.add(o);
                }
            }
        }
        return ok(list);
    }

    private List<JsonObject> children(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (num(u, "parentId") == id && num(u, "userId") != id) {
                out.add(u);
            }
        }
        return out;
    }

    /** The user and everyone below it. */
    private List<Integer> tree(int id) {
        List<Integer> out = new ArrayList<>();
        if (users.containsKey(id)) {
            out.add(id);
            for (int i = 0; i < out.size(); i++) {
                for (JsonObject c : children(out.get(i))) {
                    out.add(num(c, "userId"));
                }
            }
        }
        return out;
    }

    private List<JsonObject> own(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (num(d, "userId") == id) {
                out.add(d);
            }
        }
        return out;
    }

    private List<JsonObject> inTree(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (int u : tree(id)) {
            out.addAll(own(u));
        }
        return out;
    }

    // ---------------------------------------------------------------- device lists and status

    private JsonObject dev(Map<String, String> p) {
        JsonObject d = devices.get(p.getOrDefault("deviceImei", ""));
        if (d == null) {
            throw new Fail(0, "device does not exist");
        }
        return d;
    }

    private static int status(JsonObject d) {
        return !bool(d, "online") ? 3 : bool(d, "moving") ? 1 : 2;
    }

    /** Position and course now: a moving device with a route steps to the next route point every 10 s. */
    private double[] position(JsonObject d) {
        JsonArray r = arr(d, "route");
        if (status(d) != 1 || r.size() < 2) {
            return new double[]{0, dbl(d, "lat"), dbl(d, "lon"), 0, dbl(d, "course")};
        }
        int i = (int) ((System.currentTimeMillis() - base) / 10000 % r.size());
        double[] a = point(r.get(i)), b = point(r.get((i + 1) % r.size()));
        a[4] = bearing(a, b);
        return a;
    }

    private JsonObject locate(JsonObject d) {
        long now = System.currentTimeMillis();
        int status = status(d);
        double[] pos = position(d);
        JsonObject v = new JsonObject();
        v.addProperty("deviceImei", str(d, "imei"));
        v.addProperty("name", str(d, "name"));
        v.addProperty("status", status);
        v.addProperty("online", status != 3);
        v.addProperty("isMoving", status == 1);
        v.addProperty("latitude", pos[1]);
        v.addProperty("longitude", pos[2]);
        v.addProperty("course", Math.round(pos[4]));
        v.addProperty("speed", status == 1 ? dbl(d, "speed") : 0);
        long signal = status != 3 ? now - 15000 : lng(d, "signalTime");
        v.addProperty("signalTime", signal);
        v.addProperty("lastSignalTime", signal);
        v.addProperty("stsTime", lng(d, "stsTime"));
        v.addProperty("lastStsTime", lng(d, "stsTime"));
        // ACC and motion change times; a wake-up device with a report period sleeps until signal + period
        v.addProperty("accTime", d.has("accMinAgo") ? ago(d, "accMinAgo") : 0L);
        v.addProperty("motionTime", d.has("motionMinAgo") ? ago(d, "motionMinAgo") : 0L);
        long wake = d.has("wakeUpMin") ? signal + lng(d, "wakeUpMin") * MIN : 0L;
        boolean asleep = status == 3 && wake > now;
        for (String k : new String[]{"electricity", "voltage", "gsmSignal", "gpsStar", "beidouStar", "accSts", "workModel",
                "temperature", "model", "baseType", "enableSts", "enableDate", "oElectric", "userExpire"}) {
            if (d.has(k)) {
                v.add(k, d.get(k));
            }
        }
        v.addProperty("deviceType", str(d, "deviceType"));
        v.addProperty("icon", str(d, "icon"));
        v.addProperty("stsIcon", "");
        v.addProperty("originIcon", "");
        // fix type of the last point: 0 none, 1 GPS, 2 LBS, 3 WiFi
        v.addProperty("locateSts", num(d, "locateSts"));
        // wake-up models: reports since the battery was fitted, and the time awake in 3-minute units
        v.addProperty("mode1Count", lng(d, "reportCount"));
        v.addProperty("mode2Count", lng(d, "reportMinutes") / 3);
        v.addProperty("step", 0);
        v.addProperty("alarm", unread(List.of(d)) > 0 ? 1 : 0);
        // motion unknown (-1) while an offline device is not known to be asleep
        v.addProperty("motionSts", status == 1 ? 1 : status == 2 || asleep ? 0 : -1);
        v.addProperty("runSts", status != 3 ? 1 : 0);
        v.addProperty("wakeUpTime", wake);
        JsonArray sims = arr(d, "sims");
        v.addProperty("flowExpire", sims.size() > 0 ? lng(sims.get(0).getAsJsonObject(), "flowExpiry") : 0L);
        v.addProperty("dayMileage", Math.round(metres(str(d, "imei"), dayStart(now), now)));
        v.addProperty("mileage", Math.round(dbl(d, "odometer") * 1000));
        return v;
    }

    /** kind 0 all, 1 online (moving or static), 2 offline, 3 not activated; start/length page the rows. */
    private Object devList(int kind, Map<String, String> p) {
        List<JsonObject> own = own(Integer.parseInt(p.getOrDefault("userId", "-1")));
        long now = System.currentTimeMillis();
        int online = 0, offline = 0, unable = 0, expired = 0, risk = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : own) {
            int st = status(d);
            boolean unused = num(d, "enableSts") == 0;
            online += st != 3 ? 1 : 0;
            offline += st == 3 ? 1 : 0;
            unable += unused ? 1 : 0;
            expired += lng(d, "userExpire") < now ? 1 : 0;
            risk += lng(d, "userExpire") >= now && lng(d, "userExpire") < now + 30 * DAY ? 1 : 0;
            if (kind == 0 || (kind == 1 && st != 3) || (kind == 2 && st == 3) || (kind == 3 && unused)) {
                rows.add(locate(d));
            }
        }
        int start = Math.max(0, Integer.parseInt(p.getOrDefault("start", "0")));
        int end = (int) Math.min(rows.size(), start + Long.parseLong(p.getOrDefault("length", "1000")));
        JsonObject r = new JsonObject();
        r.addProperty("totalCount", own.size());
        r.addProperty("onlineCount", online);
        r.addProperty("offlineCount", offline);
        r.addProperty("unableCount", unable);
        r.addProperty("expireCount", expired);
        r.addProperty("riskDeviceCount", risk);
        r.addProperty("total", rows.size());
        r.add("list", json(start < end ? rows.subList(start, end) : new ArrayList<>()));
        return ok(r);
    }

    private Object globalSearch(Map<String, String> p) {
        String q = p.getOrDefault("devParam", "").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : inTree(Integer.parseInt(p.getOrDefault("userId", "-1")))) {
            if (str(d, "imei").contains(q) || str(d, "name").toLowerCase(Locale.ROOT).contains(q)) {
                rows.add(locate(d));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalCount", rows.size());
        r.add("list", json(rows));
        return ok(r);
    }

    // ---------------------------------------------------------------- device details

    private JsonObject baseInfo(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        for (String k : new String[]{"isStation", "productType", "refillType", "baseType", "model", "importDate",
                "platformExpire", "userExpire", "openDate"}) {
            o.add(k, d.get(k));
        }
        return o;
    }

    private Object baseInfoUpdate(JsonObject json) {
        JsonObject d = dev(Map.of("deviceImei", str(json, "deviceImei")));
        for (String k : new String[]{"model", "isStation", "productType", "refillType", "baseType"}) {
            if (json.has(k)) {
                d.add(k, json.get(k));
            }
        }
        return ok(null);
    }

    private Object enable(JsonObject d) {
        d.addProperty("enableSts", 1);
        d.addProperty("enableDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        d.addProperty("openDate", System.currentTimeMillis());
        return ok(null);
    }

    /** The device's user info: its name (shown as the device name) and the owner's details. */
    private JsonObject ownerInfo(JsonObject d) {
        JsonObject o = d.getAsJsonObject("owner").deepCopy();
        o.addProperty("deviceImei", str(d, "imei"));
        o.addProperty("name", str(d, "name"));
        return o;
    }

    private Object ownerUpdate(JsonObject json) {
        JsonObject d = dev(Map.of("deviceImei", str(json, "deviceImei")));
        if (json.has("name") && !json.get("name").isJsonNull()) {
            d.addProperty("name", json.get("name").getAsString());
        }
        for (String k : new String[]{"plateNumber", "linkman", "tel", "deviceRemark", "remark"}) {
            if (json.has(k)) {
                d.getAsJsonObject("owner").add(k, json.get(k));
            }
        }
        return ok(null);
    }

    private JsonObject icon(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        o.addProperty("icon", num(d, "icon"));
        o.addProperty("originIcon", "");
        return o;
    }

    private Object sims(JsonObject d) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(d, "sims")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("deviceImei", str(d, "imei"));
            for (String k : new String[]{"iccid", "msisdn", "flowExpiry", "residualFlow", "bondDate"}) {
                o.add(k, s.get(k));
            }
            list.add(o);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- fences

    /** A per-device setting object (dynamicFence, provinceAlert, alarmSwitch) with the IMEI added. */
    private Object part(JsonObject d, String key) {
        JsonObject o = d.getAsJsonObject(key).deepCopy();
        o.addProperty("deviceImei", str(d, "imei"));
        return ok(o);
    }

    private Object dynamicFenceUpdate(JsonObject d, JsonObject json) {
        JsonObject f = d.getAsJsonObject("dynamicFence");
        if (json.has("deLatitude")) {
            f.addProperty("deLatitude", json.get("deLatitude").getAsDouble());
            f.addProperty("deLongitude", json.get("deLongitude").getAsDouble());
        }
        if (json.has("radius")) {
            f.addProperty("radius", json.get("radius").getAsInt());
        }
        if (json.has("autoDefense")) {
            f.addProperty("autoDefense", json.get("autoDefense").getAsInt());
        }
        if (json.has("isDefense")) {
            f.addProperty("isDefense", json.get("isDefense").getAsString());
        }
        return ok(null);
    }

    private Object fenceSave(JsonObject d, JsonObject json, boolean add) {
        JsonArray fences = d.getAsJsonArray("fences");
        JsonObject f = null;
        int id = 0;
        for (JsonObject e : all(devices.values(), "fences")) {
            id = Math.max(id, num(e, "fenceId"));
        }
        for (JsonObject e : all(List.of(d), "fences")) {
            if (!add && num(e, "fenceId") == json.get("fenceId").getAsInt()) {
                f = e;
            }
        }
        if (add) {
            f = new JsonObject();
            f.addProperty("fenceId", id + 1);
            fences.add(f);
        } else if (f == null) {
            return fail(0, "fence does not exist");
        }
        f.addProperty("deviceImei", str(d, "imei"));
        f.addProperty("fenceName", str(json, "fenceName"));
        f.addProperty("latitude", json.get("latitude").getAsDouble());
        f.addProperty("longitude", json.get("longitude").getAsDouble());
        f.addProperty("radius", json.get("radius").getAsInt());
        f.addProperty("isEnterAlarm", json.get("isEnterAlarm").getAsInt());
        f.addProperty("isLeaveAlarm", json.get("isLeaveAlarm").getAsInt());
        return ok(null);
    }

    private Object fenceDelete(JsonObject d, Map<String, String> p) {
        for (Iterator<JsonElement> it = d.getAsJsonArray("fences").iterator(); it.hasNext(); ) {
            if (String.valueOf(num(it.next().getAsJsonObject(), "fenceId")).equals(p.get("fenceId"))) {
                it.remove();
                return ok(null);
            }
        }
        return fail(0, "fence does not exist");
    }

    private Object provinceAlertUpdate(JsonObject d, JsonObject json) {
        JsonObject a = d.getAsJsonObject("provinceAlert");
        for (String k : new String[]{"cityAlert", "cityCode", "provinceAlert", "provinceCode", "districtAlert", "districtCode"}) {
            a.addProperty(k, json.has(k) ? json.get(k).getAsInt() : k.endsWith("Code") ? -1 : 0);
        }
        a.addProperty("simpleAddress", str(json, "simpleAddress"));
        return ok(null);
    }

    // ---------------------------------------------------------------- alarm settings

    private Object alarmSwitchUpdate(JsonObject d, JsonObject json) {
        JsonObject a = d.getAsJsonObject("alarmSwitch");
        for (String k : a.keySet()) {
            if (json.has(k)) {
                a.addProperty(k, json.get(k).getAsInt());
            }
        }
        return ok(null);
    }

    /** Type lists as the two signed 64-bit halves AlertSettings reads: bit k of the first is type k. */
    private Object notifyStatus(JsonObject d) {
        JsonObject n = d.getAsJsonObject("notify"), o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        for (String k : new String[]{"overspeed", "offlineLong", "stayLong"}) {
            o.add(k, n.get(k));
        }
        String[][] keys = {{"types", "alertType"}, {"alert", "alertStatus"}, {"sms", "smsNotifyStatus"}, {"tel", "telNotifyStatus"}};
        for (String[] k : keys) {
            long hi = 0, lo = 0;
            for (JsonElement e : n.getAsJsonArray(k[0])) {
                int t = e.getAsInt();
                if (t < 64) {
                    hi |= 1L << t;
                } else if (t < 128) {
                    lo |= 1L << (t - 64);
                }
            }
            o.addProperty(k[1], Long.toString(hi));
            o.addProperty(k[1] + "2", Long.toString(lo));
        }
        return ok(o);
    }

    /** status 1 switches the type on for that channel, 2 switches it off; limits come along. */
    private Object notifyUpdate(JsonObject d, Map<String, String> p) {
        JsonObject n = d.getAsJsonObject("notify");
        String list = p.getOrDefault("notifyType", "");
        if (!n.has(list) || list.equals("types")) {
            return fail(0, "notifyType error");
        }
        JsonElement type = GSON.toJsonTree(Integer.parseInt(p.get("typeId")));
        JsonArray a = n.getAsJsonArray(list);
        a.remove(type);
        if ("1".equals(p.get("status"))) {
            a.add(type);
        }
        String[][] limits = {{"overSpeed", "overspeed"}, {"offlineLong", "offlineLong"}, {"stayLong", "stayLong"}};
        for (String[] k : limits) {
            if (p.containsKey(k[0])) {
                n.addProperty(k[1], Integer.parseInt(p.get(k[0])));
            }
        }
        return ok(null);
    }

    private Object notifyDetail(JsonObject d) {
        JsonObject n = d.getAsJsonObject("notify"), o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        for (String k : new String[]{"telNo", "telNo2", "telNotifyCount"}) {
            o.add(k, n.get(k));
        }
        return ok(o);
    }

    private Object notifyBindTel(JsonObject d, Map<String, String> p) {
        String tel = p.getOrDefault("phoneNo", "");
        if (tel.isEmpty() || !p.getOrDefault("checkCode", "").equals(codes.get(tel))) {
            return fail(0, "check code error");
        }
        codes.remove(tel);
        d.getAsJsonObject("notify").addProperty("2".equals(p.get("telSeqId")) ? "telNo2" : "telNo", tel);
        return ok(null);
    }

    // ---------------------------------------------------------------- alarms

    private Object countAlerts(Map<String, String> p) {
        List<JsonObject> ds = p.containsKey("deviceImei") ? List.of(dev(p))
                : inTree(Integer.parseInt(p.getOrDefault("userId", "-1")));
        JsonObject r = new JsonObject();
        r.addProperty("unReadCount", unread(ds));
        return ok(r);
    }

    /** Unread (sts 0) alarms of these devices. */
    private static int unread(List<JsonObject> ds) {
        int unread = 0;
        for (JsonObject a : all(ds, "alarms")) {
            unread += num(a, "sts") == 0 ? 1 : 0;
        }
        return unread;
    }

    /** Per alarm type of one device and read state (sts 0 unread, 1 read): count and latest time (UTC+8). */
    private Object alertTypeCount(JsonObject d, Map<String, String> p) {
        Map<Integer, JsonObject> types = new TreeMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        for (JsonObject a : all(List.of(d), "alarms")) {
            if (String.valueOf(num(a, "sts")).equals(p.getOrDefault("sts", "0"))) {
                JsonObject t = types.computeIfAbsent(num(a, "typeId"), k -> new JsonObject());
                long last = t.has("last") ? lng(t, "last") : 0;
                t.addProperty("deviceImei", str(d, "imei"));
                t.addProperty("typeId", num(a, "typeId"));
                t.addProperty("itemCount", num(t, "itemCount") + 1);
                t.addProperty("last", Math.max(last, lng(a, "msgTime")));
                t.addProperty("alertDate", f.format(new Date(lng(t, "last"))));
            }
        }
        for (JsonObject t : types.values()) {
            t.remove("last");
        }
        return ok(json(new ArrayList<>(types.values())));
    }

    /** Alarms of one type, newest first; delivering the last page of the unread ones marks them read. */
    private Object alertList(JsonObject d, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject a : all(List.of(d), "alarms")) {
            if (String.valueOf(num(a, "typeId")).equals(p.get("typeId"))
                    && String.valueOf(num(a, "sts")).equals(p.getOrDefault("sts", "0"))) {
                hit.add(a);
            }
        }
        hit.sort((x, y) -> Long.compare(lng(y, "msgTime"), lng(x, "msgTime")));
        for (JsonObject a : hit) {
            JsonObject o = new JsonObject();
            o.addProperty("msgId", lng(a, "msgId"));
            o.addProperty("deviceImei", str(d, "imei"));
            o.addProperty("name", str(d, "name"));
            o.addProperty("plateNumber", str(d.getAsJsonObject("owner"), "plateNumber"));
            o.addProperty("typeId", num(a, "typeId"));
            o.addProperty("sts", num(a, "sts"));
            o.addProperty("msgTime", lng(a, "msgTime"));
            o.addProperty("locateTime", lng(a, "msgTime"));
            o.addProperty("latitude", dbl(a, "lat"));
            o.addProperty("longitude", dbl(a, "lon"));
            o.addProperty("speed", dbl(a, "speed"));
            o.addProperty("course", num(a, "course"));
            rows.add(o);
        }
        JsonObject r = page(rows, p);
        if ("0".equals(p.getOrDefault("sts", "0")) && num(r, "current") >= num(r, "pages")) {
            for (JsonObject a : hit) {
                a.addProperty("sts", 1);
            }
        }
        return ok(r);
    }

    // ---------------------------------------------------------------- commands

    private JsonObject matchCmd(String cmd) {
        String up = cmd.trim().toUpperCase(Locale.ROOT);
        for (JsonElement e : db.getAsJsonArray("commands")) {
            if (!up.isEmpty() && up.startsWith(str(e.getAsJsonObject(), "match"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The device's answer: the table's reply with {field} from the device and {argN} from the command. */
    private String reply(JsonObject d, JsonObject c, String cmd) {
        String[] args = cmd.trim().replaceAll("#$", "").split(",");
        JsonObject v = locate(d);
        v.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        for (String k : new String[]{"firmware", "bleName", "sos"}) {
            v.addProperty(k, str(d, k));
        }
        for (int i = 1; i < args.length; i++) {
            v.addProperty("arg" + i, args[i].trim());
        }
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(str(c, "reply"));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(str(v, m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    private JsonObject record(JsonObject d, String cmd, long time, JsonObject c, String sts, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("pkId", seq++);
        o.addProperty("deviceImei", str(d, "imei"));
        o.addProperty("serverIp", "127.0.0.1");
        o.addProperty("sendTime", time);
        o.addProperty("stsTime", time + 2000);
        o.addProperty("cmdContent", cmd);
        o.addProperty("orderName", c != null ? str(c, "name") : cmd);
        o.addProperty("orderSts", sts);
        o.addProperty("result", result);
        return o;
    }

    /** Unknown commands 11003, offline devices 11000 (11004 and queued when isOfflineCmd). */
    private Object sendCmd(JsonObject d, Map<String, String> p) {
        String cmd = p.getOrDefault("cmdContent", "").trim();
        JsonObject c = matchCmd(cmd);
        JsonArray log = d.getAsJsonArray("cmdLog");
        long now = System.currentTimeMillis();
        if (c == null) {
            log.add(record(d, cmd, now, null, "指令已下发", "Fail::nonsupport command"));
            return fail(11003, "Fail::nonsupport command");
        }
        if (status(d) == 3) {
            if (!"true".equals(p.get("isOfflineCmd"))) {
                return fail(11000, "device offline");
            }
            log.add(record(d, cmd, now, c, "指令已缓存", "等待设备响应"));
            return fail(11004, "Success:No command result has been received,the command has been stored in the cache.Please check later");
        }
        String[] args = cmd.replaceAll("#$", "").split(",");
        if (c.has("set")) {
            for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("set").entrySet()) {
                String val = e.getValue().getAsString();
                Matcher m = Pattern.compile("\\{arg(\\d)}").matcher(val);
                if (m.matches()) {
                    int i = Integer.parseInt(m.group(1));
                    d.addProperty(e.getKey(), i < args.length ? args[i].trim() : "");
                } else {
                    d.add(e.getKey(), e.getValue());
                }
            }
        }
        String reply = reply(d, c, cmd);
        log.add(record(d, cmd, now, c, "终端响应指令", reply));
        JsonObject r = ok(null);
        r.addProperty("result", "success:" + reply);
        return r;
    }

    private Object commandList(JsonObject d, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("cmdLog")) {
            rows.add(0, e.getAsJsonObject());
        }
        return ok(page(rows, p));
    }

    // ---------------------------------------------------------------- trips and tracks

    private List<List<double[]>> tripsIn(String imei, long from, long to) {
        List<List<double[]>> out = new ArrayList<>();
        for (List<double[]> t : trips.getOrDefault(imei, List.of())) {
            if (t.get(0)[0] >= from && t.get(0)[0] < to) {
                out.add(t);
            }
        }
        out.sort((a, b) -> Double.compare(b.get(0)[0], a.get(0)[0]));
        return out;
    }

    private static double length(List<double[]> t) {
        double m = 0;
        for (int i = 1; i < t.size(); i++) {
            m += dist(t.get(i - 1), t.get(i));
        }
        return m;
    }

    private double metres(String imei, long from, long to) {
        double m = 0;
        for (List<double[]> t : tripsIn(imei, from, to)) {
            m += length(t);
        }
        return m;
    }

    private long[] range(Map<String, String> p, String from, String to) {
        long a = Long.parseLong(p.getOrDefault(from, "0")), b = Long.parseLong(p.getOrDefault(to, String.valueOf(Long.MAX_VALUE)));
        return new long[]{Math.min(a, b), Math.max(a, b)};
    }

    private static JsonObject time(long t) {
        JsonObject o = new JsonObject();
        o.addProperty("time", t);
        return o;
    }

    /** Trips starting in the range, newest first (mileage km, timeUsed s) and per-day sums; loadAll=false pages by offset "page". */
    private Object tripList(JsonObject d, Map<String, String> p) {
        long[] r = range(p, "startTime", "endTime");
        List<JsonObject> list = new ArrayList<>();
        Map<Long, double[]> days = new TreeMap<>();
        for (List<double[]> t : tripsIn(str(d, "imei"), r[0], r[1])) {
            double[] a = t.get(0), b = t.get(t.size() - 1);
            double km = Math.round(length(t) / 10) / 100.0, sec = (b[0] - a[0]) / 1000;
            JsonObject o = new JsonObject();
            o.addProperty("deviceImei", str(d, "imei"));
            o.add("startTime", time((long) a[0]));
            o.add("endTime", time((long) b[0]));
            o.addProperty("startLat", a[1]);
            o.addProperty("startLon", a[2]);
            o.addProperty("endLat", b[1]);
            o.addProperty("endLon", b[2]);
            o.addProperty("mileage", km);
            o.addProperty("timeUsed", (long) sec);
            list.add(o);
            double[] day = days.computeIfAbsent(dayStart((long) a[0]), k -> new double[3]);
            day[0] += km;
            day[1] += sec;
            day[2]++;
        }
        JsonArray sum = new JsonArray();
        for (Map.Entry<Long, double[]> e : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.add("startTime", time(e.getKey()));
            o.addProperty("mileage", Math.round(e.getValue()[0] * 100) / 100.0);
            o.addProperty("timeUsed", (long) e.getValue()[1]);
            o.addProperty("tripCount", (int) e.getValue()[2]);
            sum.add(o);
        }
        int total = list.size();
        if (!"true".equals(p.get("loadAll"))) {
            int from = Math.min(total, Math.max(0, Integer.parseInt(p.getOrDefault("page", "0"))));
            list = list.subList(from, Math.min(total, from + Integer.parseInt(p.getOrDefault("pageSize", "50"))));
        }
        JsonObject o = new JsonObject();
        o.add("list", json(list));
        o.add("sumList", sum);
        o.addProperty("total", total);
        return ok(o);
    }

    private Object runInfo(JsonObject d, Map<String, String> p) {
        long[] r = range(p, "startTime", "endTime");
        double sec = 0, max = 0;
        List<List<double[]>> in = tripsIn(str(d, "imei"), r[0], r[1]);
        for (List<double[]> t : in) {
            sec += (t.get(t.size() - 1)[0] - t.get(0)[0]) / 1000;
            for (double[] pt : t) {
                max = Math.max(max, pt[3]);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        o.addProperty("mileage", Math.round(metres(str(d, "imei"), r[0], r[1]) / 10) / 100.0);
        o.addProperty("timeUsed", (long) sec);
        o.addProperty("tripCount", in.size());
        o.addProperty("maxSpeed", max);
        return ok(o);
    }

    /** Metres per finished day (today is not summed yet: the app adds deviceLocate's dayMileage). */
    private Object runMileage(JsonObject d, Map<String, String> p) {
        long[] r = range(p, "t_start", "t_end");
        JsonArray list = new JsonArray();
        for (long day = dayStart(r[0]); day <= r[1] && day < dayStart(System.currentTimeMillis()); day = dayStart(day + DAY + 3600000)) {
            double m = metres(str(d, "imei"), day, dayStart(day + DAY + 3600000));
            if (m > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("date", day);
                o.addProperty("mileage", Math.round(m));
                list.add(o);
            }
        }
        return ok(list);
    }

    private Object history(JsonObject d, Map<String, String> p) {
        long[] r = range(p, "startTime", "endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (List<double[]> t : trips.getOrDefault(str(d, "imei"), List.of())) {
            for (double[] pt : t) {
                if (pt[0] >= r[0] && pt[0] <= r[1]) {
                    JsonObject o = new JsonObject();
                    o.addProperty("deviceImei", str(d, "imei"));
                    o.addProperty("stsTime", (long) pt[0]);
                    o.addProperty("latitude", pt[1]);
                    o.addProperty("longitude", pt[2]);
                    o.addProperty("speed", pt[3]);
                    o.addProperty("course", Math.round(pt[4]));
                    o.addProperty("locateSts", String.valueOf((int) pt[5]));
                    rows.add(o);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(lng(a, "stsTime"), lng(b, "stsTime")));
        return ok(page(rows, p));
    }

    // ---------------------------------------------------------------- share, geocoder, pages

    private Object createShare(Map<String, String> p) {
        JsonObject d = dev(p);
        String id = UUID.randomUUID().toString().substring(0, 8);
        long expires = Long.parseLong(p.getOrDefault("expires", "0"));
        shares.put(id, new Object[]{str(d, "imei"), expires});
        JsonObject o = new JsonObject();
        o.addProperty("deviceImei", str(d, "imei"));
        o.addProperty("shareId", id);
        o.addProperty("expires", expires);
        return ok(o);
    }

    private Object sharePage(Map<String, String> p) {
        Object[] s = shares.get(p.getOrDefault("shareId", ""));
        if (s == null || !s[0].equals(p.get("deviceImei")) || (Long) s[1] < System.currentTimeMillis()) {
            return 404;
        }
        JsonObject v = locate(devices.get((String) s[0]));
        return page(str(v, "name"), "<h1>" + str(v, "name") + "</h1><p>" + place(dbl(v, "latitude"), dbl(v, "longitude"), "en")
                + "</p><p>" + str(v, "latitude") + ", " + str(v, "longitude") + "</p><p>"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(lng(v, "signalTime"))) + "</p>");
    }

    private String place(double lat, double lon, String lang) {
        JsonObject best = null;
        double min = Double.MAX_VALUE;
        for (JsonElement e : db.getAsJsonArray("places")) {
            JsonObject pl = e.getAsJsonObject();
            double m = dist(new double[]{0, lat, lon}, new double[]{0, dbl(pl, "lat"), dbl(pl, "lon")});
            if (m < min) {
                min = m;
                best = pl;
            }
        }
        return best == null ? "" : str(best, best.has(lang) ? lang : "en");
    }

    /**
     * Answers in the shape of a Google Geocoding API reverse lookup, with less in it. The key
     * parameter is never checked, while Google refuses a request without a valid key with
     * REQUEST_DENIED. The single result holds only formatted_address, taken from the nearest entry
     * of the data file's places list however far away it is. Google can return several results,
     * each with address_components, geometry, place_id and types, or ZERO_RESULTS when it finds
     * nothing.
     */
    private Object geocode(Map<String, String> p) {
        String[] ll = p.getOrDefault("latlng", "").split(",");
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        o.add("results", results);
        // A latlng without exactly one comma gives INVALID_REQUEST, as Google does, but the
        // explanation goes in "info" where Google uses error_message. A pair that is not numeric
        // makes Double.parseDouble throw, so handle answers HTTP 500 with a retCode body rather
        // than a Geocoding status.
        if (ll.length != 2) {
            o.addProperty("status", "INVALID_REQUEST");
            o.addProperty("info", "latlng is missing");
            return o;
        }
        JsonObject res = new JsonObject();
        res.addProperty("formatted_address", place(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), p.getOrDefault("language", "en")));
        results.add(res);
        o.addProperty("status", "OK");
        return o;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", 1);
        o.addProperty("retMsg", "success");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        return o;
    }

    /** 1-based page of rows: records, current, pages (0 when empty), total, size. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
        int pages = (rows.size() + size - 1) / size;
        int current = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int from = Math.min(rows.size(), (current - 1) * size);
        JsonObject o = new JsonObject();
        o.add("records", json(rows.subList(from, Math.min(rows.size(), from + size))));
        o.addProperty("current", current);
        o.addProperty("pages", pages);
        o.addProperty("total", rows.size());
        o.addProperty("size", size);
        return o;
    }

    private static JsonArray json(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static List<JsonObject> all(Iterable<JsonObject> ds, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : ds) {
            for (JsonElement e : arr(d, key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Every plain text the protocol encryption gives for the minute keys now-2 .. now+1. */
    private static List<String> decodeAll(String enc) {
        List<String> out = new ArrayList<>();
        if (enc == null) {
            return out;
        }
        long m = System.currentTimeMillis() / 60000L;
        for (long k : new long[]{m, m - 1, m - 2, m + 1}) {
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(String.format("%016d", k).getBytes(UTF_8), "AES"));
                out.add(new String(c.doFinal(Base64.getDecoder().decode(enc)), UTF_8));
            } catch (Exception e) {
                // not this minute's key
            }
        }
        return out;
    }

    private static boolean matches(String enc, String plain) {
        return plain != null && decodeAll(enc).contains(plain);
    }

    private static String decode(String enc) {
        List<String> all = decodeAll(enc);
        return all.isEmpty() ? null : all.get(0);
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Metres between points {time, lat, lon, ...}. */
    private static double dist(double[] a, double[] b) {
        double f1 = Math.toRadians(a[1]), f2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2)
                + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(Math.toRadians(b[2] - a[2]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double bearing(double[] a, double[] b) {
        double f1 = Math.toRadians(a[1]), f2 = Math.toRadians(b[1]), dl = Math.toRadians(b[2] - a[2]);
        double deg = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(f2),
                Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl)));
        return Math.round((deg + 360) % 360);
    }

    private static double[] point(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return new double[]{0, a.get(0).getAsDouble(), a.get(1).getAsDouble(), 0, 0};
    }

    private long ago(JsonObject o, String key) {
        return base - lng(o, key) * MIN;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static long lng(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0L;
    }

    private static double dbl(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }
}
