// Stand-in for the app's backend (the host in network/UrlConfig.kt), served on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is a POST with a JSON body, signed by the app's SignInterceptor. The answer is always
 * HTTP 200 with the envelope {errcode, message, data}; for the paths in Routes.ENCRYPTED the whole
 * envelope is sent as hex(RC4(URL-encoded JSON)), which is what the app's error-handler Retrofit
 * decodes. Point the app at it with the system property app.baseUrl (see UrlConfig.getBaseUrl()).
 */
public final class BackendServer {

    /** The RC4 key of ApiClientConfig (CryptoUtils.decrypt of the response body). */
    static final String RC4_KEY = "RC4_KEY_PLACEHOLDER";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final State state = new State();
    private final Routes routes = new Routes();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        StartEndpoints.register(routes, state);
        HomeEndpoints.register(routes, state);
        TreasureEndpoints.register(routes, state);
        SecurityEndpoints.register(routes, state);
        OrderEndpoints.register(routes, state);
        ComplaintEndpoints.register(routes, state);
        MoneyEndpoints.register(routes, state);
        CommentEndpoints.register(routes, state);
        RechargeEndpoints.register(routes, state);
        GameLoginEndpoints.register(routes, state);
        AccountEndpoints.register(routes, state);
        OwnerEndpoints.register(routes, state);
        IncomeEndpoints.register(routes, state);
        InvitationEndpoints.register(routes, state);
        VipEndpoints.register(routes, state);
        ProfileEndpoints.register(routes, state);
        CouponEndpoints.register(routes, state);
        RentEndpoints.register(routes, state);
    }

    /** Starts listening on 127.0.0.1:port (0 picks a free port). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        synchronized (state) {
            state.webBaseUrl = getBaseUrl();
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app, ending with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The verification code last sent to this phone, or null: what the user reads off the SMS. */
    public String sentSmsCode(String phone) {
        State.SmsCode sent = state.smsCodes.get(phone);
        return sent == null ? null : sent.code;
    }

    /**
     * Places an hourly rent of the account for the user with this phone, started at startedAt (epoch
     * millis), as if the user had rented it then; returns the order id. For tests that start from a
     * placed order.
     */
    public String placeRentOrder(String phone, String accountSeatId, int hours, long startedAt) {
        synchronized (state) {
            return OrderEndpoints.placeRentOrder(state, phone, accountSeatId, hours, startedAt);
        }
    }

    /** Buys the sale account for the user with this phone, paid at paidAt (epoch millis); returns the orderSaleId. */
    public String placeSaleOrder(String phone, String accountSeatId, long paidAt) {
        synchronized (state) {
            return OwnerEndpoints.placeSaleOrder(state, phone, accountSeatId, paidAt);
        }
    }

    /**
     * Marks the purchase orderSaleId as handed over: the account's binding changed to the buyer, who
     * is now to confirm it (orderSaleStatus 5), as the platform's transfer would. For tests.
     */
    public void changeSaleBinding(String orderSaleId) {
        synchronized (state) {
            state.saleOrders.stream().filter(s -> s.orderSaleId.equals(orderSaleId)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no sale order " + orderSaleId)).orderSaleStatus = 5;
        }
    }

    /** Records the renter's complaint about the rent orderId with these pictures, as the complaint form would. */
    public void complain(String orderId, String content, String memo, java.util.List<String> imgUrls) {
        synchronized (state) {
            OwnerEndpoints.complain(state, orderId, content, memo, imgUrls);
        }
    }

    /** Answers the complaint about the rent orderId (refundMemo in HTML), as customer service would. */
    public void handleComplaint(String orderId, String result, String refundMemo, String reply, String reason) {
        synchronized (state) {
            OwnerEndpoints.handleComplaint(state, orderId, result, refundMemo, reply, reason);
        }
    }

    /** Saves the bank account that the user with this phone is paid to, as the bank authentication would. */
    public void saveBankAccount(String phone, String bankId, String accountNo, String holder) {
        synchronized (state) {
            IncomeEndpoints.BankAccount b = new IncomeEndpoints.BankAccount();
            b.bankId = bankId;
            b.accountNo = accountNo;
            b.accountHolder = holder;
            state.bankAccounts.put(state.usersByPhone.get(phone).userId, b);
        }
    }

    /** The withdrawals of the user with this phone, oldest first, as the app reads them. */
    public java.util.List<Map<String, Object>> withdrawals(String phone) {
        synchronized (state) {
            java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
            for (IncomeEndpoints.Withdrawal w : state.withdrawals) {
                if (w.userId.equals(state.usersByPhone.get(phone).userId)) all.add(IncomeEndpoints.record(w));
            }
            return all;
        }
    }

    /** Reviews the withdrawal userWithdrawId: its auditStatus (2 failed, 3 paid, ...) and note, as the platform would. */
    public void reviewWithdrawal(String userWithdrawId, int auditStatus, String memo) {
        synchronized (state) {
            IncomeEndpoints.review(state, userWithdrawId, auditStatus, memo);
        }
    }

    /** Bans the device with this code from ordering, or lifts the ban, as the platform's risk control would. */
    public void setDeviceBanned(String deviceCode, boolean banned) {
        synchronized (state) {
            if (banned) state.bannedDevices.add(deviceCode);
            else state.bannedDevices.remove(deviceCode);
        }
    }

    /** The complaints received, oldest first: the fields each was recorded with. */
    public java.util.List<Map<String, Object>> complaints() {
        synchronized (state) {
            return ComplaintEndpoints.complaints(state);
        }
    }

    /** The content of the uploaded picture this url points at, or null when none was received. */
    public byte[] uploadedFile(String url) {
        synchronized (state) {
            return ComplaintEndpoints.uploadedFile(state, url);
        }
    }

    /** Pays the waiting recharge order tradeNo, as its pay page does when the user pays. */
    public void payRechargeOrder(String tradeNo) {
        synchronized (state) {
            try {
                RechargeEndpoints.markPaid(state, tradeNo);
            } catch (Routes.ApiException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }

    /** Google Play charges the user with this phone for the product sku; returns the purchase token. */
    public String completeGooglePurchase(String phone, String sku) {
        synchronized (state) {
            return RechargeEndpoints.completeGooglePurchase(state, phone, sku);
        }
    }

    /** The friend with this phone registers at registeredAt through the invite page of inviterPhone's user. */
    public void invite(String inviterPhone, String friendPhone, long registeredAt) {
        synchronized (state) {
            InvitationEndpoints.invite(state, inviterPhone, friendPhone, registeredAt);
        }
    }

    /** The user's balance (usableMoney) as the backend keeps it. */
    public double balance(String phone) {
        synchronized (state) {
            return state.usersByPhone.get(phone).usableMoney;
        }
    }

    /** Adds amount to the user's balance, as a recharge would. */
    public void credit(String phone, double amount) {
        synchronized (state) {
            state.usersByPhone.get(phone).usableMoney += amount;
        }
    }

    /** Publishes a newer version of the app; returns its package's download URL. */
    public String publishRelease(int versionCode, String version, String memo, int versionStatus) {
        synchronized (state) {
            return ProfileEndpoints.publish(state, getBaseUrl(), versionCode, version, memo, versionStatus).downloadUrl;
        }
    }

    /** The content of the package published at url, or null. */
    public byte[] apkFile(String url) {
        synchronized (state) {
            return state.apkFiles.get(Routes.normalize(url.substring(getBaseUrl().length())));
        }
    }

    /** The user with this phone received the coupon at receivedAt (epoch millis), as the coupon dialogs do. */
    public void receiveCoupon(String phone, String couponId, long receivedAt) {
        synchronized (state) {
            String userId = state.usersByPhone.get(phone).userId;
            state.couponsReceived.computeIfAbsent(userId, k -> new java.util.HashSet<>()).add(couponId);
            CouponEndpoints.received(state, userId, couponId, receivedAt);
        }
    }

    /** The user's nickname and avatar as the backend keeps them. */
    public String[] profile(String phone) {
        synchronized (state) {
            State.User user = state.usersByPhone.get(phone);
            return new String[]{user.nickName, user.avatar};
        }
    }

    /** The QR code logins confirmed, oldest first (orderId, accountSeatId, userId, qrCode). */
    public java.util.List<Map<String, Object>> scanLogins() {
        synchronized (state) {
            return GameLoginEndpoints.scanLogins(state);
        }
    }

    /** What the cloud game reported for the order, oldest first (kind "error" or "reservedId", and its fields). */
    public java.util.List<Map<String, Object>> cloudReports(String orderId) {
        synchronized (state) {
            return GameLoginEndpoints.cloudReports(state, orderId);
        }
    }

    /**
     * Publishes an account of the user with this phone as the app's publish page would (tradeType 0
     * for rent, 1 for sale); returns its accountSeatId. For tests that start from published accounts.
     */
    public String publishAccount(String phone, int tradeType, String title, double money) {
        synchronized (state) {
            return AccountEndpoints.publish(state, phone, tradeType, title, money);
        }
    }

    /** The accounts the user with this phone published, oldest first: the fields each was saved with. */
    public java.util.List<Map<String, Object>> publishedAccounts(String phone) {
        synchronized (state) {
            return AccountEndpoints.published(state, phone);
        }
    }

    /** The owner authentication the user with this phone saved, or null. */
    public Map<String, Object> ownerAuth(String phone) {
        synchronized (state) {
            return AccountEndpoints.ownerAuth(state, phone);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] listening on " + backend.getBaseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (ProfileEndpoints.serveApk(ex, state)) return;
        if (WebEndpoints.serve(ex, state)) return;
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int errcode = 0;
        String message = "success";
        Object data = null;
        try {
            data = answer(ex, path, body);
        } catch (Routes.ApiException e) {
            errcode = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            errcode = Routes.ApiException.INTERNAL;
            message = "internal error: " + e;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errcode", errcode);
        envelope.put("message", message);
        envelope.put("data", data);
        String json = gson.toJson(envelope);
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + errcode);
        boolean encrypted = Routes.encrypted(path);
        byte[] out = (encrypted ? encrypt(json) : json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                (encrypted ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(HttpExchange ex, String path, String body) throws Routes.ApiException {
        if (!"POST".equals(ex.getRequestMethod())) {
            throw new Routes.ApiException(Routes.ApiException.BAD_METHOD, "only POST is served");
        }
        Routes.Handler handler = routes.find(path);
        if (handler == null) {
            throw new Routes.ApiException(Routes.ApiException.UNKNOWN_ENDPOINT, "unknown endpoint " + path);
        }
        String nonce = ex.getRequestHeaders().getFirst("signature_nonce");
        String timestamp = ex.getRequestHeaders().getFirst("timestamp");
        String signature = ex.getRequestHeaders().getFirst("signature");
        if (nonce == null || timestamp == null || !sign(body, nonce, timestamp).equals(signature)) {
            throw new Routes.ApiException(Routes.ApiException.BAD_SIGNATURE, "signature mismatch");
        }
        JsonObject json;
        try {
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            if (!parsed.isJsonObject()) throw new IllegalStateException("not an object");
            json = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "body is not a JSON object");
        }
        synchronized (state) {
            State.User user = state.userByToken(ex.getRequestHeaders().getFirst("token"));
            return handler.handle(new Routes.Call(path, json, user));
        }
    }

    /** SignUtils.generateSignature over {body, signature_nonce, timestamp}: MD5 of the sorted query. */
    static String sign(String body, String nonce, String timestamp) {
        String query = "body=" + body + "&signature_nonce=" + nonce + "&timestamp=" + timestamp;
        try {
            return hex(MessageDigest.getInstance("MD5").digest(query.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of the app's decoding: URL-encode, RC4 with RC4_KEY, lowercase hex. */
    static String encrypt(String json) {
        byte[] input = URLEncoder.encode(json, StandardCharsets.UTF_8).getBytes(StandardCharsets.US_ASCII);
        byte[] key = RC4_KEY.getBytes(StandardCharsets.US_ASCII);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + key[i % key.length]) & 255;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 255;
            j = (j + s[i]) & 255;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 255]);
        }
        return hex(out);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }
}
