// Stand-in for the app's server (the real one can't be had). It keeps everything in memory while it runs:
// accounts, sessions, avatars, groups, invites, notifications and the activity log, and answers each request
// from what was sent before. Operator-filled content comes from data.json beside this file.
//
// Start (from the project root):  java stubs/server/StubServer.java PORT [DATA_FILE]
// Listens on 127.0.0.1:PORT. API: POST form params to /NAME (e.g. /signin); SOAP addAppInfo: POST /soap.
// Host side: GET /outbox[?phone=...] (text messages "sent"), POST /admin/review (id, status 1|3, reason),
// GET /admin/plays[?phone=...] (lucky frames handed out: avatarId, is_demo, frame_pos).
// GET /admin/referrers (install referrers saved, imei -> refId).
// Files: /img/ID.jpg (uploads), /ph/NAME[-WxH].png (solid-colour placeholders; an "overlay-" NAME is a solid frame
// with a clear middle, as a theme laid over a photo), /snd/NAME.wav (tones),
// /store.php/dieukhoan (the terms page as plain HTML).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {

    // ------------------------------------------------------------------ state

    static final class Account {
        String phone, password, name, avatar, text = "", token, inviteCode, regId = "", osName = "";
        int osType, coin;
        boolean defaultEnabled = true, enteredCode;
        long seenSeq;
        int showCounter;
        final List<Integer> installed = new ArrayList<>();   // latest last
        final List<Integer> liked = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        final List<String> blacklist = new ArrayList<>();
        final Map<String, String> invited = new LinkedHashMap<>();              // phone -> time
        final Map<Integer, Map<String, String>> avatarInvites = new HashMap<>(); // avatar -> phone -> time
        final List<String[]> referrals = new ArrayList<>();                      // {phone, time}
        final List<Map<String, Object>> notes = new ArrayList<>();               // latest last
        final List<Map<String, Object>> logs = new ArrayList<>();                // latest last
    }

    static final class Pending {
        String password, code, keyCode = "";
        long sentAt;
        boolean verified;
    }

    static final class Group {
        int id;
        String name;
        final List<String> phones = new ArrayList<>();
        final List<Integer> avatars = new ArrayList<>();
    }

    static final class Avatar {
        int id, topicId, award, isGroup, status = 1, isPrivate, views, shows, shares;
        String name, description = "", image, label = "", text = "", owner, reason = "";
        Map<String, Object> rbt;
        Map<String, Object> emoticon;
    }

    static Map<String, Object> data;
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Account> sessions = new HashMap<>();
    static final Map<String, Pending> pending = new HashMap<>();
    static final Map<Integer, Avatar> avatars = new LinkedHashMap<>();
    static final List<Map<String, Object>> outbox = new ArrayList<>();
    static final List<Map<String, Object>> plays = new ArrayList<>();
    static final Map<String, Set<String>> shopDevices = new HashMap<>();
    static final Map<String, String> referrers = new LinkedHashMap<>();     // imei -> refId
    static final Set<String> codeImeis = new HashSet<>();                    // imeis that entered an invite code
    static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();
    static final Object lock = new Object();
    static final ThreadLocal<String> base = new ThreadLocal<>();
    static String defaultsStamp;
    static int nextAvatarId = 1, nextGroupId = 1, nextImage = 1, port;
    static long nextSeq = 1;

    // ------------------------------------------------------------------ start

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/StubServer.java PORT [DATA_FILE]");
            System.exit(2);
        }
        port = Integer.parseInt(args[0]);
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/server/data.json");
        if (args.length < 2 && !Files.exists(file)) file = Path.of("data.json");
        loadData(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stub server listening on http://127.0.0.1:" + port + "/ (data " + file + ")");
    }

    @SuppressWarnings("unchecked")
    static void loadData(String text) {
        data = (Map<String, Object>) new Json(text).value();
        defaultsStamp = now();
        for (Object o : list(data.get("avatars"))) {
            Map<String, Object> m = (Map<String, Object>) o;
            Avatar a = new Avatar();
            a.id = num(m.get("id"));
            a.name = str(m.get("name"));
            a.description = str(m.get("description"));
            a.topicId = num(m.get("topic_id"));
            a.image = str(m.get("image"));
            a.label = str(m.get("label_image"));
            a.text = str(m.get("text"));
            a.isGroup = num(m.get("is_group"));
            a.award = num(m.get("award"));
            a.rbt = (Map<String, Object>) m.get("rbt");
            a.emoticon = (Map<String, Object>) m.get("emoticon");
            avatars.put(a.id, a);
            nextAvatarId = Math.max(nextAvatarId, a.id + 1);
        }
    }

    // ------------------------------------------------------------------ http

    static void serve(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            base.set("http://" + (host != null ? host : "127.0.0.1:" + port));
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/ph/") || path.startsWith("/snd/")) {
                byte[] img = path.startsWith("/img/") ? images.get(path) : path.startsWith("/ph/") ? placeholder(path) : tone(path);
                if (img == null) send(ex, 404, "text/plain", "no such file".getBytes());
                else send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "image/jpeg", img);
                return;
            }
            if (path.endsWith("/dieukhoan")) {   // the terms page the app GETs as plain HTML
                send(ex, 200, "text/html; charset=utf-8", str(((Map<?, ?>) data.getOrDefault("info", Map.of())).get("1")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("/soap")) {
                String reply;
                synchronized (lock) { reply = soap(new String(body, StandardCharsets.UTF_8)); }
                send(ex, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (type == null || !type.toLowerCase().contains("multipart"))
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            Map<String, Object> reply;
            synchronized (lock) {
                if (path.equals("/outbox")) reply = outbox(p);
                else if (path.equals("/admin/review")) reply = review(p);
                else if (path.equals("/admin/plays")) reply = map("errorCode", "0", "plays", plays.stream()
                        .filter(m -> !p.containsKey("phone") || m.get("phone").equals(phone(p.get("phone")))).collect(Collectors.toList()));
                else if (path.equals("/admin/referrers")) reply = map("errorCode", "0", "referrers", new LinkedHashMap<>(referrers));
                else reply = api(path.substring(1).trim(), p);
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        Json.write(map("errorCode", "404", "message", "Unknown endpoint " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(resolve(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Unauthorized() { super(null, null, false, false); }
    }

    /** The account of the token sent, or 401. */
    static Account me(Map<String, String> p) {
        Account a = sessions.get(p.getOrDefault("token", ""));
        if (a == null) throw new Unauthorized();
        return a;
    }

    static Map<String, Object> api(String name, Map<String, String> p) {
        try {
            switch (name) {
                // accounts
                case "register": return register(p);
                case "otpVerification": return otpVerification(p);
                case "updateUsernameAvatar": return finishRegister(p);
                case "signin": return signin(p);
                case "validateToken": return validateToken(p);
                case "receivePassword": return receivePassword(p);
                case "signout": { Account a = me(p); sessions.remove(a.token); a.token = null; return ok("Signed out"); }
                case "sendRegisterID": { Account a = me(p); a.regId = p.getOrDefault("regId", ""); a.osType = num(p.get("type_os")); a.osName = a.osType == 0 ? "Android" : "iOS"; return ok("Registered"); }
                case "saveUserReference": referrers.put(p.getOrDefault("imei", ""), p.getOrDefault("refId", "")); return ok("Saved");
                // profile
                case "getUserDetail": return userDetail(p);
                case "changeUserName": return changeName(p);
                case "changePassword": return changePassword(p);
                case "changeText": return changeText(p);
                case "changeAvatar": return changeAvatar(p);
                case "toggleDefaultAvatar": return toggleDefault(p);
                case "getDefaultAvatars": return defaultAvatars(p);
                // catalogue and lists
                case "getHome": return home(p);
                case "getTopics": return topics(p);
                case "getThemeTopics": return themeTopics(p);
                case "getThemesInCate": return themesInCate(p);
                case "getAllAvatars": return listAll(p);
                case "searchAvatars": return search(p);
                case "getHotAvatars": return hot(p);
                case "getRecommendedAvatars": return recommended(p);
                case "getMyAvatars": return mine(p, true);
                case "getFavoriteAvatars": return mine(p, false);
                case "getMyPublicAvatars": return designs(p, true);
                case "getDesignAvatars": return designs(p, false);
                case "getAvatarInformation": return avatarInformation(p);
                // avatar actions
                case "installAvatar": return install(p);
                case "likeAvatar": return like(p);
                case "deleteAvatar": return deleteAvatar(p);
                case "uploadDynamicAvatar": return upload(p, true);
                case "uploadStaticAvatar": return upload(p, false);
                case "getEmoticons": return emoticons(p);
                case "getLuckyFrame": return luckyFrame(p);
                // groups
                case "getGroupList": return groupList(p);
                case "createGroup": return createGroup(p);
                case "changeGroupName": return renameGroup(p);
                case "removeGroup": return removeGroup(p);
                case "addNumberToGroup": return addNumbers(p);
                case "removePhoneNumberInGroup": return removeNumbers(p);
                case "getAllGroupAvatars": return groupAvatars(p, 0);
                case "getMostWantedGroupAvatars": return groupAvatars(p, 1);
                case "getMyGroupAvatars": return groupAvatars(p, 2);
                case "installGroupAvatar": return installGroupAvatars(p);
                // contacts and invites
                case "getContactSynchronous": return contactSync(p);
                case "invite": return invite(p);
                case "checkInvite": return checkInvite(p);
                case "inviteAvatar": return inviteAvatar(p);
                case "getSpreadContent": return spread(p);
                case "enterUserInviteCode": return enterCode(p);
                // notifications, log, info
                case "getNewNotifications": { Account a = me(p); return ok("", "data", map("number", unread(a))); }
                case "getNotifications": return notifications(p);
                case "getLogActivity": return logActivity(p);
                case "getInformation": return information(p);
                default: return null;
            }
        } catch (Unauthorized u) {
            return map("errorCode", "401", "message", "Your session has expired, please sign in again");
        }
    }

    // ------------------------------------------------------------------ accounts

    static Map<String, Object> register(Map<String, String> p) {
        String phone = phone(p.get("phone")), password = p.getOrDefault("password", "");
        if (phone == null) return err("3", "Invalid phone number");
        if (password.trim().isEmpty()) return err("4", "Please enter a password");
        if (accounts.containsKey(phone)) return err("2", "This phone number is already registered");
        Pending pe = new Pending();
        pe.password = password.trim();
        pe.code = String.format("%06d", random.nextInt(1000000));
        pe.sentAt = System.currentTimeMillis();
        pending.put(phone, pe);
        sms(phone, "Your activation code is " + pe.code);
        return ok("An activation code has been sent to " + phone, "data", map("sender", sender()));
    }

    static Map<String, Object> otpVerification(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        Pending pe = phone == null ? null : pending.get(phone);
        if (pe == null) return err("2", "Please register first");
        if (!pe.password.equals(p.getOrDefault("password", "").trim())) return err("3", "Wrong password");
        if (System.currentTimeMillis() - pe.sentAt > 1000L * num(data.getOrDefault("otp_valid_seconds", 300)))
            return err("5", "The activation code has expired, please register again");
        if (!pe.code.equals(p.getOrDefault("key_code", "").trim())) return err("4", "Wrong activation code");
        pe.verified = true;
        pe.keyCode = pe.code;
        return ok("Phone number confirmed");
    }

    static Map<String, Object> finishRegister(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        Pending pe = phone == null ? null : pending.get(phone);
        if (pe == null || !pe.verified) return err("2", "Please confirm your phone number first");
        if (!pe.password.equals(p.getOrDefault("password", "").trim())) return err("3", "Wrong password");
        String key = p.getOrDefault("key_code", "");
        if (!key.isEmpty() && !key.equals(pe.keyCode)) return err("4", "Wrong activation code");
        String name = p.getOrDefault("username", "").trim();
        if (name.isEmpty()) return err("6", "Please enter your name");
        Account a = new Account();
        a.phone = phone;
        a.password = pe.password;
        a.name = name;
        String img = p.getOrDefault("str_avatar", "");
        a.avatar = img.isEmpty() ? "ph:user-" + phone : storeImage(img);
        if (a.avatar == null) return err("7", "The avatar image could not be read");
        a.inviteCode = inviteCode();
        accounts.put(phone, a);
        pending.remove(phone);
        newSession(a);
        Map<String, Object> r = ok("Welcome, " + name, "token", a.token);
        r.putAll(update(p));
        return r;
    }

    static Map<String, Object> signin(Map<String, String> p) {
        String phone = phone(p.get("username"));
        Account a = phone == null ? null : accounts.get(phone);
        if (a == null) return err("2", "This phone number is not registered");
        if (!a.password.equals(p.getOrDefault("password", ""))) return err("3", "Wrong phone number or password");
        newSession(a);
        Map<String, Object> r = ok("Signed in", "token", a.token);
        r.putAll(update(p));
        return r;
    }

    static Map<String, Object> validateToken(Map<String, String> p) {
        Account a = me(p);
        Map<String, Object> r = ok("", "token", a.token);
        r.putAll(update(p));
        return r;
    }

    static Map<String, Object> receivePassword(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        Account a = phone == null ? null : accounts.get(phone);
        if (a == null) return err("2", "This phone number is not registered");
        a.password = String.format("%09d", random.nextInt(1000000000));
        sms(phone, "Your new password is " + a.password);
        return ok("A new password has been sent to " + phone, "data", map("sender", sender()));
    }

    static void newSession(Account a) {
        if (a.token != null) sessions.remove(a.token);   // one session per account: the older token goes stale
        byte[] b = new byte[16];
        random.nextBytes(b);
        a.token = HexFormat.of().formatHex(b);
        sessions.put(a.token, a);
    }

    /** is_update / type from the client's app_version against the data file's versions. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> update(Map<String, String> p) {
        Map<String, Object> v = (Map<String, Object>) data.getOrDefault("app_version", Map.of());
        String client = p.getOrDefault("app_version", "");
        int isUpdate = older(client, str(v.get("latest"))) ? 1 : 0;
        int type = older(client, str(v.get("min_required"))) ? 1 : 0;
        return map("is_update", isUpdate, "type", type);
    }

    static boolean older(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*") || !b.matches("\\d+(\\.\\d+)*")) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? Long.parseLong(x[i]) : 0, w = i < y.length ? Long.parseLong(y[i]) : 0;
            if (u != w) return u < w;
        }
        return false;
    }

    static String inviteCode() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < 6; k++) b.append(abc.charAt(random.nextInt(abc.length())));
            code = b.toString();
        } while (byCode(code) != null);
        return code;
    }

    static Account byCode(String code) {
        for (Account a : accounts.values()) if (a.inviteCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    // ------------------------------------------------------------------ profile

    static Map<String, Object> userDetail(Map<String, String> p) {
        Account me = me(p);
        Account a = me;
        if (p.containsKey("phone")) {
            String ph = phone(p.get("phone"));
            a = ph == null ? null : accounts.get(ph);
            if (a == null) return err("1", "This number does not use the app yet");
        }
        int points = points(a), rank = 1;
        for (Account o : accounts.values()) if (points(o) > points) rank++;
        int own = 0;
        for (Avatar av : avatars.values()) if (a.phone.equals(av.owner)) own++;
        return ok("", "data", map("avatar_url", a.avatar, "name", a.name, "scores", String.valueOf(points),
                "phone_number", a.phone, "text", a.text, "is_enable", a.defaultEnabled,
                "rank", rank, "coin", a.coin, "point", points, "localtion", "",
                "num_follow_campaign", a.installed.size(), "num_own_campaign", own, "msisdn", a.phone));
    }

    /** Likes and installs that other people gave to this account's designs. */
    static int points(Account a) {
        int n = 0;
        for (Account o : accounts.values()) {
            if (o == a) continue;
            for (int id : o.liked) if (avatars.containsKey(id) && a.phone.equals(avatars.get(id).owner)) n++;
            for (int id : o.installed) if (avatars.containsKey(id) && a.phone.equals(avatars.get(id).owner)) n++;
        }
        return n;
    }

    static Map<String, Object> changeName(Map<String, String> p) {
        Account a = me(p);
        String name = p.getOrDefault("username", "").trim();
        if (name.isEmpty()) return err("2", "Please enter a name");
        a.name = name;
        return ok("Your name is now " + name);
    }

    static Map<String, Object> changePassword(Map<String, String> p) {
        Account a = me(p);
        String pw = p.getOrDefault("password", "");
        if (pw.trim().isEmpty()) return err("2", "Please enter a password");
        a.password = pw;
        return ok("Password changed");
    }

    static Map<String, Object> changeText(Map<String, String> p) {
        Account a = me(p);
        String t = p.getOrDefault("text", "");
        try { t = URLDecoder.decode(t, StandardCharsets.UTF_8); } catch (IllegalArgumentException ignored) { }
        a.text = t.trim();
        return ok("Status updated", "data", map("text", a.text));
    }

    static Map<String, Object> changeAvatar(Map<String, String> p) {
        Account a = me(p);
        String img = storeImage(p.getOrDefault("str_avatar", ""));
        if (img == null) return err("2", "The image could not be read");
        a.avatar = img;
        return ok("Avatar changed", "data", map("avatar_url", img));
    }

    static Map<String, Object> toggleDefault(Map<String, String> p) {
        Account a = me(p);
        if (!a.defaultEnabled && list(data.get("default_avatars")).isEmpty())
            return err("43", "There are no default avatars to switch on");
        a.defaultEnabled = !a.defaultEnabled;
        return ok(a.defaultEnabled ? "Default avatars switched on" : "Default avatars switched off",
                "data", map("is_enable", a.defaultEnabled));
    }

    static Map<String, Object> defaultAvatars(Map<String, String> p) {
        Account a = me(p);
        List<Object> items = new ArrayList<>();
        for (Object id : list(data.get("default_avatars"))) {
            Avatar av = avatars.get(num(id));
            if (av != null && av.emoticon != null) items.add(emoticonData(av));
        }
        if (!a.defaultEnabled || items.isEmpty()) return err("1", "No default avatars");
        return ok("", "is_update", !defaultsStamp.equals(p.getOrDefault("last_update", "")),
                "data", map("last_update", defaultsStamp, "items", items));
    }

    // ------------------------------------------------------------------ catalogue

    static boolean isPublic(Avatar a) { return a.status == 1 && a.isPrivate == 0; }

    static boolean visible(Avatar a, Account me) {
        return isPublic(a) || me.phone.equals(a.owner) || me.installed.contains(a.id) || inGroups(me, a.id);
    }

    static boolean inGroups(Account me, int id) {
        for (Group g : me.groups) if (g.avatars.contains(id)) return true;
        return false;
    }

    static int likes(Avatar a) { int n = 0; for (Account o : accounts.values()) if (o.liked.contains(a.id)) n++; return n; }

    static int installs(Avatar a) {
        int n = 0;
        for (Account o : accounts.values()) if (o.installed.contains(a.id) || inGroups(o, a.id)) n++;
        return n;
    }

    static int heat(Avatar a) { return likes(a) * 2 + installs(a) * 3 + a.views + a.shows; }

    static String topicName(int id) {
        for (Object o : list(data.get("topics"))) if (num(((Map<?, ?>) o).get("id")) == id) return str(((Map<?, ?>) o).get("name"));
        return "";
    }

    static Map<String, Object> avatarJson(Avatar a, Account me, Group g) {
        Account owner = a.owner == null ? null : accounts.get(a.owner);
        int l = likes(a), i = installs(a);
        boolean installed = g != null ? g.avatars.contains(a.id) : me.installed.contains(a.id);
        return map("id", a.id, "name", a.name, "description", a.description, "topic_id", a.topicId,
                "topic_name", topicName(a.topicId), "avatar_url", a.image,
                "label_avatar_url", owner != null ? owner.avatar : a.label,
                "is_install", installed ? 1 : 0, "is_like", me.liked.contains(a.id) ? 1 : 0,
                "scores", String.valueOf(heat(a)), "num_view", String.valueOf(a.views), "num_share", String.valueOf(a.shares),
                "num_comment", "0", "num_like", String.valueOf(l), "num_show", String.valueOf(a.shows),
                "num_install", String.valueOf(i), "is_group", g != null ? (g.avatars.contains(a.id) ? 1 : 0) : a.isGroup, "text_content", a.text, "status", a.status,
                "disapprobation_reason", a.status == 3 ? a.reason : "", "reason", a.reason, "is_private", a.isPrivate,
                "is_bonus", a.award > 0 ? 1 : 0, "amount", String.valueOf(a.award));
    }

    static List<Avatar> publicAvatars(int topic, boolean group) {
        List<Avatar> r = new ArrayList<>();
        for (Avatar a : avatars.values())
            if (isPublic(a) && (a.isGroup == 1) == group && (topic <= 0 || a.topicId == topic)) r.add(a);
        r.sort((x, y) -> y.id - x.id);
        return r;
    }

    /** One page (page_id from 1, page_size) of avatars as data.items; "1" when the page is empty. */
    static Map<String, Object> page(List<Avatar> list, Map<String, String> p, Account me, Group g) {
        List<Object> items = new ArrayList<>();
        for (Avatar a : slice(list, p)) items.add(avatarJson(a, me, g));
        if (items.isEmpty()) return err("1", "No avatars");
        return ok("", "data", map("items", items, "total", list.size()));
    }

    static <T> List<T> slice(List<T> list, Map<String, String> p) {
        int page = Math.max(1, num(p.getOrDefault("page_id", "1"))), size = num(p.getOrDefault("page_size", "10"));
        if (size <= 0) size = 10;
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static Map<String, Object> home(Map<String, String> p) {
        Account me = me(p);
        List<Avatar> all = publicAvatars(0, false);
        if (all.isEmpty()) return err("1", "No avatars");
        List<Avatar> hot = new ArrayList<>(all);
        hot.sort((x, y) -> heat(y) != heat(x) ? heat(y) - heat(x) : y.id - x.id);
        List<Object> hotItems = new ArrayList<>(), topics = new ArrayList<>();
        for (Avatar a : hot.subList(0, Math.min(6, hot.size()))) hotItems.add(avatarJson(a, me, null));
        for (Object o : list(data.get("topics"))) {
            int id = num(((Map<?, ?>) o).get("id"));
            List<Object> items = new ArrayList<>();
            for (Avatar a : publicAvatars(id, false)) if (items.size() < 6) items.add(avatarJson(a, me, null));
            if (!items.isEmpty()) topics.add(map("topic_id", id, "topic_name", topicName(id), "items", items));
        }
        return ok("", "data", map("hot_avatars", hotItems, "list_topic", topics));
    }

    static Map<String, Object> topics(Map<String, String> p) {
        me(p);
        List<Object> items = new ArrayList<>();
        for (Object o : list(data.get("topics"))) {
            Map<?, ?> t = (Map<?, ?>) o;
            int id = num(t.get("id"));
            items.add(map("id", id, "name", str(t.get("name")), "num_avatars", String.valueOf(publicAvatars(id, false).size()),
                    "image_path", str(t.get("image"))));
        }
        return items.isEmpty() ? err("1", "No topics") : ok("", "data", map("items", items));
    }

    static Map<String, Object> themeTopics(Map<String, String> p) {
        me(p);
        List<Object> items = new ArrayList<>();
        for (Object o : list(data.get("theme_categories"))) {
            Map<?, ?> c = (Map<?, ?>) o;
            items.add(map("id", num(c.get("id")), "name", str(c.get("name")),
                    "num_avatars", String.valueOf(list(c.get("themes")).size()), "image_path", str(c.get("image"))));
        }
        return items.isEmpty() ? err("1", "No theme categories") : ok("", "data", map("items", items));
    }

    static Map<?, ?> themeCategory(int id) {
        for (Object o : list(data.get("theme_categories"))) if (num(((Map<?, ?>) o).get("id")) == id) return (Map<?, ?>) o;
        return null;
    }

    static Map<String, Object> themesInCate(Map<String, String> p) {
        me(p);
        Map<?, ?> c = themeCategory(num(p.get("topicId")));
        List<Object> items = new ArrayList<>();
        if (c != null)
            for (Object o : list(c.get("themes"))) {
                Map<?, ?> t = (Map<?, ?>) o;
                items.add(map("icon_path", str(t.get("icon")), "image_path", str(t.get("image")),
                        "image_x", num(t.get("x")), "image_y", num(t.get("y"))));
            }
        return items.isEmpty() ? err("1", "No themes in this category") : ok("", "data", map("items", items));
    }

    static Map<String, Object> listAll(Map<String, String> p) {
        Account me = me(p);
        return page(publicAvatars(num(p.get("topicId")), false), p, me, null);
    }

    static Map<String, Object> search(Map<String, String> p) {
        Account me = me(p);
        String k = p.getOrDefault("keyword", "").trim().toLowerCase();
        List<Avatar> r = new ArrayList<>();
        for (Avatar a : publicAvatars(num(p.get("topicId")), false))
            if ((a.name + " " + a.description + " " + topicName(a.topicId)).toLowerCase().contains(k)) r.add(a);
        return page(r, p, me, null);
    }

    static Map<String, Object> hot(Map<String, String> p) {
        Account me = me(p);
        List<Avatar> r = publicAvatars(num(p.get("brandId")), false);
        r.sort((x, y) -> heat(y) != heat(x) ? heat(y) - heat(x) : y.id - x.id);
        return page(r, p, me, null);
    }

    /** Avatars the user has neither installed nor liked, most liked first. */
    static Map<String, Object> recommended(Map<String, String> p) {
        Account me = me(p);
        List<Avatar> r = new ArrayList<>();
        for (Avatar a : publicAvatars(num(p.get("brandId")), false))
            if (!me.installed.contains(a.id) && !me.liked.contains(a.id) && !me.phone.equals(a.owner)) r.add(a);
        r.sort((x, y) -> likes(y) != likes(x) ? likes(y) - likes(x) : y.id - x.id);
        return page(r, p, me, null);
    }

    /** Another account named by "phone", or the caller. */
    static Account target(Account me, Map<String, String> p) {
        String ph = phone(p.get("phone"));
        return ph == null || !accounts.containsKey(ph) ? me : accounts.get(ph);
    }

    static Map<String, Object> mine(Map<String, String> p, boolean installed) {
        Account me = me(p), t = target(me, p);
        List<Integer> ids = new ArrayList<>(installed ? t.installed : t.liked);
        Collections.reverse(ids);
        List<Avatar> r = new ArrayList<>();
        for (int id : ids) {
            Avatar a = avatars.get(id);
            if (a != null && (t == me || isPublic(a))) r.add(a);
        }
        return page(r, p, me, null);
    }

    /** Designs made by the caller (or by "phone": then only the public ones), by status or all. */
    static Map<String, Object> designs(Map<String, String> p, boolean byStatus) {
        Account me = me(p), t = target(me, p);
        int status = num(p.get("status"));
        List<Avatar> r = new ArrayList<>();
        for (Avatar a : avatars.values())
            if (t.phone.equals(a.owner) && (t == me || isPublic(a)) && (!byStatus || a.status == status)) r.add(a);
        r.sort((x, y) -> y.id - x.id);
        return page(r, p, me, null);
    }

    static Map<String, Object> avatarInformation(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("avatarId")));
        if (a == null || !visible(a, me)) return err("1", "This avatar does not exist");
        a.views++;
        log(me, 3, a);
        List<Avatar> same = publicAvatars(a.topicId, a.isGroup == 1);
        same.remove(a);
        same.sort((x, y) -> heat(y) - heat(x));
        List<Object> suggest = new ArrayList<>();
        for (Avatar s : same.subList(0, Math.min(4, same.size()))) suggest.add(avatarJson(s, me, null));
        Map<String, Object> rbt = a.rbt != null ? a.rbt : map("name", "null", "rbt_url", "");
        return ok("", "data", map("text", a.text, "rbt", rbt, "emoticon", a.emoticon == null ? null : emoticonData(a),
                "avatar", avatarJson(a, me, null), "suggest_avatar", map("item", suggest)));
    }

    // ------------------------------------------------------------------ avatar actions

    static Map<String, Object> install(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("avatarId")));
        if (a == null || !visible(a, me)) return err("2", "This avatar does not exist");
        if (me.installed.remove((Integer) a.id)) {
            log(me, 6, a);
            return ok("Avatar \"" + a.name + "\" uninstalled");
        }
        me.installed.add(a.id);
        log(me, 0, a);
        notifyOwner(a, me, " installed your avatar " + a.name);
        return ok("Avatar \"" + a.name + "\" installed");
    }

    static Map<String, Object> like(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("avatarId")));
        if (a == null || !visible(a, me)) return err("2", "This avatar does not exist");
        if (me.liked.remove((Integer) a.id)) return ok("You no longer like \"" + a.name + "\"");
        me.liked.add(a.id);
        log(me, 2, a);
        notifyOwner(a, me, " likes your avatar " + a.name);
        return ok("You like \"" + a.name + "\"");
    }

    static Map<String, Object> deleteAvatar(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("IdAvatar")));
        if (a == null) return err("2", "This avatar does not exist");
        if (!me.phone.equals(a.owner)) return err("3", "You can only delete your own designs");
        avatars.remove(a.id);
        for (Account o : accounts.values()) {
            o.installed.remove((Integer) a.id);
            o.liked.remove((Integer) a.id);
            for (Group g : o.groups) g.avatars.remove((Integer) a.id);
        }
        return ok("Avatar deleted");
    }

    static Map<String, Object> upload(Map<String, String> p, boolean dynamic) {
        Account me = me(p);
        String sheet = storeImage(p.getOrDefault("image_str", ""));
        if (sheet == null) return err("2", "The image could not be read");
        String preview = dynamic ? storeImage(p.getOrDefault("avatar_url", "")) : sheet;
        if (preview == null) preview = sheet;
        int frames = dynamic ? Math.max(1, Math.min(4, num(p.getOrDefault("num_frames", "1")))) : 1;
        Avatar a = new Avatar();
        a.id = nextAvatarId++;
        a.owner = me.phone;
        int mine = 0;
        for (Avatar o : avatars.values()) if (me.phone.equals(o.owner)) mine++;
        a.name = me.name + " #" + (mine + 1);
        a.image = preview;
        Map<?, ?> cat = p.containsKey("topic_id") ? themeCategory(num(p.get("topic_id"))) : null;
        a.topicId = cat != null ? num(cat.get("topic_id")) : 0;
        boolean wantsPublic = "1".equals(p.get("public_acceptance"));
        a.isPrivate = wantsPublic ? 0 : 1;
        a.status = !wantsPublic || Boolean.TRUE.equals(data.get("auto_approve")) ? 1 : 2;
        int side = dynamic ? 2 : 1;
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(images.get(sheet)));
        } catch (IOException e) {
        }
        // The size is that of the image sent; the app's 5000 ms animation is split among the frames sent.
        a.emoticon = map("max_width", image != null ? image.getWidth() : 0, "max_height", image != null ? image.getHeight() : 0,
                "static_background", map("start_color", "FFFFFF", "end_color", "FFFFFF", "type", "linear"),
                "objects", List.of(map("main_frame", map("number_row", side, "number_column", side, "number_frame", frames,
                        "speed", 5000 / frames, "duration", 0, "start_loop", 0, "end_loop", frames - 1, "image_url", sheet,
                        "start_position", map("x", 0, "y", 0)))));
        avatars.put(a.id, a);
        return ok(a.status == 2 ? "Your avatar was saved and waits for review" : "Your avatar was saved",
                "avatar_url", a.image, "avatarId", a.id);
    }

    /** The emoticon of an avatar with its id, image and award, as the players read it. */
    static Map<String, Object> emoticonData(Avatar a) {
        Map<String, Object> m = new LinkedHashMap<>(a.emoticon);
        m.put("avatarId", a.id);
        m.put("avatar_url", a.image);
        m.put("name", a.name);
        m.put("award", a.award);
        return m;
    }

    /** The avatar that the owner of guest_phone shows to the caller: a group's set first, else the installed ones, in turn. */
    static Map<String, Object> emoticons(Map<String, String> p) {
        Account me = me(p);
        String ph = phone(p.get("guest_phone"));
        Account owner = ph == null ? null : accounts.get(ph);
        if (owner == null) return err("1", "This number has no avatar");
        if (owner.blacklist.contains(me.phone)) return err("1", "This number has no avatar for you");
        List<Integer> ids = new ArrayList<>();
        for (Group g : owner.groups) if (g.phones.contains(me.phone)) ids.addAll(g.avatars);
        if (ids.isEmpty()) ids.addAll(owner.installed);
        ids.removeIf(id -> !avatars.containsKey(id) || avatars.get(id).emoticon == null);
        if (ids.isEmpty()) return err("1", "This number has no avatar");
        Avatar a = avatars.get(ids.get(owner.showCounter++ % ids.size()));
        a.shows++;
        return ok("", "token", me.token, "data", emoticonData(a));
    }

    static Map<String, Object> luckyFrame(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("avatarId")));
        if (a == null || a.emoticon == null || list(a.emoticon.get("objects")).isEmpty())
            return err("2", "This avatar has no game");
        // the game item is the last one: the players stop the item that follows the one played or tapped
        List<?> items = list(a.emoticon.get("objects"));
        Map<?, ?> frame = (Map<?, ?>) ((Map<?, ?>) items.get(items.size() - 1)).get("main_frame");
        int frames = Math.max(1, num(frame.get("number_frame")));
        int pos = random.nextInt(frames);
        boolean demo = !"0".equals(p.getOrDefault("is_demo", "1"));
        plays.add(map("phone", me.phone, "avatarId", a.id, "is_demo", demo ? 1 : 0, "frame_pos", pos));
        if (!demo && pos == 0 && a.award > 0) {
            me.coin += a.award;
            note(me, "You won " + a.award + " coins with " + a.name, null, a);
            return ok("You won " + a.award + " coins", "data", map("frame_pos", pos, "award", a.award));
        }
        return ok("", "data", map("frame_pos", pos, "award", 0));
    }

    // ------------------------------------------------------------------ groups

    static Group group(Account me, String id) {
        for (Group g : me.groups) if (String.valueOf(g.id).equals(id)) return g;
        return null;
    }

    static Map<String, Object> groupList(Map<String, String> p) {
        Account me = me(p);
        List<Object> r = new ArrayList<>();
        for (Group g : me.groups) r.add(map("id", String.valueOf(g.id), "name", g.name, "phone_number", String.join(";", g.phones), "type", 1));
        r.add(map("id", "0", "name", str(data.getOrDefault("blacklist_name", "Blacklist")), "phone_number", String.join(";", me.blacklist), "type", 2));
        return ok("", "data", r);
    }

    static Map<String, Object> createGroup(Map<String, String> p) {
        Account me = me(p);
        String name = p.getOrDefault("group_name", "").trim();
        if (name.isEmpty()) return err("2", "Please enter a group name");
        for (Group g : me.groups) if (g.name.equalsIgnoreCase(name)) return err("32", "A group with this name exists");
        Group g = new Group();
        g.id = nextGroupId++;
        g.name = name;
        me.groups.add(g);
        return ok("Group \"" + name + "\" created", "data", map("group_id", g.id, "group_name", name));
    }

    static Map<String, Object> renameGroup(Map<String, String> p) {
        Account me = me(p);
        Group g = group(me, p.get("group_id"));
        String name = p.getOrDefault("group_name", "").trim();
        if (g == null) return err("2", "This group does not exist");
        if (name.isEmpty()) return err("2", "Please enter a group name");
        for (Group o : me.groups) if (o != g && o.name.equalsIgnoreCase(name)) return err("32", "A group with this name exists");
        g.name = name;
        return ok("Group renamed to \"" + name + "\"", "data", map("group_id", g.id, "group_name", name));
    }

    static Map<String, Object> removeGroup(Map<String, String> p) {
        Account me = me(p);
        Group g = group(me, p.get("group_id"));
        if (g == null) return err("2", "This group does not exist");
        me.groups.remove(g);
        return ok("Group \"" + g.name + "\" deleted");
    }

    /** The group named by group_id, or the blacklist when no group_id is sent. */
    static List<String> members(Account me, Map<String, String> p) {
        if (!p.containsKey("group_id")) return me.blacklist;
        Group g = group(me, p.get("group_id"));
        return g == null ? null : g.phones;
    }

    static Map<String, Object> addNumbers(Map<String, String> p) {
        Account me = me(p);
        List<String> list = members(me, p);
        if (list == null) return err("2", "This group does not exist");
        List<String> added = new ArrayList<>();
        int asked = 0;
        for (String s : p.getOrDefault("phone_number", "").split(";")) {
            if (s.isBlank()) continue;
            asked++;
            String ph = phone(s);
            if (ph != null && !list.contains(ph) && !ph.equals(me.phone)) { list.add(ph); added.add(ph); }
        }
        if (added.isEmpty()) return err("2", asked == 0 ? "Please enter a phone number" : "These numbers are already in the list or not valid");
        Map<String, Object> r = ok(added.size() + " number(s) added", "data", String.join(";", added));
        if (added.size() < asked) r.put("errorCode", "3");
        return r;
    }

    static Map<String, Object> removeNumbers(Map<String, String> p) {
        Account me = me(p);
        List<String> list = members(me, p);
        if (list == null) return err("2", "This group does not exist");
        int n = 0;
        for (String s : p.getOrDefault("phone_number", "").split(";")) if (list.remove(phone(s))) n++;
        if (n == 0) return err("2", "These numbers are not in the list");
        return ok(n + " number(s) removed");
    }

    /** kind 0: all group avatars, 1: most used by groups, 2: the group's own set. */
    static Map<String, Object> groupAvatars(Map<String, String> p, int kind) {
        Account me = me(p);
        Group g = group(me, p.get("group_id"));
        List<Avatar> r;
        if (kind == 2) {
            r = new ArrayList<>();
            if (g != null) for (int id : g.avatars) if (avatars.containsKey(id)) r.add(avatars.get(id));
        } else {
            r = publicAvatars(0, true);
            if (kind == 1) r.sort((x, y) -> installs(y) != installs(x) ? installs(y) - installs(x) : y.id - x.id);
        }
        return page(r, p, me, g != null ? g : new Group());   // in group lists is_group / is_install: chosen for this group
    }

    static Map<String, Object> installGroupAvatars(Map<String, String> p) {
        Account me = me(p);
        Group g = group(me, p.get("group_id"));
        if (g == null) return err("5", "This group does not exist");
        List<Integer> ids = new ArrayList<>();
        for (String s : p.getOrDefault("data", "").split(",")) {
            Avatar a = avatars.get(num(s.trim()));
            if (a != null && visible(a, me) && !ids.contains(a.id)) ids.add(a.id);
        }
        if (ids.isEmpty()) return err("2", "Please choose at least one avatar");
        g.avatars.clear();
        g.avatars.addAll(ids);
        for (int id : ids) log(me, 0, avatars.get(id));
        return ok(ids.size() + " avatar(s) installed for group \"" + g.name + "\"");
    }

    // ------------------------------------------------------------------ contacts and invites

    static List<String> phones(Map<String, String> p) {
        List<String> r = new ArrayList<>();
        for (String s : p.getOrDefault("phone", "").split(";")) {
            String ph = phone(s);
            if (ph != null && !r.contains(ph)) r.add(ph);
        }
        return r;
    }

    static Map<String, Object> status(String ph) {
        Account a = accounts.get(ph);
        boolean carrier = false;
        for (Object prefix : list(data.get("carrier_prefixes"))) carrier |= ph.startsWith(str(prefix));
        return map("phone", ph, "is_install", a != null ? 1 : 0, "is_viettel", carrier ? 1 : 0,
                "os_name", a != null ? a.osName : "", "os_type", a != null ? a.osType : 0);
    }

    /** The numbers sent that use the app (is_install 1) or that the caller has invited (is_install 0). */
    static Map<String, Object> contactSync(Map<String, String> p) {
        Account me = me(p);
        List<Object> items = new ArrayList<>();
        for (String ph : phones(p)) if (accounts.containsKey(ph) || me.invited.containsKey(ph)) items.add(status(ph));
        return ok("Contacts synchronised", "data", map("items", items));
    }

    static Map<String, Object> invite(Map<String, String> p) {
        Account me = me(p);
        List<String> list = phones(p);
        list.remove(me.phone);
        if (list.isEmpty()) return err("1", "Please choose a valid phone number");
        List<Object> items = new ArrayList<>();
        int sent = 0;
        for (String ph : list) {
            if (!accounts.containsKey(ph)) {
                sms(ph, me.name + " (" + me.phone + ") invites you to use the app. Invite code: " + me.inviteCode);
                sent++;
            }
            me.invited.put(ph, now());
            items.add(status(ph));
        }
        return ok(sent == 0 ? "These friends already use the app" : "Invitation sent to " + sent + " number(s)",
                "data", map("items", items));
    }

    static Map<String, Object> checkInvite(Map<String, String> p) {
        Account me = me(p);
        Map<String, String> done = me.avatarInvites.getOrDefault(num(p.get("IdAvatar")), Map.of());
        List<Object> items = new ArrayList<>();
        for (String ph : phones(p))
            if (done.containsKey(ph)) items.add(map("phone", ph, "is_install", accounts.containsKey(ph) ? 1 : 0));
        return ok("", "data", map("items", items));
    }

    static Map<String, Object> inviteAvatar(Map<String, String> p) {
        Account me = me(p);
        Avatar a = avatars.get(num(p.get("IdAvatar")));
        if (a == null || !visible(a, me)) return err("2", "This avatar does not exist");
        List<String> list = phones(p);
        list.remove(me.phone);
        if (list.isEmpty()) return err("1", "Please choose a valid phone number");
        Map<String, String> done = me.avatarInvites.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
        for (String ph : list) {
            Account o = accounts.get(ph);
            if (o != null) note(o, me.name + " invites you to see the avatar " + a.name, me, a);
            else sms(ph, me.name + " (" + me.phone + ") invites you to see the avatar " + a.name
                    + ". Get the app, invite code: " + me.inviteCode);
            done.put(ph, now());
        }
        a.shares += list.size();
        List<Object> items = new ArrayList<>();
        for (String ph : done.keySet()) items.add(status(ph));
        return ok("Invitation sent to " + list.size() + " number(s)", "data", map("items", items));
    }

    static Map<String, Object> spread(Map<String, String> p) {
        Account me = me(p);
        Map<?, ?> s = (Map<?, ?>) data.getOrDefault("spread", Map.of());
        List<Object> invited = new ArrayList<>();
        for (String[] r : me.referrals) invited.add(map("phone", r[0], "time", r[1]));
        return ok("", "data", map("invited_contacts", invited,
                "verification_content", fill(str(s.get("verification_content")), me),
                "invitation_content", fill(str(s.get("invitation_content")), me),
                "share_content", fill(str(s.get("share_content")), me),
                "code", me.inviteCode, "num_invite", String.valueOf(me.referrals.size())));
    }

    static String fill(String t, Account me) {
        return t.replace("{code}", me.inviteCode).replace("{bonus}", String.valueOf(num(data.get("referral_bonus"))));
    }

    static Map<String, Object> enterCode(Map<String, String> p) {
        Account me = me(p);
        String code = p.getOrDefault("invite_code", "").trim(), imei = p.getOrDefault("imei", "").trim();
        Account o = code.isEmpty() ? null : byCode(code);
        if (o == null) return err("2", "This invite code does not exist");
        if (o == me) return err("2", "You cannot enter your own invite code");
        if (me.enteredCode) return err("3", "You have already entered an invite code");
        if (!imei.isEmpty() && codeImeis.contains(imei)) return err("4", "An invite code was already entered on this device");
        me.enteredCode = true;
        if (!imei.isEmpty()) codeImeis.add(imei);
        int bonus = num(data.get("referral_bonus"));
        o.referrals.add(new String[]{me.phone, now()});
        o.coin += bonus;
        note(o, me.name + " entered your invite code, you got " + bonus + " coins", me, null);
        return ok("Invite code of " + o.name + " accepted");
    }

    // ------------------------------------------------------------------ notifications, log, info

    static void note(Account to, String text, Account actor, Avatar a) {
        List<Object> bold = new ArrayList<>();
        if (actor != null && text.startsWith(actor.name)) bold.add(map("start", 0, "length", actor.name.length()));
        to.notes.add(map("id", String.valueOf(nextSeq), "seq", nextSeq++, "description", text, "time", now(),
                "bold_position", bold, "clickable", a != null, "avatarId", String.valueOf(a != null ? a.id : 0)));
    }

    static void notifyOwner(Avatar a, Account actor, String rest) {
        Account o = a.owner == null ? null : accounts.get(a.owner);
        if (o != null && o != actor) note(o, actor.name + rest, actor, a);
    }

    static int unread(Account a) {
        int n = 0;
        for (Map<String, Object> m : a.notes) if ((Long) m.get("seq") > a.seenSeq) n++;
        return n;
    }

    static Map<String, Object> notifications(Map<String, String> p) {
        Account me = me(p);
        String before = p.get("date_get_notification");
        List<Map<String, Object>> all = new ArrayList<>(me.notes);
        Collections.reverse(all);
        if (before != null && !before.isEmpty()) all.removeIf(m -> ((String) m.get("time")).compareTo(before) > 0);
        int fresh = unread(me);
        me.seenSeq = nextSeq - 1;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> m : slice(all, p)) {
            Map<String, Object> c = new LinkedHashMap<>(m);
            c.remove("seq");
            items.add(c);
        }
        if (items.isEmpty()) return err("1", "No notifications");
        return ok("", "data", map("date_view", before != null && !before.isEmpty() ? before : now(), "number_new", fresh, "items", items));
    }

    static void log(Account me, int action, Avatar a) {
        me.logs.add(map("id", String.valueOf(nextSeq++), "type_action", action, "type_name", 3, "time", now(), "avatarId", a.id));
    }

    static Map<String, Object> logActivity(Map<String, String> p) {
        Account me = me(p);
        List<Map<String, Object>> all = new ArrayList<>(me.logs);
        Collections.reverse(all);
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> m : slice(all, p)) {
            Avatar a = avatars.get((Integer) m.get("avatarId"));
            Map<String, Object> e = map("id", m.get("id"), "type_action", m.get("type_action"), "type_name", m.get("type_name"), "time", m.get("time"));
            if (a != null) e.put("avatar", avatarJson(a, me, null));
            else e.put("avatar", map("id", m.get("avatarId"), "name", "(deleted)"));
            r.add(e);
        }
        return r.isEmpty() ? err("1", "No activity yet") : ok("", "data", r);
    }

    static Map<String, Object> information(Map<String, String> p) {
        me(p);
        Object html = ((Map<?, ?>) data.getOrDefault("info", Map.of())).get(p.getOrDefault("type", ""));
        return html == null ? err("1", "No such page") : ok("", "data", str(html));
    }

    // ------------------------------------------------------------------ host side

    static Map<String, Object> outbox(Map<String, String> p) {
        String ph = p.containsKey("phone") ? phone(p.get("phone")) : null;
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> m : outbox) if (!p.containsKey("phone") || m.get("to").equals(ph)) r.add(m);
        return map("errorCode", "0", "phone", ph, "messages", r);
    }

    static Map<String, Object> review(Map<String, String> p) {
        Avatar a = avatars.get(num(p.get("id")));
        int status = num(p.get("status"));
        if (a == null || a.owner == null) return err("2", "No such design");
        if (status != 1 && status != 3) return err("3", "status must be 1 (approved) or 3 (rejected)");
        a.status = status;
        a.reason = p.getOrDefault("reason", "");
        Account o = accounts.get(a.owner);
        if (o != null) note(o, "Your avatar " + a.name + (status == 1 ? " was approved" : " was rejected: " + a.reason), null, a);
        return ok("Design " + a.id + (status == 1 ? " approved" : " rejected"));
    }

    static void sms(String to, String text) {
        outbox.add(map("id", outbox.size() + 1, "to", to, "sender", sender(), "text", text, "time", now()));
    }

    static String sender() { return str(data.getOrDefault("sms_sender", "8088")); }

    // ------------------------------------------------------------------ SOAP addAppInfo

    @SuppressWarnings("unchecked")
    static String soap(String xml) {
        String result;
        Map<String, Object> s = (Map<String, Object>) data.getOrDefault("soap", Map.of());
        String user = tag(xml, "user"), pass = tag(xml, "password"), shop = tag(xml, "codeShop").trim();
        String device = tag(xml, "codeDevice").isEmpty() ? tag(xml, "imei") : tag(xml, "codeDevice");
        if (xml.contains("addAppInfo")) {
            if (!str(s.get("user")).equals(user) || !md5(str(s.get("password"))).equals(pass) || device.isEmpty()) {
                result = "1,0";
            } else {
                Map<?, ?> found = null;
                for (Object o : list(s.get("shops"))) if (str(((Map<?, ?>) o).get("code")).equalsIgnoreCase(shop)) found = (Map<?, ?>) o;
                if (found == null) result = "3,0";
                else {
                    Set<String> devs = shopDevices.computeIfAbsent(str(found.get("code")), k -> new LinkedHashSet<>());
                    devs.add(device);
                    result = Boolean.TRUE.equals(found.get("with_code"))
                            ? String.format("%s%05d", str(found.get("code")).toUpperCase(), devs.size()) + "," + devs.size()
                            : "2," + devs.size();
                }
            }
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                    + "<addAppInfoResponse xmlns=\"http://tempuri.org/\"><addAppInfoResult>" + result
                    + "</addAppInfoResult></addAppInfoResponse></soap:Body></soap:Envelope>";
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:[\\w.-]+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
    }

    /** MD5 as hex without zero padding of each byte, as the app writes it. */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(Integer.toHexString(0xFF & b));
            return sb.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // ------------------------------------------------------------------ images

    /** Stores a Base64 image sent by the app and returns its path on this server, or null. */
    static String storeImage(String b64) {
        if (b64 == null || b64.isBlank()) return null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(b64.trim());
            if (bytes.length < 4) return null;
            boolean png = bytes[0] == (byte) 0x89 && bytes[1] == 'P';
            String path = "/img/" + (nextImage++) + (png ? ".png" : ".jpg");
            images.put(path, bytes);
            return path;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A solid-colour PNG for /ph/NAME.png or /ph/NAME-WxH.png, the colour taken from the name; an "overlay-" NAME leaves all but a border clear. */
    static byte[] placeholder(String path) throws IOException {
        byte[] cached = images.get(path);
        if (cached != null || !path.endsWith(".png")) return cached;
        String name = path.substring(4, path.length() - 4);
        int w = 200, h = 200;
        Matcher m = Pattern.compile("-(\\d{1,4})x(\\d{1,4})$").matcher(name);
        if (m.find()) { w = Math.max(1, Integer.parseInt(m.group(1))); h = Math.max(1, Integer.parseInt(m.group(2))); }
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        boolean overlay = name.startsWith("overlay-");
        int border = Math.max(1, Math.min(w, h) / 10);
        BufferedImage img = new BufferedImage(w, h, overlay ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        int[] middle = new int[w];
        Arrays.fill(row, c.getRGB());
        Arrays.fill(middle, 0, Math.min(border, w), c.getRGB());
        Arrays.fill(middle, Math.max(0, w - border), w, c.getRGB());
        for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, overlay && y >= border && y < h - border ? middle : row, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(path, out.toByteArray());
        return out.toByteArray();
    }

    /** A two-second tone (16-bit mono WAV, pitch taken from the name) for /snd/NAME.wav: the placeholder ringback tone. */
    static byte[] tone(String path) {
        if (!path.endsWith(".wav")) return null;
        int rate = 8000, n = rate * 2;
        double hz = 330 + (path.hashCode() & 0xff) * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int k = 0; k < n; k++) b.putShort((short) (Math.sin(2 * Math.PI * hz * k / rate) * 8000));
        return b.array();
    }

    /** File references become absolute URLs on this server: "ph:NAME[:WxH]" images, "snd:NAME" tones, "/img/..." uploads. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object o) {
        if (o instanceof Map) {
            Map<String, Object> r = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> r.put(k, resolve(v)));
            return r;
        }
        if (o instanceof List) return ((List<Object>) o).stream().map(StubServer::resolve).collect(Collectors.toList());
        if (o instanceof String s) {
            if (s.startsWith("ph:")) return base.get() + "/ph/" + s.substring(3).replace(':', '-') + ".png";
            if (s.startsWith("snd:")) return base.get() + "/snd/" + s.substring(4) + ".wav";
            if (s.startsWith("/img/")) return base.get() + s;
        }
        return o;
    }

    // ------------------------------------------------------------------ helpers

    /** A phone number in the app's 84... form (AppUtils.normalizePhoneNumber), or null when it isn't one. */
    static String phone(String s) {
        if (s == null) return null;
        String t = s.replaceAll("[\\s\\-().]", "");
        if (t.isEmpty()) return null;
        if (t.startsWith("0")) t = "84" + t.substring(1);
        else if (t.startsWith("+84")) t = t.substring(1);
        else if (t.startsWith("+")) t = "84" + t.substring(1);
        else if (!t.startsWith("84")) t = "84" + t;
        return t.matches("84\\d{8,10}") ? t : null;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = map("errorCode", "0", "message", message);
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> err(String code, String message) { return map("errorCode", code, "message", message); }

    static List<?> list(Object o) { return o instanceof List ? (List<?>) o : List.of(); }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    static int num(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return Integer.parseInt(str(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    // ------------------------------------------------------------------ JSON

    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof String str) quote(str, b);
            else if (o instanceof Double d) b.append(d == Math.rint(d) && !d.isInfinite() ? String.valueOf(d.longValue()) : String.valueOf(d));
            else if (o instanceof Number || o instanceof Boolean) b.append(o);
            else if (o instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof Collection<?> c) {
                b.append('[');
                boolean first = true;
                for (Object x : c) {
                    if (!first) b.append(',');
                    first = false;
                    write(x, b);
                }
                b.append(']');
            } else quote(String.valueOf(o), b);
        }

        static void quote(String s, StringBuilder b) {
            b.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> {
                        if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                        else b.append(c);
                    }
                }
            }
            b.append('"');
        }
    }
}
