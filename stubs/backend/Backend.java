// Stand-in for the platform's backend: the HTTP API the app calls (POST /api/<methodName> with the
// *Par object as JSON, answering {"Code":200,"msg":"…","Data":…}), the photo server (GET /<key>
// from the photo folder), the web pages (GET /web/<name>.html) and the location socket.
// State is in memory, seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static backend.State.intv;
import static backend.State.num;
import static backend.State.str;

public class Backend {

    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("kxrideragreement", html("骑手服务协议", "欢迎加入配送平台。骑手在接单、取货和配送中应遵守交通法规，按时、完好地送达订单。",
                "骑手应妥善保管账号，不得转借他人；平台按订单结算配送费。"));
        PAGES.put("kxprivacy", html("隐私政策", "为了派单和导航，平台在您上线期间收集您的位置信息。",
                "您的手机号、身份证和健康证信息仅用于身份认证，不会提供给第三方。"));
        PAGES.put("tjShuoming", html("统计说明", "今日单量：今天已送达的订单数；本月单量：本月已送达的订单数。",
                "累计单量：注册以来已送达的订单总数。收益按每单配送费计算。"));
    }

    private final State state;
    private final Orders orders;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final LocationSocket socket;
    private final File photoDir = new File(System.getProperty("photo.dir", "target/photos"));
    private final Random random = new Random();
    private final Gson gson = new Gson();

    private Backend(State state, HttpServer http, LocationSocket socket) {
        this.state = state;
        this.orders = new Orders(state);
        this.http = http;
        this.socket = socket;
    }

    /** Starts the HTTP server and the location socket (port 0: a free port), seeded from stubs/backend/seed.json. */
    public static Backend start(int httpPort, int socketPort) throws IOException {
        State state = State.load(new File("stubs/backend/seed.json"));
        Backend b = new Backend(state, HttpServer.create(new InetSocketAddress(httpPort), 0), new LocationSocket(state, socketPort));
        b.writeSeedImages();
        b.http.createContext("/", b::handle);
        b.http.setExecutor(b.executor);
        b.http.start();
        return b;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.port();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        socket.close();
    }

    /** Starts on the ports of src/main/res/values/settings.xml (8090/8091), or on "httpPort socketPort" from args. */
    public static void main(String[] args) throws Exception {
        int httpPort = 8090;
        int socketPort = 8091;
        File settings = new File("src/main/res/values/settings.xml");
        if (settings.exists()) {
            String xml = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"server_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(xml);
            httpPort = m.find() ? Integer.parseInt(m.group(1)) : httpPort;
            m = Pattern.compile("name=\"socket_port\"[^>]*>\\s*(\\d+)").matcher(xml);
            socketPort = m.find() ? Integer.parseInt(m.group(1)) : socketPort;
        }
        if (args.length >= 2) {
            httpPort = Integer.parseInt(args[0]);
            socketPort = Integer.parseInt(args[1]);
        }
        Backend b = start(httpPort, socketPort);
        System.out.println("Backend stand-in: API http://localhost:" + b.httpPort() + "/api/, location socket port "
                + b.socketPort() + ", photos from " + b.photoDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/api/")) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                JsonObject reply;
                synchronized (state) {
                    reply = api(path.substring("/api/".length()), req, "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/web/") && path.endsWith(".html")
                    && PAGES.containsKey(path.substring(5, path.length() - 5))) {
                send(ex, 200, "text/html; charset=utf-8", PAGES.get(path.substring(5, path.length() - 5)).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && !path.contains("..") && new File(photoDir, path).isFile()) {
                String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(new File(photoDir, path).toPath()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope(500, "服务器异常: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("msg", msg);
        o.add("Data", data);
        return o;
    }

    private JsonObject ok(Object data) {
        return envelope(200, "成功", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }

    /** A refusal the app shows as its message (HttpCallBack.onFailure). */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    // ---- routes ----------------------------------------------------------------------------

    private JsonObject api(String method, JsonObject req, String base) {
        try {
            if (method.equals("sendcode")) {
                return sendcode(req);
            }
            if (method.equals("getRiderlogin")) {
                return login(req);
            }
            String token = token(req);
            JsonObject rider = state.riders.get(state.sessions.get(token));
            if (rider == null) {
                return envelope(301, "登录过期", null);
            }
            String id = str(rider, "Id");
            switch (method) {
                case "getUser":
                    return ok(userView(rider, token));
                case "getUpordownonline":
                    return online(rider, intv(req, "IsOlin"));
                case "getEditrideruser":
                    return editRider(rider, req);
                case "getRidernum":
                    return ok(state.settings.get("riderNums"));
                case "getEdithead":
                    rider.addProperty("HeadUrl", path(required(req, "HeadUrl", "请选择头像")));
                    return ok(true);
                case "getEditcallnumber":
                    return editPhone(rider, req);
                case "getRiderfeed":
                    return feedback(rider, req);
                case "getEdithealthurl":
                    rider.addProperty("HealthUrl", path(required(req, "HealthUrl", "请上传健康证照片")));
                    rider.addProperty("HealthDate", str(req, "HealthDate"));
                    rider.addProperty("HealthType", intv(req, "HealthType"));
                    rider.addProperty("HealthUpDate", str(req, "HealthUpDate") != null ? str(req, "HealthUpDate") : State.now());
                    rider.addProperty("IsHealthAuth", 3);
                    return ok(true);
                case "getEditidcard":
                    return editIdCard(rider, req);
                case "getQiNiuToken":
                    String upload = "upload-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                    state.uploadTokens.add(upload);
                    return ok(upload);
                case "getList":
                    return ok(orders.list(rider, req, intv(req, "orderStatu"), token));
                case "getRefundOrderList":
                    return ok(orders.list(rider, req, 4, token));
                case "getZhuanDanNum":
                    return ok(orders.zhuanDanNum(rider, req));
                case "getOrderTtsMsg":
                    return ok(orders.ttsMsg(rider, req));
                case "getOperationorder":
                    return ok(orders.operate(rider, req));
                case "getOrderDetail":
                    return ok(orders.orderDetail(orders.order(req)));
                case "getRiderOrderResultModel":
                    return ok(orders.runDetail(orders.order(req), base));
                case "orderRefund":
                case "refundRefuse":
                    orders.refund(id, req, method.equals("orderRefund"));
                    return ok(true);
                case "getMyorderlist":
                    return ok(orders.myOrderList(id, req));
                case "getEvaluateList":
                    return ok(orders.evaluateList(id, req));
                case "getRiderevaluategrade":
                    return ok(orders.grades(id));
                default:
                    return envelope(404, "接口不存在: " + method, null);
            }
        } catch (Fail f) {
            return envelope(500, f.getMessage(), null);
        }
    }

    /**
     * The session token: refresh_token, or else any value of tokenModel that is a live token
     * (some screens send only the token model).
     */
    private String token(JsonObject req) {
        String token = str(req, "refresh_token");
        if (token != null && state.sessions.containsKey(token)) {
            return token;
        }
        if (req.has("tokenModel") && req.get("tokenModel").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("tokenModel").entrySet()) {
                if (e.getValue().isJsonPrimitive() && state.sessions.containsKey(e.getValue().getAsString())) {
                    return e.getValue().getAsString();
                }
            }
        }
        return token;
    }

    private JsonObject sendcode(JsonObject req) {
        String phone = str(req, "Phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.codes.put(phone, code);
        state.lastCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " " + code);
        return ok("验证码已发送");
    }

    /** Uses up the code sent to this phone. */
    private void checkCode(String phone, String code) {
        String sent = state.codes.get(phone);
        if (sent == null) {
            throw new Fail("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        state.codes.remove(phone);
    }

    private JsonObject login(JsonObject req) {
        if (intv(req, "LoginType") != 2) {
            throw new Fail("请使用验证码登录");
        }
        String phone = str(req, "Phone");
        JsonObject rider = state.riderByPhone(phone);
        if (rider == null) {
            throw new Fail("该手机号未注册骑手账号");
        }
        checkCode(phone, str(req, "YZM"));
        if (intv(rider, "RStatus") == 1) {
            throw new Fail("账号已注销");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        state.sessions.put(token, str(rider, "Id"));
        rider.addProperty("imtoken", "im-" + Long.toHexString(random.nextLong()));
        return ok(userView(rider, token));
    }

    /** UserBean / LoginBean: the rider record, the totals of its delivered orders, and the token. */
    private JsonObject userView(JsonObject rider, String token) {
        JsonObject v = rider.deepCopy();
        double total = 0;
        int count = 0;
        for (JsonObject o : state.orders.values()) {
            if (intv(o, "orderStatu") == 3 && str(rider, "Id").equals(str(o, "RiderUserID"))) {
                total += num(o, "DeliveryFee");
                count++;
            }
        }
        v.addProperty("TotalPrice", Orders.money(total));
        v.addProperty("OrderNums", count);
        v.addProperty("refresh_token", token);
        return v;
    }

    private JsonObject online(JsonObject rider, int isOnline) {
        if (isOnline == 1) {
            if (intv(rider, "IsAuth") == 0) {
                throw new Fail("未上传身份证");
            }
            if (intv(rider, "IsAuth") == 3) {
                throw new Fail("身份证审核中，暂不能上线");
            }
            if (intv(rider, "IsAuth") != 1) {
                throw new Fail("身份证未通过审核，请重新上传");
            }
        }
        rider.addProperty("IsOnline", isOnline == 1 ? 1 : 0);
        return ok(true);
    }

    private JsonObject editRider(JsonObject rider, JsonObject req) {
        if (intv(req, "OnceSumSingular") > 0) {
            rider.addProperty("OnceSumSingular", intv(req, "OnceSumSingular"));
        }
        rider.addProperty("ReceivingMode", intv(req, "ReceivingMode"));
        if (str(req, "DeliveryArea") != null) {
            rider.addProperty("DeliveryArea", str(req, "DeliveryArea"));
        }
        if (num(req, "Lat") != 0 || num(req, "Lng") != 0) {
            rider.addProperty("Lat", num(req, "Lat"));
            rider.addProperty("Lng", num(req, "Lng"));
        }
        return ok(true);
    }

    private JsonObject editPhone(JsonObject rider, JsonObject req) {
        String phone = str(req, "CallNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        checkCode(phone, str(req, "Yzm"));
        JsonObject other = state.riderByPhone(phone);
        if (other != null && other != rider) {
            throw new Fail("该手机号已被其他账号使用");
        }
        rider.addProperty("Phone", phone);
        rider.addProperty("CallNumber", phone);
        return ok(true);
    }

    private JsonObject feedback(JsonObject rider, JsonObject req) {
        JsonObject f = new JsonObject();
        f.addProperty("RiderUserID", str(rider, "Id"));
        f.addProperty("Phone", str(req, "Phone"));
        f.addProperty("Remark", required(req, "Remark", "请填写反馈内容"));
        f.addProperty("CreateTime", State.now());
        state.feedback.add(f);
        return ok(true);
    }

    private JsonObject editIdCard(JsonObject rider, JsonObject req) {
        JsonArray images = new JsonArray();
        if (req.has("IDCardImg") && req.get("IDCardImg").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("IDCardImg")) {
                images.add(path(e.getAsString()));
            }
        }
        if (images.size() == 0) {
            throw new Fail("请上传身份证照片");
        }
        rider.add("IDCardImg", images);
        rider.addProperty("IDCardTime", State.now());
        rider.addProperty("IsAuth", 3);
        return ok(true);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static String required(JsonObject req, String key, String message) {
        String v = str(req, key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    /** Stored keys start with "/", so PHOTO_SERVER_URL + path is the photo's address. */
    static String path(String key) {
        return key.startsWith("/") || key.startsWith("http") ? key : "/" + key;
    }

    private static String html(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String p : paragraphs) {
            html.append("<p>").append(p).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** The seed's "/Files/..." pictures, as plain coloured squares, where the photo folder lacks them. */
    private void writeSeedImages() throws IOException {
        for (String p : state.seedFiles) {
            File file = new File(photoDir, p);
            if (file.exists()) {
                continue;
            }
            file.getParentFile().mkdirs();
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((p.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ImageIO.write(image, p.endsWith(".png") ? "png" : "jpg", file);
        }
    }
}
