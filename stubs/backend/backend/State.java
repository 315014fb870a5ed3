// Stand-in for the app's backend (the host in network/UrlConfig.kt): its in-memory data.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the backend knows, kept in memory. Users, tokens and codes start empty; games and
 * their accounts are generated at start from a fixed seed, so every run has the same catalogue.
 * Callers hold the lock of this object while they read or change it.
 */
final class State {

    static final class User {
        final String userId;
        final String phone;
        final long createdAt;
        String nickName;
        String avatar = "";
        double usableMoney;
        double freezeMoney;
        int loginCount;
        /** The pay method the user last paid with (0 = none yet, the app then chooses). */
        int lastPayVia;
        String token;

        User(String userId, String phone, long createdAt) {
            this.userId = userId;
            this.phone = phone;
            this.createdAt = createdAt;
            this.nickName = "User" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A game; categoryType 1 = mobile, 2 = PC ("end game"). */
    static final class Game {
        final String gameId;
        final String gameName;
        final int categoryType;
        final List<String> ranks;
        /** The Android package the game installs as (GameInfoBean.gamePackage). */
        final String gamePackage;

        Game(String gameId, String gameName, int categoryType, List<String> ranks, String gamePackage) {
            this.gameId = gameId;
            this.gameName = gameName;
            this.categoryType = categoryType;
            this.ranks = ranks;
            this.gamePackage = gamePackage;
        }
    }

    /**
     * An account seat offered on the platform. tradeType 0 = rented by the hour, 1 = sold.
     * accountSeatStatus as the app reads it: 0 free, 1 renting, -1 removed, 11 sold, -10 for sale.
     */
    static final class Account {
        String accountSeatId;
        Game game;
        int tradeType;
        int accountSeatStatus;
        String accountTitle;
        String accountRank;
        String firstGameZoneName;
        String secondGameZoneName;
        int heroNum;
        int skinNum;
        int creditPoint;
        double totalWorth;
        /** Per hour when tradeType is 0, the price when 1. */
        double rentMoney;
        /** The game login that its renter or buyer gets. */
        String loginAccount;
        String password;
    }

    /** A published app version; versionStatus 1 forces the update. */
    static final class Release {
        final int versionCode;
        final String version;
        final String memo;
        final int versionStatus;
        final String downloadUrl;

        Release(int versionCode, String version, String memo, int versionStatus, String downloadUrl) {
            this.versionCode = versionCode;
            this.version = version;
            this.memo = memo;
            this.versionStatus = versionStatus;
            this.downloadUrl = downloadUrl;
        }
    }

    /** A banner of the home page; position 5001 = top carousel, 5002 = floating. */
    static final class Banner {
        final int position;
        final String title;
        final String imgUrl;
        final String anchorUrl;
        /** The game whose free accounts the banner advertises (null: always shown). */
        final Game game;

        Banner(int position, String title, String imgUrl, String anchorUrl, Game game) {
            this.position = position;
            this.title = title;
            this.imgUrl = imgUrl;
            this.anchorUrl = anchorUrl;
            this.game = game;
        }
    }

    /** A home popup (pageLocation HOME_DIALOG) offering coupons, shown once per user or device. */
    static final class Popup {
        final String popupId;
        final String pageLocation;
        final String pageTitle;
        final String imageUrl;
        /** Seconds the app waits before showing it. */
        final int delaySeconds;
        final List<String> couponIds;

        Popup(String popupId, String pageLocation, String pageTitle, String imageUrl, int delaySeconds,
              List<String> couponIds) {
            this.popupId = popupId;
            this.pageLocation = pageLocation;
            this.pageTitle = pageTitle;
            this.imageUrl = imageUrl;
            this.delaySeconds = delaySeconds;
            this.couponIds = couponIds;
        }
    }

    static final long SMS_CODE_TTL_MS = 5 * 60 * 1000L;

    final SecureRandom random = new SecureRandom();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Device codes banned from ordering (see SecurityEndpoints). */
    final Set<String> bannedDevices = new java.util.HashSet<>();
    /** Shumei device ids handed out, by the app's device id. */
    final Map<String, String> smIds = new HashMap<>();
    /** How often each search text was searched, in first-search order. */
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<Game> games = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Popup> popups = new ArrayList<>();
    /** Popups reported as shown, by user id or (for guests) "device:" + device code. */
    final Map<String, Set<String>> popupsShown = new HashMap<>();
    /** Coupon ids each user has received, by user id. */
    final Map<String, Set<String>> couponsReceived = new HashMap<>();
    /** The newest published version, or null while none is newer than the installed app. */
    Release latestRelease;
    /** The notice shown when publishing another person's account (title, content, content lines). */
    String publishNoticeTitle = "";
    String publishNoticeContent = "";
    final List<String> publishNoticeLines = new ArrayList<>();
    /** Amount units the app shows large rent amounts with: from this amount on, divide and add unit. */
    final Map<Long, String> moneyUnits = new LinkedHashMap<>();
    /** Every order placed, of all users (see OrderEndpoints). */
    final List<OrderEndpoints.RentOrder> rentOrders = new ArrayList<>();
    final List<OrderEndpoints.SaleOrder> saleOrders = new ArrayList<>();
    /** Complaints about orders, oldest first (see ComplaintEndpoints). */
    final List<ComplaintEndpoints.Complaint> complaints = new ArrayList<>();
    /** Upload tokens handed out, by token, and the files the upload host received, by key. */
    final Map<String, ComplaintEndpoints.UploadToken> uploadTokens = new HashMap<>();
    final Map<String, ComplaintEndpoints.Upload> uploads = new LinkedHashMap<>();
    /** Recharge orders of all users, by trade number, oldest first (see RechargeEndpoints). */
    final Map<String, RechargeEndpoints.RechargeOrder> rechargeOrders = new LinkedHashMap<>();
    /** Google Play purchases the store made and the backend has not credited yet: user/sku/token. */
    final Set<String> googlePurchases = new HashSet<>();
    /** Phone cards that have paid, as OPERATOR/serial. */
    final Set<String> usedCardSerials = new HashSet<>();
    /** QR code logins confirmed and cloud game reports, oldest first (see GameLoginEndpoints). */
    final List<GameLoginEndpoints.ScanLogin> scanLogins = new ArrayList<>();
    final List<GameLoginEndpoints.CloudReport> cloudReports = new ArrayList<>();
    /** Who invited each user who registered through an invite page: inviter's user id by user id. */
    final Map<String, String> invitedBy = new HashMap<>();
    /** Accounts users published, by accountSeatId, and owners' authentications, by user id (see AccountEndpoints). */
    final Map<String, AccountEndpoints.Published> published = new LinkedHashMap<>();
    /** Owners' withdrawals, and the bank accounts they are paid to by user id (see IncomeEndpoints). */
    final List<IncomeEndpoints.Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, IncomeEndpoints.BankAccount> bankAccounts = new LinkedHashMap<>();
    final Map<String, AccountEndpoints.OwnerAuth> ownerAuths = new HashMap<>();
    /** This server's URL, where its web pages are (see WebEndpoints). */
    String webBaseUrl = "";
    /** VIP memberships, by user id (see VipEndpoints). */
    final Map<String, VipEndpoints.Membership> memberships = new HashMap<>();
    /** When each user asked for the account's deletion, by user id, and the published packages by path (see ProfileEndpoints). */
    final Map<String, Long> cancelRequestedAt = new HashMap<>();
    final Map<String, byte[]> apkFiles = new HashMap<>();
    /** The coupon catalogue, the sellers' shops, and each user's coupon receipts by user id and coupon id (see CouponEndpoints). */
    final Map<String, CouponEndpoints.Coupon> coupons = new LinkedHashMap<>();
    final Map<String, CouponEndpoints.Shop> shops = new LinkedHashMap<>();
    final Map<String, Map<String, CouponEndpoints.Receipt>> couponReceipts = new HashMap<>();
    /** The Earn tab's wallets, by user id (see MoneyEndpoints). */
    final Map<String, MoneyEndpoints.Wallet> wallets = new HashMap<>();
    /** The accounts each user collected and viewed, newest first, by user id (see RentEndpoints). */
    final Map<String, List<RentEndpoints.Mark>> collects = new HashMap<>();
    final Map<String, List<RentEndpoints.Mark>> views = new HashMap<>();
    private long nextUserId = 100001;
    private long nextAccountId = 500001;

    State() {
        moneyUnits.put(1_000L, "K");
        moneyUnits.put(1_000_000L, "M");
        seedCatalogue();
        seedHome();
        CouponEndpoints.seed(this, System.currentTimeMillis());
    }

    User userByToken(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    User createUser(String phone, long now) {
        User user = new User(String.valueOf(nextUserId++), phone, now);
        usersByPhone.put(phone, user);
        return user;
    }

    /** Gives the user a new token; the previous one stops working. */
    String issueToken(User user) {
        if (user.token != null) usersByToken.remove(user.token);
        user.token = hex(16);
        usersByToken.put(user.token, user);
        return user.token;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Game game(String gameId) {
        for (Game g : games) if (g.gameId.equals(gameId)) return g;
        return null;
    }

    /** Home banners pointing at the seed games, and the new-user coupon popup. */
    private void seedHome() {
        for (Game g : games) {
            banners.add(new Banner(5001, "Rent " + g.gameName + " accounts", "static/banner/" + g.gameId + ".png",
                    "garronia://en.garronia.com/rent/game_video_list2?gameId=" + g.gameId
                            + "&gameName=" + g.gameName.replace(" ", "%20"), g));
        }
        banners.add(new Banner(5002, "Zero-price rent for new users", "static/banner/zero.png",
                "h5/activity/zero-rent", null));
        popups.add(new Popup("P1001", "HOME_DIALOG", "New-user coupons", "static/popup/coupons.png", 2,
                List.of("C1001", "C1002")));
    }

    private void seedCatalogue() {
        games.add(new Game("1001", "Arena Legends", 1,
                List.of("Warrior", "Elite", "Master", "Grandmaster", "Epic", "Legend", "Mythic"), "com.example.arenalegends"));
        games.add(new Game("1002", "Squad Fire", 1,
                List.of("Bronze", "Silver", "Gold", "Platinum", "Diamond", "Heroic"), "com.example.squadfire"));
        games.add(new Game("2001", "Tactical Ops", 2,
                List.of("Recruit", "Veteran", "Elite", "Champion"), "com.example.tacticalops"));
        Random r = new Random(20240101L);
        String[] zones = {"Android", "iOS"};
        for (Game g : games) {
            for (int i = 0; i < 14; i++) {
                Account a = new Account();
                a.accountSeatId = String.valueOf(nextAccountId++);
                a.game = g;
                a.tradeType = i % 5 == 4 ? 1 : 0;
                a.accountSeatStatus = a.tradeType == 0 ? 0 : -10;
                int rankIndex = r.nextInt(g.ranks.size());
                a.accountRank = g.ranks.get(rankIndex);
                a.heroNum = 10 + r.nextInt(90) + rankIndex * 10;
                a.skinNum = r.nextInt(40) + rankIndex * 15;
                a.firstGameZoneName = zones[r.nextInt(zones.length)];
                a.secondGameZoneName = "S" + (1 + r.nextInt(30));
                a.creditPoint = 80 + r.nextInt(21);
                a.totalWorth = a.skinNum * 12.5 + a.heroNum * 3.0;
                // Hourly rent is about 0.5% of the account's worth; a sale costs 60% of it.
                a.rentMoney = a.tradeType == 0
                        ? Math.max(1.0, Math.round(a.totalWorth / 20.0) / 10.0)
                        : Math.round(a.totalWorth * 6.0) / 10.0;
                a.accountTitle = a.accountRank + " | " + a.heroNum + " heroes, " + a.skinNum + " skins";
                a.loginAccount = "player" + a.accountSeatId;
                a.password = hex(4);
                accounts.add(a);
            }
        }
    }
}
