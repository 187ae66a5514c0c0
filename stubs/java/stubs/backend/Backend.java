// Stands in for the app's backend server (and WeChat's token endpoint): HTTP on com.sun.net.httpserver, state in memory.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Start: {@code java -cp <classes>:<gson>:<paho> stubs.backend.Backend [port=8089] [broker=tcp://127.0.0.1:1883]
 * [cloud=<folder>] [version=<json file>]} (or system properties backend.port, backend.broker, ...).
 * Tests: {@code Backend b = Backend.start(0)}, {@code b.port()}, {@code b.lastCode(address)}, the public state below,
 * {@code b.stop()}.
 */
public class Backend {
    /** Request header the app's TokenHeaderInterceptor sends the session token in. */
    public static final String TOKEN_HEADER = "token";
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/sendCode", "user/register", "user/login",
            "user/forgetPassword", "user/modifyLoginWay", "appVersion/getUpdateLevel", "log/save"));

    public static class User {
        public int userId;
        public String userName, userEmail, userMob, wxId, userSchoolName, userClassName, userHeadImageUrl, neteaseAccId, neteaseToken;
        /** Password hashes as sent: with the app's pswKey (legacy binding) and with its newPswKey. */
        public transient String pwd, newPwd, deviceId;
    }

    public static class Member {
        public int userId, isHost, userVoiceStatus, userWriteStatus;
        public String userName, neteaseAccId, userHeadImageUrl;
    }

    public static class Classroom {
        public String number, topic, hostName, startTime, endTime, status, neteaseRoomId;
        public int hostId, minutes, limit, type, allVoice, dataExchange, shareScreen;
        public long created, liveSince, endedAt;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
        public final Set<Integer> live = new LinkedHashSet<>(), kicked = new HashSet<>();
        /** userId -> pageId -> stroke text ("[points],[points],"). */
        public final Map<Integer, TreeMap<Integer, StringBuilder>> strokes = new HashMap<>();
        public final Map<Integer, Integer> activePage = new HashMap<>();
    }

    public static class Upload {
        public String classroomNumber, createTime, ext;
        public int userId, videoDuration, videoSize;
        public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    static class Session {
        int userId;
        long expires;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Classroom> classrooms = new LinkedHashMap<>();
    public final Map<Integer, Set<String>> history = new HashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final List<String> crashLogs = new ArrayList<>(), fileUses = new ArrayList<>();
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public long tokenMillis = 7L * 24 * 3600 * 1000;
    /** The largest request body taken, as a server's upload limit; a larger one is answered 413. */
    public long bodyLimit = Long.MAX_VALUE;
    public File cloudDir, versionFile;
    /** false: files are sent whole, as servers that ignore Range do */
    public boolean ranges = true;
    final Map<String, Session> sessions = new HashMap<>();
    final Set<String> numbers = new HashSet<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private int nextUserId = 1001;
    private HttpServer server;
    private ExecutorService pool;
    private BackendMqtt mqtt;

    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(opt(args, "port", "8089")), opt(args, "broker", "tcp://127.0.0.1:1883"),
                file(opt(args, "cloud", null)), file(opt(args, "version", null)));
        b.log("listening on http://127.0.0.1:" + b.port() + "/");
    }

    static String opt(String[] args, String key, String def) {
        for (String a : args) if (a.startsWith(key + "=")) return a.substring(key.length() + 1);
        return System.getProperty("backend." + key, def);
    }

    static File file(String path) {
        return path == null ? null : new File(path);
    }

    /** Port 0 picks a free port; broker, cloud folder and version record come from system properties or defaults. */
    public static Backend start(int port) throws IOException {
        return start(port, opt(new String[0], "broker", "tcp://127.0.0.1:1883"), file(opt(new String[0], "cloud", null)),
                file(opt(new String[0], "version", null)));
    }

    public static Backend start(int port, String brokerUri, File cloudDir, File versionFile) throws IOException {
        Backend b = new Backend();
        b.cloudDir = cloudDir;
        b.versionFile = versionFile;
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.pool = Executors.newCachedThreadPool();
        b.server.setExecutor(b.pool);
        b.server.start();
        if (brokerUri != null) b.mqtt = new BackendMqtt(b, brokerUri);
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (mqtt != null) mqtt.close();
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last one-time code sent to an email address or phone number, or null. */
    public synchronized String lastCode(String address) {
        return codes.get(address);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // a connection lost part-way keeps what arrived: an upload resumes from there
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            boolean lost = false;
            try {
                ex.getRequestBody().transferTo(got);
            } catch (IOException e) {
                lost = true;
            }
            byte[] body = got.toByteArray();
            if (body.length > bodyLimit) {
                send(ex, 413, "Request Entity Too Large".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            JsonObject o = new JsonObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) o.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            if (path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, gson.toJson(wxToken(s(o, "code"))).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), en.getValue());
            }
            Object[] part = ct != null && ct.startsWith("multipart/") ? filePart(ct, body) : null;
            if (lost && part == null) {
                ex.close();
                return;
            }
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            Object reply;
            synchronized (this) {
                reply = route(path.substring(1), o, part, ex.getRequestHeaders().getFirst(TOKEN_HEADER), host);
            }
            if (lost) ex.close();
            else send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            log("error " + ex.getRequestURI() + ": " + e);
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static Map<String, Object> env(String code, String msg, Object data) {
        return m("resCode", code, "resMessage", msg, "resData", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long n(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    Object route(String tag, JsonObject o, Object[] part, String token, String host) {
        long now = System.currentTimeMillis();
        Session se = token == null ? null : sessions.get(token);
        if (!OPEN.contains(tag)) {
            if (se == null) return tag.equals("user/verifyLoginStatus") ? env("030000", "登录已失效", null) : env("020000", "请先登录", null);
            if (se.expires < now) {
                sessions.remove(token);
                return env("030000", "登录已过期", newSession(se.userId));
            }
        }
        try {
            Object data = call(tag, o, part, se, host, now);
            return data instanceof Map && ((Map<?, ?>) data).containsKey("resCode") ? data : env("000000", "成功", data);
        } catch (Fail f) {
            return env("010000", f.getMessage(), null);
        }
    }

    private Object call(String tag, JsonObject o, Object[] part, Session se, String host, long now) {
        switch (tag) {
            case "user/verifyLoginStatus":
                return null;
            case "user/sendCode": {
                String to = n(o, "codeSendWay") == 1 && !empty(s(o, "userMob")) ? s(o, "userMob") : empty(s(o, "userEmail")) ? s(o, "userMob") : s(o, "userEmail");
                if (empty(to)) throw new Fail("请输入邮箱或手机号");
                long type = n(o, "codeType");
                User u = find(to);
                if (type == 3 && u != null) throw new Fail("该账号已注册");
                if (type != 3 && u == null) throw new Fail("该账号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(to, code);
                log((to.contains("@") ? "mail to " : "sms to ") + to + ": 验证码 " + code);
                return env("000000", "验证码已发送", null);
            }
            case "user/register": {
                String email = s(o, "userAccount");
                if (empty(email) || find(email) != null) throw new Fail("该邮箱已注册");
                checkCode(email, s(o, "registerCode"));
                User u = addUser();
                // the account shows in both fields, as the app reads userMob for the bound account
                u.userEmail = u.userMob = email;
                u.newPwd = s(o, "userPassword");
                log("registered user " + u.userId + " " + email);
                return env("000000", "注册成功", null);
            }
            case "user/forgetPassword": {
                User u = find(s(o, "userAccount"));
                if (u == null) throw new Fail("账号不存在");
                checkCode(s(o, "userAccount"), s(o, "code"));
                u.newPwd = s(o, "userPassword");
                u.pwd = null;
                return env("000000", "密码重置成功", null);
            }
            case "user/login": {
                long way = n(o, "userLoginWay");
                String account = s(o, "userAccount");
                User u;
                if (way == 2) {
                    u = find(account);
                    if (u == null) throw new Fail("账号不存在");
                    boolean ok = u.newPwd != null ? u.newPwd.equals(s(o, "userNewPassword")) : u.pwd != null && u.pwd.equals(s(o, "userPassword"));
                    if (!ok) throw new Fail("密码错误");
                } else if (way == 3) {
                    u = null;
                    for (User x : users.values()) if (!empty(account) && account.equals(x.wxId)) u = x;
                    if (u == null) throw new Fail("该微信未绑定账号");
                } else throw new Fail("请绑定邮箱后登录");
                return login(u, s(o, "deviceUniqueNo"));
            }
            case "user/modifyLoginWay": {
                String mob = s(o, "userMob");
                User u = empty(mob) ? null : find(mob);
                if (u == null) throw new Fail("该手机号未注册");
                checkCode(mob, s(o, "code"));
                String account = s(o, "userAccount");
                if (n(o, "loginWay") == 2) {
                    User other = find(account);
                    if (empty(account) || other != null && other != u) throw new Fail("该邮箱已被使用");
                    u.userEmail = account;
                    u.pwd = s(o, "userPassword");
                    u.newPwd = null;
                } else if (n(o, "loginWay") == 3 && !empty(account)) {
                    u.wxId = account;
                } else throw new Fail("绑定方式错误");
                return login(u, s(o, "deviceUniqueNo"));
            }
            case "user/modifyMob": {
                User u = user(n(o, "userId"));
                String to = n(o, "codeSendWay") == 1 && !empty(s(o, "userMob")) ? s(o, "userMob") : s(o, "userEmail");
                checkCode(to, s(o, "smsCode"));
                if (empty(s(o, "userNewMob"))) throw new Fail("请输入新手机号");
                u.userMob = s(o, "userNewMob");
                return env("000000", "修改成功", null);
            }
            case "user/modifyEmail": {
                User u = user(n(o, "userId"));
                checkCode(s(o, "userEmail"), s(o, "code"));
                String email = s(o, "userNewEmail");
                if (empty(email) || find(email) != null) throw new Fail("该邮箱已被使用");
                u.userEmail = u.userMob = email;
                return env("000000", "修改成功", null);
            }
            case "user/modifyInfo": {
                User u = user(n(o, "userId"));
                if (s(o, "userName") != null) u.userName = s(o, "userName");
                if (s(o, "userSchoolName") != null) u.userSchoolName = s(o, "userSchoolName");
                if (s(o, "userClassName") != null) u.userClassName = s(o, "userClassName");
                if (part != null) {
                    String key = "head/" + u.userId + "_" + now + ext((String) part[0], "jpg");
                    files.put(key, (byte[]) part[1]);
                    u.userHeadImageUrl = host + "/files/" + key;
                }
                return env("000000", "修改成功", u.userHeadImageUrl);
            }
            case "classroom/generateNumber": {
                String number;
                do number = String.valueOf(10000000 + random.nextInt(90000000)); while (numbers.contains(number));
                numbers.add(number);
                return number;
            }
            case "classroom/create": {
                String number = s(o, "classroomNumber");
                if (classrooms.containsKey(number)) throw new Fail("课堂号已存在");
                if (!numbers.contains(number)) throw new Fail("课堂号无效");
                User host0 = user(n(o, "classroomHostUserId"));
                Classroom c = new Classroom();
                c.number = number;
                c.hostId = host0.userId;
                c.hostName = empty(s(o, "userName")) ? host0.userName : s(o, "userName");
                c.topic = s(o, "classroomTopic");
                c.minutes = (int) n(o, "classroomMinutes");
                c.limit = (int) n(o, "classroomMemberLimitCount");
                c.type = n(o, "classroomCreateType") == 0 ? 1 : (int) n(o, "classroomCreateType");
                c.dataExchange = (int) n(o, "classroomEnableDataExchangeFlag");
                c.allVoice = (int) n(o, "userVoiceStatus");
                c.startTime = s(o, "classroomStartTime");
                c.created = now;
                c.liveSince = now;
                c.status = time(c.startTime) > now + 60000 ? "预定" : "进行中";
                classrooms.put(number, c);
                history.computeIfAbsent(c.hostId, k -> new LinkedHashSet<>()).add(number);
                log("classroom " + number + " created by " + c.hostId + " (" + c.status + ")");
                return null;
            }
            case "classroom/join": {
                Classroom c = classrooms.get(s(o, "classroomNumber"));
                if (c == null) throw new Fail("请先创建课堂");
                User u = user(n(o, "userId"));
                boolean isHost = u.userId == c.hostId;
                if ("已结束".equals(c.status)) throw new Fail("课堂已结束");
                if (c.kicked.contains(u.userId)) throw new Fail("你已经被管理员移出");
                if ("预定".equals(c.status)) {
                    if (!isHost) throw new Fail("课堂尚未开始");
                    c.status = "进行中";
                    c.liveSince = now;
                }
                if (!isHost && !c.live.contains(u.userId) && c.limit > 0 && c.live.size() - (c.live.contains(c.hostId) ? 1 : 0) >= c.limit)
                    throw new Fail("课堂人数已满");
                if (isHost && !empty(s(o, "neteaseRoomId"))) c.neteaseRoomId = s(o, "neteaseRoomId");
                Member mb = c.members.get(u.userId);
                if (mb == null || !c.live.contains(u.userId)) {
                    if (mb == null) c.members.put(u.userId, mb = new Member());
                    mb.userId = u.userId;
                    mb.isHost = isHost ? 1 : 0;
                    mb.userVoiceStatus = (int) n(o, "userVoiceStatus");
                }
                mb.userName = empty(s(o, "userName")) ? u.userName : s(o, "userName");
                mb.neteaseAccId = u.neteaseAccId;
                mb.userHeadImageUrl = u.userHeadImageUrl;
                c.live.add(u.userId);
                history.computeIfAbsent(u.userId, k -> new LinkedHashSet<>()).add(c.number);
                List<Member> list = new ArrayList<>();
                for (int id : c.live) if (id == c.hostId) list.add(c.members.get(id));
                for (int id : c.live) if (id != c.hostId) list.add(c.members.get(id));
                return m("userList", list, "classroomNumber", c.number, "classroomTopic", c.topic, "classroomType", c.type,
                        "classroomAllVoiceStatus", c.allVoice, "classroomDataExchangeStatus", c.dataExchange,
                        "classroomShareScreenStatus", c.shareScreen, "classroomUsedTime", (int) ((now - c.liveSince) / 1000),
                        "classroomMinutes", c.minutes);
            }
            case "classroom/finish": {
                Classroom c = room(o);
                if (n(o, "finishUserId") != c.hostId) throw new Fail("只有主讲人可以结束课堂");
                c.status = "已结束";
                c.endTime = empty(s(o, "classroomEndTime")) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) : s(o, "classroomEndTime");
                c.endedAt = now;
                c.live.clear();
                log("classroom " + c.number + " finished");
                return null;
            }
            case "classroom/close": {
                Classroom c = room(o);
                c.live.remove((int) n(o, "closeUserId"));
                return null;
            }
            case "classroom/deleteUser": {
                Classroom c = room(o);
                if (se.userId != c.hostId) throw new Fail("只有主讲人可以移出成员");
                int id = (int) n(o, "userId");
                if (id == c.hostId) throw new Fail("不能移出主讲人");
                c.live.remove(id);
                c.kicked.add(id);
                return null;
            }
            case "classroom/modifyMemberLimitCount": {
                Classroom c = room(o);
                int limit = (int) n(o, "classroomMemberLimitCount");
                if (limit > 0 && limit < c.live.size() - (c.live.contains(c.hostId) ? 1 : 0)) throw new Fail("人数不能少于当前人数");
                c.limit = limit;
                return "修改成功";
            }
            case "classroom/deleteRecord": {
                Set<String> h = history.get((int) n(o, "userId"));
                if (h == null || !h.remove(s(o, "classroomNumber"))) throw new Fail("记录不存在");
                return null;
            }
            case "classroom/history":
                return env("000000", "成功", history(o, now));
            case "classroom/detail": {
                Classroom c = room(o);
                List<Object> list = new ArrayList<>();
                int wrote = 0;
                for (Member mb : c.members.values()) {
                    boolean w = wrote(c, mb.userId);
                    if (w) wrote++;
                    list.add(m("userId", mb.userId, "userName", mb.userName, "isWrite", w ? 1 : 0));
                }
                return m("classroomMemberCount", list.size(), "classroomHasWriteDataMemberCount", wrote,
                        "classroomNoWreiteDataMemberCount", list.size() - wrote, "classroomDetailViewModelList", list);
            }
            case "classroomFile/use":
                room(o);
                fileUses.add(s(o, "classroomNumber") + " " + s(o, "cloudFileMD5") + " " + n(o, "userId"));
                return null;
            case "cloud/list":
                return env("000000", "成功", cloud(host, n(o, "fileType"), (int) n(o, "pageIndex"), (int) n(o, "pageSize")));
            case "data/thumbnails": {
                Classroom c = room(o);
                int uid = (int) n(o, "userId");
                List<Object> list = new ArrayList<>();
                TreeMap<Integer, StringBuilder> pages = c.strokes.get(uid);
                if (pages != null) for (Map.Entry<Integer, StringBuilder> p : pages.entrySet())
                    list.add(m("pageId", p.getKey(), "dataUrl", host + "/files/data/" + c.number + "/" + uid + "/" + p.getKey() + ".txt",
                            "fileSize", p.getValue().toString().getBytes(StandardCharsets.UTF_8).length,
                            "isActive", p.getKey().equals(c.activePage.get(uid)) ? 1 : 0));
                return env("000000", "成功", list);
            }
            case "data/get": {
                byte[] text = strokeText(s(o, "dataPath"));
                if (text == null) throw new Fail("数据不存在");
                int from = (int) Math.min(n(o, "startIndex"), text.length), end = (int) n(o, "endIndex");
                int to = end > from ? Math.min(end, text.length) : text.length;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                        gz.write(text, from, to - from);
                    }
                    return Base64.getEncoder().encodeToString(out.toByteArray());
                } catch (IOException e) {
                    throw new Fail(e.getMessage());
                }
            }
            case "video/upload": {
                if (part == null || empty(s(o, "videoMD5"))) throw new Fail("没有文件");
                Upload up = uploads.computeIfAbsent(s(o, "videoMD5"), k -> new Upload());
                up.classroomNumber = s(o, "classroomNumber");
                up.userId = (int) n(o, "userId");
                up.videoDuration = (int) n(o, "videoDuration");
                up.videoSize = (int) n(o, "videoSize");
                up.createTime = s(o, "createTime");
                up.ext = ext((String) part[0], "mp4");
                up.bytes.write((byte[]) part[1], 0, ((byte[]) part[1]).length);
                log("upload " + s(o, "videoMD5") + up.ext + ": " + up.bytes.size() + "/" + up.videoSize);
                return m("videoMD5", s(o, "videoMD5"), "videoUploadedSize", up.bytes.size());
            }
            case "video/detection": {
                Upload up = uploads.get(s(o, "videoMD5"));
                return m("videoMD5", s(o, "videoMD5"), "videoUploadedSize", up == null ? 0 : up.bytes.size());
            }
            case "video/videoList": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Upload> e : uploads.entrySet()) {
                    Upload up = e.getValue();
                    if (up.bytes.size() >= up.videoSize && up.classroomNumber != null && up.classroomNumber.equals(s(o, "classroomNumber")))
                        list.add(m("videoPath", host + "/files/media/" + e.getKey() + up.ext, "videoDuration", up.videoDuration,
                                "videoMD5", e.getKey(), "videoSize", up.videoSize, "createTime", up.createTime, "userId", up.userId));
                }
                return env("000000", "成功", list);
            }
            case "appVersion/getUpdateLevel": {
                JsonObject v = new JsonObject();
                try {
                    if (versionFile != null) v = JsonParser.parseString(Files.readString(versionFile.toPath())).getAsJsonObject();
                } catch (IOException e) {
                    throw new Fail("版本信息读取失败");
                }
                boolean newer = s(v, "appVersion") != null && compareVersions(s(v, "appVersion"), s(o, "appVersion")) > 0;
                String url = s(v, "appUrl");
                if (url != null && !url.startsWith("http")) url = host + "/files/app/" + new File(url).getName();
                return m("appUpdateLevel", newer ? (v.has("appUpdateLevel") ? (int) n(v, "appUpdateLevel") : 2) : 0,
                        "appVersion", newer ? s(v, "appVersion") : s(o, "appVersion"), "appUpdateContent", s(v, "appUpdateContent"), "appUrl", url);
            }
            case "log/save":
                crashLogs.add(s(o, "logContent"));
                log("crash log saved (" + crashLogs.size() + ")");
                return null;
            default:
                throw new Fail("接口不存在: " + tag);
        }
    }

    /** A new account with its NetEase id and token; tests also use it for phone-only accounts of the old app. */
    public synchronized User addUser() {
        User u = new User();
        u.userId = nextUserId++;
        u.neteaseAccId = "acc" + u.userId;
        u.neteaseToken = md5(("netease" + u.userId).getBytes(StandardCharsets.UTF_8));
        users.put(u.userId, u);
        return u;
    }

    User find(String account) {
        if (empty(account)) return null;
        for (User u : users.values()) if (account.equals(u.userEmail) || account.equals(u.userMob)) return u;
        return null;
    }

    User user(long id) {
        User u = users.get((int) id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Classroom room(JsonObject o) {
        Classroom c = classrooms.get(s(o, "classroomNumber"));
        if (c == null) throw new Fail("课堂不存在");
        return c;
    }

    void checkCode(String address, String code) {
        if (empty(code) || address == null || !code.equals(codes.get(address))) throw new Fail("验证码错误");
        codes.remove(address);
    }

    public String newSession(int userId) {
        Session se = new Session();
        se.userId = userId;
        se.expires = System.currentTimeMillis() + tokenMillis;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, se);
        return token;
    }

    /** Ends the account's other sessions, tells its previous device over MQTT, and answers the user with a new token. */
    Object login(User u, String deviceId) {
        sessions.values().removeIf(x -> x.userId == u.userId);
        if (u.deviceId != null && deviceId != null && !u.deviceId.equals(deviceId)) {
            log("login of " + u.userId + " on " + deviceId + ", kicking " + u.deviceId);
            if (mqtt != null) mqtt.publish("login/" + u.deviceId + "/" + u.userId, deviceId);
        }
        u.deviceId = deviceId;
        JsonObject reply = gson.toJsonTree(u).getAsJsonObject();
        reply.addProperty("token", newSession(u.userId));
        return reply;
    }

    List<Object> history(JsonObject o, long now) {
        List<Classroom> list = new ArrayList<>();
        String kw = s(o, "keywords"), from = s(o, "searchStartDate"), to = s(o, "searchEndDate");
        long start = empty(from) ? 0 : time(from), end = empty(to) ? Long.MAX_VALUE : time(to) + (to.contains(":") ? 0 : 86400000L);
        for (String number : history.getOrDefault((int) n(o, "userId"), Collections.emptySet())) {
            Classroom c = classrooms.get(number);
            long t = time(c.startTime) > 0 ? time(c.startTime) : c.created;
            if (!empty(kw) && !(contains(c.topic, kw) || contains(c.number, kw) || contains(c.hostName, kw))) continue;
            if (t >= start && t < end) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.created, a.created));
        int size = (int) n(o, "pageSize"), index = Math.max(1, (int) n(o, "pageIndex"));
        if (size > 0) list = list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size));
        List<Object> items = new ArrayList<>();
        for (Classroom c : list) {
            long minutes = "已结束".equals(c.status) ? (c.endedAt - c.liveSince) / 60000 : c.minutes;
            items.add(m("classroomNumber", c.number, "classroomTopic", c.topic, "classroomHostUserName", c.hostName,
                    "classroomHostUserId", c.hostId, "classroomMemberCount", c.members.size(), "classroomStartTime", c.startTime,
                    "classroomEndTime", c.endTime, "classroomStatus", c.status, "classroomTime", minutes + "分钟",
                    "classroomMinutes", c.minutes, "classroomMemberLimitCount", c.limit));
        }
        return items;
    }

    static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    static boolean wrote(Classroom c, int userId) {
        TreeMap<Integer, StringBuilder> pages = c.strokes.get(userId);
        if (pages != null) for (StringBuilder b : pages.values()) if (b.length() > 0) return true;
        return false;
    }

    /** Stroke text of one page, named ".../data/<classroom>/<userId>/<pageId>.txt" (as data/thumbnails answers). */
    byte[] strokeText(String path) {
        if (path == null) return null;
        String[] p = path.substring(path.indexOf("data/") + 5).replace(".txt", "").split("/");
        Classroom c = p.length == 3 ? classrooms.get(p[0]) : null;
        try {
            StringBuilder b = c == null || c.strokes.get(Integer.parseInt(p[1])) == null ? null : c.strokes.get(Integer.parseInt(p[1])).get(Integer.parseInt(p[2]));
            return b == null ? null : b.toString().getBytes(StandardCharsets.UTF_8);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Files in the cloud folder are courseware (a folder of images is one courseware); those under "学案" are study plans (fileType 1). */
    List<Object> cloud(String host, long fileType, int pageIndex, int pageSize) {
        List<Object> list = new ArrayList<>();
        File[] top = cloudDir == null ? null : cloudDir.listFiles();
        if (top == null) return list;
        Arrays.sort(top);
        for (File f : top) {
            if (f.getName().equals("学案")) {
                File[] plans = f.listFiles();
                if (plans == null) continue;
                Arrays.sort(plans);
                for (File p : plans) list.add(courseware(host, p));
            } else if (fileType != 1) list.add(courseware(host, f));
        }
        if (pageIndex > 0 && pageSize > 0)
            list = new ArrayList<>(list.subList(Math.min(list.size(), (pageIndex - 1) * pageSize), Math.min(list.size(), pageIndex * pageSize)));
        return list;
    }

    private Object courseware(String host, File f) {
        File[] images = f.isDirectory() ? f.listFiles() : new File[]{f};
        Arrays.sort(images);
        List<String> urls = new ArrayList<>();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (File i : images) {
            urls.add(host + "/files/cloud/" + encode(cloudDir.toPath().relativize(i.toPath()).toString().replace(File.separatorChar, '/')));
            try {
                all.write(Files.readAllBytes(i.toPath()));
            } catch (IOException e) {
                throw new Fail(e.getMessage());
            }
        }
        return m("cloudFileName", f.getName(), "cloudFilePath", urls.isEmpty() ? null : urls.get(0), "cloudFileMD5", md5(all.toByteArray()),
                "imageList", f.isDirectory() ? urls : null);
    }

    static String encode(String path) {
        StringBuilder b = new StringBuilder();
        for (String seg : path.split("/")) {
            if (b.length() > 0) b.append('/');
            b.append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return b.toString();
    }

    /**
     * Any non-empty code is accepted, and the appid, secret and grant_type parameters are never
     * read. The tokens, openid and unionid are all cut from the MD5 of the code, so the same code
     * gives the same answer on every call, and scope is always snsapi_userinfo. WeChat instead
     * checks the code against the app's appid and secret, takes each code only once, and answers
     * with the scope the user granted.
     */
    Map<String, Object> wxToken(String code) {
        if (empty(code)) return m("errcode", 40029, "errmsg", "invalid code");
        String h = md5(code.getBytes(StandardCharsets.UTF_8));
        return m("access_token", "at" + h, "expires_in", 7200, "refresh_token", "rt" + h, "openid", "o" + h.substring(0, 16),
                "scope", "snsapi_userinfo", "unionid", "u" + h.substring(16));
    }

    // ---------------------------------------------------------------- files

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] b = null;
        synchronized (this) {
            if (key.startsWith("media/")) {
                String name = key.substring(6);
                Upload up = uploads.get(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                if (up != null) b = up.bytes.toByteArray();
            } else if (key.startsWith("data/")) b = strokeText(key);
            else if (key.startsWith("cloud/") && cloudDir != null) {
                File f = new File(cloudDir, key.substring(6));
                if (f.isFile() && f.getCanonicalPath().startsWith(cloudDir.getCanonicalPath())) b = Files.readAllBytes(f.toPath());
            } else if (key.startsWith("app/") && versionFile != null && versionFile.isFile()) {
                String appUrl = s(JsonParser.parseString(Files.readString(versionFile.toPath())).getAsJsonObject(), "appUrl");
                if (appUrl != null && new File(appUrl).getName().equals(key.substring(4))) b = Files.readAllBytes(new File(appUrl).toPath());
            } else b = files.get(key);
        }
        if (b == null) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("txt") ? "text/plain" : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (!ranges || range == null || !range.startsWith("bytes=")) {
            send(ex, 200, b, type);
            return;
        }
        String[] r = range.substring(6).split("-", -1);
        int from = r[0].isEmpty() ? 0 : Integer.parseInt(r[0].trim()), to = b.length - 1;
        if (r.length > 1 && !r[1].trim().isEmpty() && Integer.parseInt(r[1].trim()) >= from) to = Math.min(to, Integer.parseInt(r[1].trim()));
        if (from >= b.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
            send(ex, 416, new byte[0], type);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        send(ex, 206, Arrays.copyOfRange(b, from, to + 1), type);
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** The "file" part of a multipart body: {file name, bytes}. */
    static Object[] filePart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(body, boundary, 0), next; i >= 0; i = next) {
            next = indexOf(body, boundary, i + boundary.length);
            int h = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i);
            // a body cut short ends inside the file: keep it up to where a closing boundary could have begun
            int end = next < 0 ? body.length - boundary.length - 2 : next - 2;
            if (h < 0 || end < h + 4) break;
            String head = new String(body, i, h - i, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Matcher mt = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                return new Object[]{mt.find() ? mt.group(1) : "file", Arrays.copyOfRange(body, h + 4, end)};
            }
        }
        return null;
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String ext(String name, String def) {
        return "." + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : def);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long time(String s) {
        if (empty(s)) return 0;
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日", "yyyy.MM.dd"})
            try {
                return new SimpleDateFormat(p).parse(s).getTime();
            } catch (java.text.ParseException ignored) {
            }
        return 0;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b == null ? new String[0] : b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- MQTT messages (see BackendMqtt)

    /** Keeps strokes and page turns per member and page, and the classroom switches late joiners get from classroom/join. */
    synchronized void onMessage(String topic, String payload) {
        String[] t = topic.split("/");
        Classroom c = classrooms.get(t[0]);
        if (c == null || t.length < 2) return;
        JsonObject o = JsonParser.parseString(payload).getAsJsonObject();
        int uid = t.length > 2 ? Integer.parseInt(t[2]) : (int) n(o, "userId");
        Member mb = c.members.get(uid);
        switch (t[1]) {
            case "data":
            case "turn": {
                int page = (int) n(o, "pageId");
                StringBuilder b = c.strokes.computeIfAbsent(uid, k -> new TreeMap<>()).computeIfAbsent(page, k -> new StringBuilder());
                JsonElement data = o.get("data");
                if (t[1].equals("data") && data != null && data.isJsonArray() && data.getAsJsonArray().size() > 0) b.append(data).append(',');
                c.activePage.put(uid, page);
                break;
            }
            case "neteasevoice":
                if (uid == -1) {
                    c.allVoice = (int) n(o, "voiceStatus");
                    for (Member x : c.members.values()) if (x.isHost == 0) x.userVoiceStatus = c.allVoice;
                } else if (mb != null) mb.userVoiceStatus = (int) n(o, "voiceStatus");
                break;
            case "dataexchange":
                c.dataExchange = (int) n(o, "status");
                break;
            case "shareScreen":
                c.shareScreen = (int) n(o, "state");
                break;
            case "writeState":
                if (mb != null) mb.userWriteStatus = 1;
                break;
        }
    }
}
