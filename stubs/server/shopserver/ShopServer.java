/*
 * Serves the shop's HTTP API from memory: start binds the port with a four-thread pool, GET
 * requests go to serveFile for generated solid-colour goods pictures and uploaded photos, and
 * every other request is read whole, parsed by Call as a form or JSON body and run by dispatch
 * under the server's lock, so the shared maps change one request at a time. Each result is wrapped
 * in code, msg and data with HTTP status 200, an ApiError giving its own code. Users, carts,
 * addresses and orders sit in maps keyed by uid and are lost when the process ends.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's back-end server (the one the app reaches through ApiService): accounts,
 * catalogue with generated pictures, cart, addresses and orders, all kept in memory. Every answer is
 * the JSON of BaseResponse {code, msg, data}; code 200 means success.
 */
public class ShopServer {

    public static final int DEFAULT_PORT = 8765;
    static final int OK = 200, ILLEGAL_PARAMETER = -501, PASSWORD_ERROR = -204, SMSCODE_ERROR = -205,
            TOKEN_EXPIRED = -208, PRODUCT_NOT_EXIST = -209, PHONE_REGISTERED = -211, MAKE_ORDER_ERROR = -212,
            SMSCODE_NOT_SENT = -213, LOGIN_FAILED = -214, DATA_NOT_EXIST = -216, SERVER_ERROR = -999;
    static final int HOME_PER_PAGE = 4, LIST_PER_PAGE = 10;

    private static volatile String lastCaptcha;

    private final int port;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Goods> goods;
    private final Map<String, byte[]> pictureCache = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, List<CartRow>> carts = new HashMap<>();
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<String, List<Order>> orders = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private long nextUid = 10001, nextAddrId = 1, nextOrderSeq = 1;
    private int nextOptId = 1;
    private HttpServer server;
    private ExecutorService executor;

    public ShopServer(int port) {
        this.port = port;
        this.goods = loadGoods();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ShopServer(port).start();
        System.out.println("Shop server listening on http://localhost:" + port + "/");
    }

    public synchronized ShopServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code sent by any running server in this JVM (there is no SMS gateway). */
    public static String lastCaptcha() {
        return lastCaptcha;
    }

    // ---------------------------------------------------------------- data

    static class Goods {
        long id;
        String name, descripe, spec, color;
        double price;
        int remain, pictures;
        long saleTime;
        List<String> sections = new ArrayList<>();
        List<String> comments = new ArrayList<>();
    }

    static class User {
        String uid, token, phone, pwd, nick, photo;
        long registerTime;
    }

    static class CartRow {
        int optId, count;
        long itemId, addTime;
    }

    static class Address {
        Long id;
        String receiverName, mobilePhone, area, detailAddr, labels;
        @SerializedName("default")
        boolean isDefault;
    }

    static class OrderItem {
        Long itemId;
        String name, bitUrl;
        Integer num;
        Double price;
    }

    static class Order {
        String id, account, realMoney, addrId, addr, tn;
        Long createtime, finishtime;
        Double money;
        Short state;
        List<OrderItem> items = new ArrayList<>();
    }

    /** An error answered to the app as a non-200 code with a message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Reads goods.json: -Dshopserver.goods, else stubs/server/goods.json under the working directory. */
    private List<Goods> loadGoods() {
        File file = new File(System.getProperty("shopserver.goods", "stubs/server/goods.json"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, new TypeToken<List<Goods>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read goods file " + file.getAbsolutePath(), e);
        }
    }

    // ---------------------------------------------------------------- request handling

    /** One request as the endpoints see it. */
    class Call {
        final HttpExchange ex;
        final String base;
        final byte[] body;
        final Map<String, List<String>> form = new HashMap<>();
        JsonObject json;

        Call(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "localhost:" + port) + "/";
            String type = contentType();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String contentType() {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            return type == null ? "" : type;
        }

        void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String field(String name) {
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> fields(String name) {
            List<String> values = form.get(name);
            return values == null ? Collections.emptyList() : values;
        }

        String required(String name) {
            String v = field(name);
            if (v == null || v.isEmpty()) throw new ApiError(ILLEGAL_PARAMETER, "缺少参数 " + name);
            return v;
        }

        int intField(String name, int def) {
            String v = field(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        String jsonString(String name) {
            JsonElement e = json == null ? null : json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long jsonLong(String name) {
            String v = jsonString(name);
            if (v == null || v.isEmpty()) throw new ApiError(ILLEGAL_PARAMETER, "缺少参数 " + name);
            return Long.parseLong(v);
        }

        /** The signed-in user named by the uid and token headers (token header name varies). */
        User user(String tokenHeader) {
            User user = usersByToken.get(header(tokenHeader));
            String uid = header("uid");
            if (user == null || (!uid.isEmpty() && !uid.equals(user.uid))) {
                throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
            }
            return user;
        }

        User user() {
            return user("token");
        }

        /** Checks a token when the caller sent one; calls that also serve guests use this. */
        void checkOptionalToken(String tokenHeader) {
            if (!header(tokenHeader).isEmpty()) user(tokenHeader);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Object data;
            int code = OK;
            String msg = "success";
            try {
                synchronized (this) {
                    data = dispatch(path, new Call(ex, body));
                }
            } catch (ApiError e) {
                data = null;
                code = e.code;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                data = null;
                code = e instanceof NumberFormatException || e instanceof IllegalStateException
                        || e instanceof com.google.gson.JsonParseException ? ILLEGAL_PARAMETER : SERVER_ERROR;
                msg = code == ILLEGAL_PARAMETER ? "参数错误" : "服务器错误";
            }
            JsonObject response = new JsonObject();
            response.addProperty("code", code);
            response.addProperty("msg", msg);
            if (data != null) response.add("data", gson.toJsonTree(data));
            send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String path, Call c) {
        switch (path) {
            case "acc/front/newQuery": return newQuery(c);
            case "acc/front/sendCaptcha": return sendCaptcha(c);
            case "acc/front/reg": return register(c);
            case "acc/front/login": return login(c);
            case "acc/front/logout": return logout(c);
            case "acc/front/editnick": return editNick(c);
            case "acc/front/editpwd": return editPwd(c);
            case "acc/front/forgotpwd": return forgotPwd(c);
            case "acc/front/editphoto": return editPhoto(c);
            case "item/front/infos": return homeData(c);
            case "item/front/info": return goodsInfo(c);
            case "cart/front/addItemToCart": return addToCart(c);
            case "cart/front/changeItemCount": return changeItemCount(c);
            case "cart/front/deleteOpt": return deleteCartRows(c);
            case "cart/front/infos": return cartInfos(c);
            case "cart/front/payDirect": return payDirect(c, "addId");
            case "pay/uinonpay/direct": return payDirect(c, "addrId");
            case "pay/uinonpay/cart": return payCart(c);
            case "addr/front/infos": return addressInfos(c);
            case "addr/front/defaultAddr": return defaultAddress(c);
            case "addr/front/add": return addAddress(c);
            case "addr/front/edit": return editAddress(c);
            case "addr/front/del": return deleteAddress(c);
            case "addr/front/setdef": return setDefaultAddress(c);
            case "order/front/infos": return orderInfos(c);
            case "order/front/remove": return removeOrder(c);
            default: throw new ApiError(ILLEGAL_PARAMETER, "未知接口 " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object newQuery(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("suc", !usersByPhone.containsKey(c.required("phone")));
        return data;
    }

    private Object sendCaptcha(Call c) {
        String phone = c.required("phone");
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(phone, code);
        lastCaptcha = code;
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    /** Checks and uses up the code last sent to the phone. */
    private void checkCaptcha(String phone, String captcha) {
        String sent = captchas.get(phone);
        if (sent == null) throw new ApiError(SMSCODE_NOT_SENT, "请先获取验证码");
        if (!sent.equals(captcha)) throw new ApiError(SMSCODE_ERROR, "验证码错误");
        captchas.remove(phone);
    }

    private Object register(Call c) {
        String phone = c.jsonString("phone"), pwd = c.jsonString("pwd");
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) {
            throw new ApiError(ILLEGAL_PARAMETER, "手机号和密码不能为空");
        }
        if (usersByPhone.containsKey(phone)) throw new ApiError(PHONE_REGISTERED, "该手机号已注册");
        checkCaptcha(phone, c.jsonString("captcha"));
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.phone = phone;
        user.pwd = pwd;
        user.nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.registerTime = System.currentTimeMillis();
        usersByPhone.put(phone, user);
        return signIn(user);
    }

    private Object login(Call c) {
        String phone = c.jsonString("phone"), pwd = c.jsonString("pwd"), captcha = c.jsonString("captcha");
        User user = phone == null ? null : usersByPhone.get(phone);
        if (user == null) throw new ApiError(LOGIN_FAILED, "账号未注册");
        if (pwd != null && !pwd.isEmpty()) {
            if (!pwd.equals(user.pwd)) throw new ApiError(PASSWORD_ERROR, "密码错误");
        } else if (captcha != null && !captcha.isEmpty()) {
            checkCaptcha(phone, captcha);
        } else {
            throw new ApiError(ILLEGAL_PARAMETER, "请输入密码或验证码");
        }
        return signIn(user);
    }

    /** Issues a fresh token (the previous one stops working) and answers the UserInfo. */
    private Object signIn(User user) {
        if (user.token != null) usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return userInfo(user);
    }

    private JsonObject userInfo(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("token", user.token);
        o.addProperty("phone", user.phone);
        o.addProperty("nick", user.nick);
        o.addProperty("photo", user.photo);
        o.addProperty("registerTime", user.registerTime);
        o.addProperty("userRole", 0);
        return o;
    }

    private Object logout(Call c) {
        User user = c.user();
        usersByToken.remove(user.token);
        user.token = null;
        return null;
    }

    private Object editNick(Call c) {
        c.user().nick = c.required("nick");
        return null;
    }

    private Object editPwd(Call c) {
        User user = c.user("api-token");
        if (!user.pwd.equals(c.field("oldPwd"))) throw new ApiError(PASSWORD_ERROR, "原密码错误");
        user.pwd = c.required("newPwd");
        return null;
    }

    private Object forgotPwd(Call c) {
        c.checkOptionalToken("api-token");
        String phone = c.required("phone");
        User user = usersByPhone.get(phone);
        if (user == null) throw new ApiError(LOGIN_FAILED, "账号未注册");
        checkCaptcha(phone, c.field("captcha"));
        user.pwd = c.required("pwd");
        return null;
    }

    private Object editPhoto(Call c) {
        User user = c.user();
        String type = c.contentType();
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(ILLEGAL_PARAMETER, "缺少图片");
        String boundary = type.substring(b + 9).replace("\"", "");
        String[] fileName = new String[1];
        byte[] photo = multipartPart(c.body, boundary, "photo", fileName);
        if (photo == null) throw new ApiError(ILLEGAL_PARAMETER, "缺少图片");
        String name = fileName[0] == null ? "" : fileName[0];
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String key = user.uid + "_" + System.currentTimeMillis() + ext;
        photos.put(key, photo);
        user.photo = c.base + "photo/" + key;
        JsonObject data = new JsonObject();
        data.addProperty("photoUrl", user.photo);
        return data;
    }

    /** The bytes of the multipart part with the given name, or null; its file name goes to fileName[0]. */
    static byte[] multipartPart(byte[] body, String boundary, String name, String[] fileName) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) return null;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd);
            if (next < 0) return null;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int f = headers.indexOf("filename=\"");
                if (f >= 0) fileName[0] = headers.substring(f + 10, headers.indexOf('"', f + 10));
                byte[] part = new byte[next - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, part, 0, part.length);
                return part;
            }
            start = next + 2;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- catalogue

    private Goods findGoods(long id) {
        for (Goods g : goods) {
            if (g.id == id) return g;
        }
        throw new ApiError(PRODUCT_NOT_EXIST, "商品不存在");
    }

    private String pictureUrl(Call c, long goodsId, String variant) {
        return c.base + "pic/" + goodsId + variant + ".png";
    }

    /** GoodsItemBean of one goods. */
    private JsonObject goodsItem(Call c, Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("descripe", g.descripe);
        o.addProperty("bitUrl", pictureUrl(c, g.id, ""));
        o.addProperty("price", g.price);
        o.addProperty("remain", g.remain);
        o.addProperty("saleTime", g.saleTime);
        o.addProperty("spec", g.spec);
        return o;
    }

    private JsonArray goodsItems(Call c, List<Goods> list) {
        JsonArray array = new JsonArray();
        for (Goods g : list) array.add(goodsItem(c, g));
        return array;
    }

    private List<Goods> section(String name) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.sections.contains(name)) list.add(g);
        }
        return list;
    }

    /** Page 1 holds the banner, today's pick and the discovery list; every page holds a slice of all goods as featured. */
    private Object homeData(Call c) {
        c.checkOptionalToken("token");
        int page = Math.max(1, c.intField("page", 1));
        JsonObject data = pageOf(goodsItems(c, goods), page, HOME_PER_PAGE, "featuredRecommended");
        boolean first = page == 1;
        data.add("bannerArray", goodsItems(c, first ? section("banner") : Collections.emptyList()));
        List<Goods> today = section("today");
        data.add("todayRecommand", goodsItems(c, first ? today.subList(0, Math.min(1, today.size())) : today.subList(0, 0)));
        data.add("dailyDiscovery", goodsItems(c, first ? section("daily") : Collections.emptyList()));
        return data;
    }

    private Object goodsInfo(Call c) {
        c.checkOptionalToken("token");
        Goods g = findGoods(Long.parseLong(c.required("itemId")));
        JsonObject data = new JsonObject();
        data.add("goodsInfos", goodsItem(c, g));
        JsonArray banners = new JsonArray();
        banners.add(pictureUrl(c, g.id, ""));
        banners.add(pictureUrl(c, g.id, "_b1"));
        banners.add(pictureUrl(c, g.id, "_b2"));
        data.add("banners", banners);
        JsonArray details = new JsonArray();
        for (int i = 1; i <= g.pictures; i++) details.add(pictureUrl(c, g.id, "_d" + i));
        data.add("desciption", details);
        data.add("comment", gson.toJsonTree(g.comments));
        return data;
    }

    /** Paging fields of BaseListIndex plus one page of rows under listKey; curPage is 0 when there are no rows. */
    private static JsonObject pageOf(JsonArray all, int page, int perPage, String listKey) {
        int count = all.size();
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(count, page * perPage); i++) rows.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("recordCount", count);
        o.addProperty("pageCount", (count + perPage - 1) / perPage);
        o.addProperty("curPage", count == 0 ? 0 : page);
        o.addProperty("perCount", perPage);
        o.addProperty("offset", (page - 1) * perPage);
        o.add(listKey, rows);
        return o;
    }

    /** Solid-colour PNG per goods id: pic/<id>.png is the main picture, pic/<id>_<variant>.png a shade of it. */
    private synchronized byte[] picture(long goodsId, String variant) throws IOException {
        String key = goodsId + variant;
        byte[] png = pictureCache.get(key);
        if (png != null) return png;
        Color color = Color.decode(findGoods(goodsId).color);
        int shade = variant.isEmpty() ? 0 : Integer.parseInt(variant.substring(2));
        for (int i = 0; i < shade; i++) color = variant.charAt(1) == 'b' ? color.brighter() : color.darker();
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        pictureCache.put(key, png);
        return png;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "image/png";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("pic/(\\d+)(_[bd]\\d+)?\\.png").matcher(path);
        if (m.matches()) {
            try {
                bytes = picture(Long.parseLong(m.group(1)), m.group(2) == null ? "" : m.group(2));
            } catch (ApiError e) {
                bytes = null;
            }
        } else if (path.startsWith("photo/")) {
            synchronized (this) {
                bytes = photos.get(path.substring(6));
            }
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        if (bytes == null) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, HttpURLConnection.HTTP_OK, type, bytes);
        }
        ex.close();
    }

    // ---------------------------------------------------------------- cart

    private List<CartRow> cart(User user) {
        return carts.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    private CartRow cartRow(User user, long optId) {
        for (CartRow row : cart(user)) {
            if (row.optId == optId) return row;
        }
        throw new ApiError(DATA_NOT_EXIST, "购物车中没有该商品");
    }

    private Object addToCart(Call c) {
        User user = c.user();
        Goods g = findGoods(Long.parseLong(c.required("itemId")));
        int count = c.intField("itemCount", 1);
        if (count < 1) throw new ApiError(ILLEGAL_PARAMETER, "数量不正确");
        CartRow found = null;
        for (CartRow row : cart(user)) {
            if (row.itemId == g.id) found = row;
        }
        if (found == null) {
            found = new CartRow();
            found.optId = nextOptId++;
            found.itemId = g.id;
            found.addTime = System.currentTimeMillis();
            cart(user).add(found);
        }
        found.count += count;
        JsonObject data = new JsonObject();
        data.addProperty("optId", found.optId);
        data.addProperty("count", found.count);
        return data;
    }

    /** optIds is "optId:count", several joined by commas. */
    private Object changeItemCount(Call c) {
        User user = c.user();
        for (String pair : c.required("optIds").split(",")) {
            String[] parts = pair.trim().split(":");
            if (parts.length != 2) throw new ApiError(ILLEGAL_PARAMETER, "参数错误");
            int count = Integer.parseInt(parts[1].trim());
            if (count < 1) throw new ApiError(ILLEGAL_PARAMETER, "数量不正确");
            cartRow(user, Long.parseLong(parts[0].trim())).count = count;
        }
        return null;
    }

    private Object deleteCartRows(Call c) {
        User user = c.user();
        for (String id : c.fields("optIds")) {
            cart(user).remove(cartRow(user, Long.parseLong(id)));
        }
        return null;
    }

    /** Newest rows first, each a ShopCarBean. */
    private Object cartInfos(Call c) {
        User user = c.user();
        JsonArray rows = new JsonArray();
        List<CartRow> list = new ArrayList<>(cart(user));
        Collections.reverse(list);
        for (CartRow row : list) {
            JsonObject o = new JsonObject();
            o.addProperty("addTime", row.addTime);
            o.addProperty("count", row.count);
            o.add("itemBaseInfo", goodsItem(c, findGoods(row.itemId)));
            o.addProperty("optId", row.optId);
            rows.add(o);
        }
        return pageOf(rows, Math.max(1, c.intField("page", 1)), LIST_PER_PAGE, "data");
    }

    // ---------------------------------------------------------------- addresses

    private List<Address> addressList(User user) {
        return addresses.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    private Address address(User user, long id) {
        for (Address a : addressList(user)) {
            if (a.id == id) return a;
        }
        throw new ApiError(DATA_NOT_EXIST, "收货地址不存在");
    }

    private void makeDefault(User user, Address chosen) {
        for (Address a : addressList(user)) a.isDefault = a == chosen;
    }

    private Address addressBody(Call c) {
        Address a = c.json == null ? null : gson.fromJson(c.json, Address.class);
        if (a == null || a.receiverName == null || a.mobilePhone == null || a.detailAddr == null) {
            throw new ApiError(ILLEGAL_PARAMETER, "收货地址不完整");
        }
        return a;
    }

    private Object addressInfos(Call c) {
        JsonObject data = new JsonObject();
        data.add("infos", gson.toJsonTree(addressList(c.user())));
        return data;
    }

    private Object defaultAddress(Call c) {
        for (Address a : addressList(c.user())) {
            if (a.isDefault) return a;
        }
        return new Address();
    }

    private Object addAddress(Call c) {
        User user = c.user();
        Address a = addressBody(c);
        a.id = nextAddrId++;
        addressList(user).add(a);
        if (a.isDefault) makeDefault(user, a);
        JsonObject data = new JsonObject();
        data.addProperty("id", a.id);
        return data;
    }

    private Object editAddress(Call c) {
        User user = c.user();
        Address body = addressBody(c);
        Address a = address(user, body.id == null ? 0 : body.id);
        a.receiverName = body.receiverName;
        a.mobilePhone = body.mobilePhone;
        a.area = body.area;
        a.detailAddr = body.detailAddr;
        a.labels = body.labels;
        if (body.isDefault) makeDefault(user, a);
        else a.isDefault = false;
        return null;
    }

    private Object deleteAddress(Call c) {
        User user = c.user();
        addressList(user).remove(address(user, Long.parseLong(c.required("id"))));
        return null;
    }

    private Object setDefaultAddress(Call c) {
        User user = c.user();
        makeDefault(user, address(user, Long.parseLong(c.required("id"))));
        return null;
    }

    // ---------------------------------------------------------------- orders

    private List<Order> orderList(User user) {
        return orders.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    private OrderItem orderItem(Call c, Goods g, int num) {
        if (num < 1) throw new ApiError(ILLEGAL_PARAMETER, "数量不正确");
        OrderItem item = new OrderItem();
        item.itemId = g.id;
        item.name = g.name;
        item.bitUrl = pictureUrl(c, g.id, "");
        item.num = num;
        item.price = g.price;
        return item;
    }

    /** A new order waiting for payment (state 0) with a UnionPay trade number. */
    private Order createOrder(User user, long addrId, List<OrderItem> items) {
        if (items.isEmpty()) throw new ApiError(MAKE_ORDER_ERROR, "没有要购买的商品");
        Address a;
        try {
            a = address(user, addrId);
        } catch (ApiError e) {
            throw new ApiError(MAKE_ORDER_ERROR, "收货地址不存在");
        }
        long cents = 0;
        for (OrderItem item : items) cents += Math.round(item.price * 100) * item.num;
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderSeq++ % 10000);
        o.account = user.phone;
        o.createtime = System.currentTimeMillis();
        o.finishtime = 0L;
        o.money = cents / 100.0;
        o.realMoney = String.valueOf(cents);
        o.state = 0;
        o.addrId = String.valueOf(a.id);
        o.addr = a.receiverName + " " + a.mobilePhone + " " + (a.area == null ? "" : a.area) + a.detailAddr;
        StringBuilder tn = new StringBuilder();
        for (int i = 0; i < 21; i++) tn.append(random.nextInt(10));
        o.tn = tn.toString();
        o.items = items;
        orderList(user).add(o);
        return o;
    }

    /** cart/front/payDirect (address in "addId") and pay/uinonpay/direct ("addrId"): one goods. */
    private Object payDirect(Call c, String addrKey) {
        User user = c.user();
        Goods g = findGoods(c.jsonLong("itemId"));
        List<OrderItem> items = new ArrayList<>();
        items.add(orderItem(c, g, (int) c.jsonLong("itemCount")));
        return createOrder(user, c.jsonLong(addrKey), items);
    }

    private Object payCart(Call c) {
        User user = c.user();
        List<OrderItem> items = new ArrayList<>();
        for (String id : c.fields("optIds")) {
            CartRow row = cartRow(user, Long.parseLong(id));
            items.add(orderItem(c, findGoods(row.itemId), row.count));
        }
        return createOrder(user, Long.parseLong(c.required("addrId")), items);
    }

    /** Newest first; state -999 means every state. */
    private Object orderInfos(Call c) {
        User user = c.user();
        int state = c.intField("state", -999);
        List<Order> list = new ArrayList<>();
        for (Order o : orderList(user)) {
            if (state == -999 || o.state == state) list.add(o);
        }
        Collections.reverse(list);
        return pageOf(gson.toJsonTree(list).getAsJsonArray(), Math.max(1, c.intField("page", 1)), LIST_PER_PAGE, "data");
    }

    private Object removeOrder(Call c) {
        User user = c.user();
        String id = c.required("orderId");
        if (!orderList(user).removeIf(o -> o.id.equals(id))) throw new ApiError(DATA_NOT_EXIST, "订单不存在");
        return null;
    }

    // ---------------------------------------------------------------- io

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
