// Stand-in for the app's backend (the host in network/UrlConfig.kt): the Earn tab's wallet campaign.
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet campaign behind the Earn tab (api.ApiService, answered plain): the campaign's
 * configuration with the signed-in user's coins and cash (homeInfo), the new-user login reward
 * (loginGain), the balance (userAmount), the coin and cash details (flow/page) and withdrawing cash
 * to the account balance (withdrawToBalance). Every user starts with no coins and no cash; on each
 * new day a user signs in, loginGain pays the next day of {@link #NEW_USER_DAYS} into the cash
 * wallet until every day has been paid; a friend who registers through the user's invite page
 * counts towards the invite levels, and each level reached pays its cash. Each change is a line of
 * the details.
 */
final class MoneyEndpoints {

    /** The new-user login rewards, by day: the cash paid on the n-th day the user collects. */
    static final BigDecimal[] NEW_USER_DAYS = {
            new BigDecimal("5000"), new BigDecimal("3000"), new BigDecimal("2000"),
            new BigDecimal("2000"), new BigDecimal("3000")};

    /** The invite levels: friends invited, and the cash each level pays. */
    static final int[] INVITE_FRIENDS = {1, 3, 5, 10, 20};
    static final BigDecimal[] INVITE_AMOUNTS = {
            new BigDecimal("5000"), new BigDecimal("10000"), new BigDecimal("20000"),
            new BigDecimal("50000"), new BigDecimal("100000")};

    /** Cash for 10,000 coins. */
    static final BigDecimal GOLD_COIN_EXCHANGE = new BigDecimal("1000");
    /** Coins a rewarded video pays, from and to. */
    static final int AD_COINS_FROM = 10;
    static final int AD_COINS_TO = 50;
    /** The amounts a user may withdraw, and the cash needed to withdraw to the account balance. */
    static final float[] WITHDRAW_AMOUNTS = {10000f, 20000f, 50000f};
    static final float WITHDRAW_AMOUNT_MAX = 10000f;

    /** MyAmountPageResult.changeType of the lines this wallet records (an invite reward has none of its own). */
    static final int CHANGE_WITHDRAW = 5;
    static final int CHANGE_SIGN_IN = 7;
    static final int CHANGE_INVITE = 2;

    /** One user's coins and cash. */
    static final class Wallet {
        long goldCoin;
        BigDecimal walletValue = BigDecimal.ZERO;
        /** How many new-user days have been paid, and the last (UTC) day one was. */
        int daysCollected;
        LocalDate lastCollected;
        boolean withdrawn;
        int invitedFriends;
        /** The details, oldest first. */
        final List<Flow> flows = new ArrayList<>();
    }

    /** A line of the details: coins (kind 1) or cash (kind 2) in (income) or out, and the wallet after it. */
    static final class Flow {
        int id;
        int kind;
        int changeType;
        BigDecimal changeValue;
        boolean income;
        long time;
        long goldCoinAfter;
        BigDecimal walletValueAfter;
    }

    private MoneyEndpoints() {
    }

    static void register(Routes routes, State state) {

        // MakeMoneyHomeConfigVo: the campaign, with the user's wallet when signed in (userId 0 and
        // an empty wallet for a guest).
        routes.post("api/v1/marketing/activityForWallet/homeInfo", call -> {
            Wallet wallet = call.user == null ? new Wallet() : wallet(state, call.user);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("personCount", wallet.invitedFriends);
            vo.put("userGoldCoin", wallet.goldCoin);
            vo.put("userId", call.user == null ? 0 : Integer.parseInt(call.user.userId));
            vo.put("userWalletValue", wallet.walletValue);
            vo.put("withdrawFlag", wallet.withdrawn ? 1 : 0);
            vo.put("activityForWalletConfig", config(wallet));
            return vo;
        });

        // DaysGetChangeValueVo: the first call of a day pays the next new-user day into the
        // wallet (getSuccess 1, changeValue the amount); later calls that day, and calls after the
        // last day, pay nothing (getSuccess 0).
        routes.post("api/v1/marketing/activityForWallet/loginGain", call -> {
            Wallet wallet = wallet(state, call.requireUser());
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            Map<String, Object> vo = new LinkedHashMap<>();
            if (wallet.daysCollected < NEW_USER_DAYS.length && !today.equals(wallet.lastCollected)) {
                BigDecimal amount = NEW_USER_DAYS[wallet.daysCollected++];
                wallet.lastCollected = today;
                addCash(wallet, amount, CHANGE_SIGN_IN);
                vo.put("changeValue", amount);
                vo.put("getSuccess", 1);
            } else {
                vo.put("changeValue", BigDecimal.ZERO);
                vo.put("getSuccess", 0);
            }
            return vo;
        });

        // MyAmountPageBean: the details of the user's coins (body flowType 1) or cash (2), newest
        // first; each line's flowType is 2 for income, 1 for spending.
        routes.post("api/v1/marketing/activityForWallet/flow/page", call -> {
            State.User user = call.requireUser();
            int kind = call.integer("flowType", 1);
            List<Flow> lines = new ArrayList<>(wallet(state, user).flows);
            Collections.reverse(lines);
            lines.removeIf(f -> f.kind != kind);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return Routes.page(call, lines, f -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", f.id);
                item.put("userId", Integer.parseInt(user.userId));
                item.put("changeType", f.changeType);
                item.put("changeValue", f.changeValue);
                item.put("channel", 0);
                item.put("createTime", format.format(new Date(f.time)));
                item.put("flowType", f.income ? 2 : 1);
                item.put("userGoldCoin", f.goldCoinAfter);
                item.put("userWalletValue", f.walletValueAfter);
                return item;
            });
        });

        // Body: userWalletValue, one of WITHDRAW_AMOUNTS. Moves that cash to the account balance, once
        // the cash has reached WITHDRAW_AMOUNT_MAX and holds the amount.
        routes.post("api/v1/marketing/activityForWallet/withdrawToBalance", call -> {
            State.User user = call.requireUser();
            Wallet wallet = wallet(state, user);
            BigDecimal amount = new BigDecimal(call.requireStr("userWalletValue"));
            boolean offered = false;
            for (float a : WITHDRAW_AMOUNTS) offered |= amount.compareTo(new BigDecimal(Float.toString(a))) == 0;
            if (!offered) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "this amount can't be withdrawn");
            if (wallet.walletValue.compareTo(new BigDecimal(Float.toString(WITHDRAW_AMOUNT_MAX))) < 0
                    || wallet.walletValue.compareTo(amount) < 0) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "not enough cash to withdraw this amount");
            }
            addCash(wallet, amount.negate(), CHANGE_WITHDRAW);
            wallet.withdrawn = true;
            user.usableMoney += amount.doubleValue();
            return null;
        });

        // MyAmountBean: the signed-in user's coins and cash.
        routes.post("api/v1/marketing/activityForWallet/userAmount", call -> {
            Wallet wallet = wallet(state, call.requireUser());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userGoldCoin", wallet.goldCoin);
            bean.put("userWalletValue", wallet.walletValue);
            return bean;
        });
    }

    static Wallet wallet(State state, State.User user) {
        return state.wallets.computeIfAbsent(user.userId, id -> new Wallet());
    }

    /** Cash in (a positive amount) or out (a negative one), recorded as a line of the details. */
    private static void addCash(Wallet wallet, BigDecimal amount, int changeType) {
        wallet.walletValue = wallet.walletValue.add(amount);
        Flow f = new Flow();
        f.id = wallet.flows.size() + 1;
        f.kind = 2;
        f.changeType = changeType;
        f.changeValue = amount.abs();
        f.income = amount.signum() > 0;
        f.time = System.currentTimeMillis();
        f.goldCoinAfter = wallet.goldCoin;
        f.walletValueAfter = wallet.walletValue;
        wallet.flows.add(f);
    }

    /** A friend registered through the inviter's invite page: a level reached pays its cash. */
    static void friendInvited(State state, State.User inviter) {
        Wallet wallet = wallet(state, inviter);
        wallet.invitedFriends++;
        for (int i = 0; i < INVITE_FRIENDS.length; i++) {
            if (INVITE_FRIENDS[i] == wallet.invitedFriends) addCash(wallet, INVITE_AMOUNTS[i], CHANGE_INVITE);
        }
    }

    /** ActivityForWalletConfig; userAmountList marks the days the wallet has been paid (status 1). */
    private static Map<String, Object> config(Wallet wallet) {
        BigDecimal userAmountTotal = BigDecimal.ZERO;
        List<Map<String, Object>> userAmountList = new ArrayList<>();
        for (int i = 0; i < NEW_USER_DAYS.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("amount", NEW_USER_DAYS[i]);
            day.put("day", i + 1);
            day.put("status", i < wallet.daysCollected ? 1 : 0);
            userAmountList.add(day);
            userAmountTotal = userAmountTotal.add(NEW_USER_DAYS[i]);
        }
        BigDecimal inviteTotal = BigDecimal.ZERO;
        List<Map<String, Object>> inviteItems = new ArrayList<>();
        for (int i = 0; i < INVITE_FRIENDS.length; i++) {
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("inviteAmount", INVITE_AMOUNTS[i]);
            level.put("invitePersonCount", INVITE_FRIENDS[i]);
            inviteItems.add(level);
            inviteTotal = inviteTotal.add(INVITE_AMOUNTS[i]);
        }
        Map<String, Object> adTask = new LinkedHashMap<>();
        adTask.put("dec", "Get " + AD_COINS_FROM + "-" + AD_COINS_TO + " coins for every video");
        adTask.put("title", "Watch videos");
        adTask.put("endGoldCoin", AD_COINS_TO);
        adTask.put("startGoldCoin", AD_COINS_FROM);
        Map<String, Object> rentTask = new LinkedHashMap<>();
        rentTask.put("dec", "Rent an account to play and earn coins");
        rentTask.put("title", "Play games");
        rentTask.put("endGoldCoin", 0);
        rentTask.put("startGoldCoin", 0);
        Map<String, Object> inviteTask = new LinkedHashMap<>();
        inviteTask.put("dec", "Earn cash for every friend who joins");
        inviteTask.put("title", "Invite friends");
        inviteTask.put("inviteTaskItemList", inviteItems);
        List<Float> withdrawAmounts = new ArrayList<>();
        for (float amount : WITHDRAW_AMOUNTS) withdrawAmounts.add(amount);

        Map<String, Object> config = new LinkedHashMap<>();
        config.put("goldCoinExchange", GOLD_COIN_EXCHANGE);
        config.put("guidingAmount", userAmountTotal);
        config.put("id", 1);
        config.put("inviteTaskAmountTotal", inviteTotal);
        config.put("mainDec", "Finish tasks to earn coins and cash");
        config.put("mainTitle", "Daily tasks");
        config.put("status", 1);
        config.put("userAmountTotal", userAmountTotal);
        config.put("adTask", adTask);
        config.put("inviteTask", inviteTask);
        config.put("rentTask", rentTask);
        config.put("userAmountList", userAmountList);
        config.put("withdrawAmountList", withdrawAmounts);
        config.put("withdrawAmountMax", WITHDRAW_AMOUNT_MAX);
        return config;
    }
}
