// Stand-in for the app's backend (the host in network/UrlConfig.kt): order complaints and picture uploads.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The complaint form of an order (OrderComplaintActivity): the reasons a renter or buyer may give
 * (OrderApi.listComplaintReasons / listSaleComplaintReasons), the check before complaining
 * (OrderApi.checkSaveOrderBan, business type 2), the Qiniu upload token (ConfigApi.getQiNiuToken)
 * and the complaint itself (OrderApi.complainOrder); answered plain.
 *
 * <p>The pictures go to a Qiniu form-upload host, which is not the API host: {@link UploadHost}
 * serves it on another loopback port and points the app at it with the system property
 * app.uploadUrl. A complaint may only name pictures this host received from the same user.
 */
final class ComplaintEndpoints {

    /** What the app's complaint form sends, as customer service receives it. */
    static final class Complaint {
        String orderId;
        String userId;
        /** 0 an hourly rent, 1 a purchase. */
        int tradeType;
        int complainType;
        String contentConfigId;
        /** The reason's name as the user chose it. */
        String content;
        /** The user's own description. */
        String memo;
        List<String> imgUrls;
        String deviceCode;
        long createTime;
        /** Customer service's answer: when it was handled (0 while waiting), its result, the refund (HTML), the reply and the reason. */
        long dealTime;
        String resultMemo;
        String refundMemo;
        String dealContent;
        String dealMemo;
    }

    /** A token for Qiniu's form upload; each upload with it is stored for its user. */
    static final class UploadToken {
        final String token;
        final String userId;
        final long expiresAt;

        UploadToken(String token, String userId, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** A file the upload host received, stored under its key. */
    static final class Upload {
        final String key;
        final String userId;
        final byte[] content;
        final String hash;

        Upload(String key, String userId, byte[] content, String hash) {
            this.key = key;
            this.userId = userId;
            this.content = content;
            this.hash = hash;
        }
    }

    /** A reason of the platform's complaint configuration (ComplaintReason). */
    private static final class Reason {
        final String contentConfigId;
        final String contentName;
        final int sort;

        Reason(String contentConfigId, String contentName, int sort) {
            this.contentConfigId = contentConfigId;
            this.contentName = contentName;
            this.sort = sort;
        }
    }

    static final long UPLOAD_TOKEN_TTL_MS = 60 * 60 * 1000L;

    private static final List<Reason> RENT_REASONS = List.of(
            new Reason("101", "The account password is wrong", 1),
            new Reason("102", "The account is banned or locked", 2),
            new Reason("103", "The account does not match its description", 3),
            new Reason("104", "I was logged out while playing", 4),
            new Reason("105", "Other problem", 5));

    private static final List<Reason> SALE_REASONS = List.of(
            new Reason("201", "The account cannot be transferred", 1),
            new Reason("202", "The account does not match its description", 2),
            new Reason("203", "The seller took the account back", 3),
            new Reason("204", "Other problem", 4));

    private ComplaintEndpoints() {
    }

    static void register(Routes routes, State state) {
        UploadHost.start(state);

        // ComplaintReasonListBean {list: ComplaintReason}. Body: orderId, one of the user's rents.
        routes.post("api/v1/customercenter/content-game-bind/list", call -> {
            rentOrder(state, call.requireUser(), call.requireStr("orderId"));
            return reasonList(RENT_REASONS);
        });

        // The same for a purchase (orderId = its orderSaleId).
        routes.post("api/v1/customercenter/content-game-bind/saleList", call -> {
            saleOrder(state, call.requireUser(), call.requireStr("orderId"));
            return reasonList(SALE_REASONS);
        });

        // OrderCancelVo {banDays, businessType, orderBusinessCheckStatus}. Business type 2 (cancel or
        // complain about orderId): 0 while the order is still open to a complaint, 2 once it is not.
        // Type 1 (placing orders) is refused only by a ban, and the backend records none.
        routes.post("api/v1/security/orderBusinessBan/checkSave", call -> {
            State.User user = call.requireUser();
            int businessType = call.integer("businessType", 0);
            int status;
            if (businessType == 1) {
                status = 0;
            } else if (businessType == 2) {
                String orderId = call.requireStr("orderId");
                OrderEndpoints.RentOrder rent = OrderEndpoints.renterOrder(state, user, orderId);
                if (rent != null) {
                    status = rentOpenToComplaint(rent) ? 0 : 2;
                } else {
                    status = saleOpenToComplaint(state, saleOrder(state, user, orderId)) ? 0 : 2;
                }
            } else {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "unknown businessType " + businessType);
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("banDays", 0);
            vo.put("businessType", businessType);
            vo.put("orderBusinessCheckStatus", status);
            return vo;
        });

        // QiNiuTokenBean {accessToken}: a token for one hour of uploads to the upload host.
        routes.post("api/v1/system/qi-niu-cloud/token", call -> {
            State.User user = call.requireUser();
            UploadToken token = new UploadToken(state.hex(16), user.userId,
                    System.currentTimeMillis() + UPLOAD_TOKEN_TTL_MS);
            state.uploadTokens.put(token.token, token);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("accessToken", token.token);
            return bean;
        });

        // Body: orderId, tradeType (0 rent, 1 purchase), complainType, complainContentConfigId,
        // complainContent (the reason), complainMemo (the description), complainImgUrl (urls joined
        // with "|", each ending in the key of a picture the user uploaded), deviceCode. A rent
        // complained about turns to orderStatus 1.
        routes.post("api/v1/customercenter/complain-order/complain", call -> {
            State.User user = call.requireUser();
            String orderId = call.requireStr("orderId");
            int tradeType = call.integer("tradeType", 0);
            List<Reason> reasons;
            OrderEndpoints.RentOrder rent = null;
            if (tradeType == 1) {
                if (!saleOpenToComplaint(state, saleOrder(state, user, orderId))) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "this order can no longer be complained about");
                }
                reasons = SALE_REASONS;
            } else {
                rent = rentOrder(state, user, orderId);
                if (!rentOpenToComplaint(rent)) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "this order can no longer be complained about");
                }
                reasons = RENT_REASONS;
            }
            // The app's automatic complaint (the sandbox's findings) names its error instead of a reason and pictures.
            boolean automatic = call.body.has("autoComplainErrorInfo");
            String configId = automatic ? call.str("complainContentConfigId") : call.requireStr("complainContentConfigId");
            if (!automatic && reasons.stream().noneMatch(r -> r.contentConfigId.equals(configId))) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "unknown complaint reason " + configId);
            }
            String memo = automatic ? call.str("complainMemo") : call.requireStr("complainMemo");
            List<String> urls = new ArrayList<>();
            for (String url : call.str("complainImgUrl").split("\\|")) {
                if (url.isBlank()) continue;
                if (uploadOf(state, url.trim(), user) == null) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no uploaded picture at " + url);
                }
                urls.add(url.trim());
            }
            if (urls.isEmpty() && !automatic) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "complainImgUrl is required");
            }
            Complaint c = new Complaint();
            c.orderId = orderId;
            c.userId = user.userId;
            c.tradeType = tradeType;
            c.complainType = call.integer("complainType", 0);
            c.contentConfigId = configId;
            c.content = call.str("complainContent");
            c.memo = memo;
            c.imgUrls = urls;
            c.deviceCode = call.str("deviceCode");
            c.createTime = System.currentTimeMillis();
            state.complaints.add(c);
            if (rent != null) {
                rent.orderStatus = 1;
            }
            return null;
        });
    }

    /** Complaints as a test reads them: one map of the recorded fields per complaint, oldest first. */
    static List<Map<String, Object>> complaints(State state) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Complaint c : state.complaints) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", c.orderId);
            m.put("userId", c.userId);
            m.put("tradeType", c.tradeType);
            m.put("complainType", c.complainType);
            m.put("complainContentConfigId", c.contentConfigId);
            m.put("complainContent", c.content);
            m.put("complainMemo", c.memo);
            m.put("complainImgUrls", List.copyOf(c.imgUrls));
            m.put("deviceCode", c.deviceCode);
            all.add(m);
        }
        return all;
    }

    /** The content the upload host stored for the picture [url] names, or null. */
    static byte[] uploadedFile(State state, String url) {
        for (Upload u : state.uploads.values()) {
            if (url.endsWith("/" + u.key)) return u.content.clone();
        }
        return null;
    }

    private static Map<String, Object> reasonList(List<Reason> reasons) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Reason r : reasons) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("contentConfigId", r.contentConfigId);
            item.put("contentName", r.contentName);
            item.put("parentId", "0");
            item.put("sort", r.sort);
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", list);
        return bean;
    }

    private static OrderEndpoints.RentOrder rentOrder(State state, State.User user, String orderId)
            throws Routes.ApiException {
        OrderEndpoints.RentOrder r = OrderEndpoints.renterOrder(state, user, orderId);
        if (r == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no order " + orderId);
        return r;
    }

    private static OrderEndpoints.SaleOrder saleOrder(State state, State.User user, String orderId)
            throws Routes.ApiException {
        for (OrderEndpoints.SaleOrder s : state.saleOrders) {
            if (s.orderSaleId.equals(orderId) && user.userId.equals(s.buyerUserId)) return s;
        }
        throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no order " + orderId);
    }

    /** A rent can be complained about while it is in progress. */
    private static boolean rentOpenToComplaint(OrderEndpoints.RentOrder r) {
        return r.status() == 0;
    }

    /** A purchase can be complained about once, until it is deleted or refunded. */
    private static boolean saleOpenToComplaint(State state, OrderEndpoints.SaleOrder s) {
        if (s.orderSaleStatus == -100 || s.orderSaleStatus == -30) return false;
        return state.complaints.stream().noneMatch(c -> c.tradeType == 1 && c.orderId.equals(s.orderSaleId));
    }

    static Upload uploadOf(State state, String url, State.User user) {
        for (Upload u : state.uploads.values()) {
            if (url.endsWith("/" + u.key) && u.userId.equals(user.userId)) return u;
        }
        return null;
    }

    /**
     * Qiniu's form upload on its own loopback port: a multipart POST with the fields token, key and
     * file. The answer is {key, hash} with HTTP 200, or {error} with 401 (token unknown or expired),
     * 400 (a field missing) or 614 (the key is taken).
     */
    static final class UploadHost {
        private static final Gson GSON = new Gson();

        private UploadHost() {
        }

        static void start(State state) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", ex -> exchange(ex, state));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "upload-host");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.setProperty("app.uploadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException("upload host did not start", e);
            }
        }

        private static void exchange(HttpExchange ex, State state) throws IOException {
            int code;
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                if (!"POST".equals(ex.getRequestMethod())) {
                    code = 405;
                    answer.put("error", "only POST is served");
                } else {
                    Map<String, byte[]> fields = multipart(ex.getRequestHeaders().getFirst("Content-Type"),
                            ex.getRequestBody().readAllBytes());
                    code = store(state, fields, answer);
                }
            } catch (IllegalArgumentException e) {
                code = 400;
                answer.clear();
                answer.put("error", e.getMessage());
            }
            System.out.println("[upload] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + code);
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }

        private static int store(State state, Map<String, byte[]> fields, Map<String, Object> answer) {
            byte[] token = fields.get("token");
            byte[] file = fields.get("file");
            if (token == null || file == null) {
                answer.put("error", token == null ? "token not specified" : "file not specified");
                return 400;
            }
            String hash = etag(file);
            synchronized (state) {
                UploadToken t = state.uploadTokens.get(new String(token, StandardCharsets.UTF_8));
                if (t == null || t.expiresAt < System.currentTimeMillis()) {
                    answer.put("error", "bad token");
                    return 401;
                }
                // Without a key the file is stored under its hash, as Qiniu does.
                byte[] keyField = fields.get("key");
                String key = keyField == null ? hash : new String(keyField, StandardCharsets.UTF_8);
                if (state.uploads.containsKey(key)) {
                    answer.put("error", "file exists");
                    return 614;
                }
                state.uploads.put(key, new Upload(key, t.userId, file, hash));
                answer.put("key", key);
                answer.put("hash", hash);
                return 200;
            }
        }

        /** The fields of a multipart/form-data body, by name. */
        private static Map<String, byte[]> multipart(String contentType, byte[] body) {
            String boundary = null;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                for (String param : contentType.split(";")) {
                    String p = param.trim();
                    if (p.startsWith("boundary=")) boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) throw new IllegalArgumentException("not a multipart/form-data body");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
            Map<String, byte[]> fields = new LinkedHashMap<>();
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int partStart = pos + delimiter.length;
                // "--" after the delimiter closes the body.
                if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') break;
                partStart += 2; // CRLF
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) throw new IllegalArgumentException("unterminated multipart body");
                int headersEnd = indexOf(body, headerEnd, partStart);
                if (headersEnd < 0 || headersEnd > next) throw new IllegalArgumentException("part without headers");
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                String name = null;
                for (String line : headers.split("\r\n")) {
                    if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                    for (String param : line.split(";")) {
                        String p = param.trim();
                        if (p.startsWith("name=")) name = p.substring("name=".length()).replace("\"", "");
                    }
                }
                int contentStart = headersEnd + headerEnd.length;
                int contentEnd = next - 2; // CRLF before the delimiter
                if (name != null && contentEnd >= contentStart) {
                    fields.put(name, Arrays.copyOfRange(body, contentStart, contentEnd));
                }
                pos = next;
            }
            return fields;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        /**
         * Qiniu's etag: URL-safe Base64 of 0x16 + SHA-1 of the content for up to 4 MiB, else of 0x96
         * + SHA-1 of the 4 MiB blocks' SHA-1s.
         */
        private static String etag(byte[] content) {
            int block = 4 * 1024 * 1024;
            try {
                byte[] out;
                if (content.length <= block) {
                    out = prefixed((byte) 0x16, MessageDigest.getInstance("SHA-1").digest(content));
                } else {
                    MessageDigest all = MessageDigest.getInstance("SHA-1");
                    for (int off = 0; off < content.length; off += block) {
                        MessageDigest one = MessageDigest.getInstance("SHA-1");
                        one.update(content, off, Math.min(block, content.length - off));
                        all.update(one.digest());
                    }
                    out = prefixed((byte) 0x96, all.digest());
                }
                return Base64.getUrlEncoder().encodeToString(out);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] prefixed(byte prefix, byte[] digest) {
            byte[] out = new byte[digest.length + 1];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, digest.length);
            return out;
        }
    }
}
