// Stand-in for the app's backend (the host in network/UrlConfig.kt): money flows and an owner's income.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's fund flows (the consumption details: rents paid and recharges) and an account owner's
 * income (the rent income details: finished rents of the owner's accounts, less withdrawals), all
 * computed from the orders the other endpoints keep.
 */
final class IncomeEndpoints {

    /** fundsFrom of the income flows: a finished rent, and a withdrawal paid out. */
    static final int FROM_RENT = 1101;
    static final int FROM_WITHDRAWAL = 3002;

    /** Withdrawal limits of one withdrawal, and the service charge in percent of it. */
    static final long WITHDRAW_MIN = 50_000;
    static final long WITHDRAW_MAX = 20_000_000;
    static final long SERVICE_CHARGE_PERCENT = 2;

    /** The banks an owner may be paid to: bankId, abbreviation, English name. */
    static final String[][] BANKS = {
            {"1", "VCB", "Vietcombank"}, {"2", "CTG", "VietinBank"}, {"3", "BIDV", "BIDV"},
            {"4", "TCB", "Techcombank"}, {"5", "ACB", "Asia Commercial Bank"}, {"6", "MB", "Military Bank"},
    };

    /** An owner's withdrawal of income. auditStatus: 0 under review (nobody reviews here). */
    static final class Withdrawal {
        String userWithdrawId;
        String userId;
        long withdrawMoney;
        long serviceChargeMoney;
        BankAccount bank;
        int auditStatus;
        long createTime;
        /** The review's time (0 before it) and its note. */
        long auditTime;
        String auditMemo = "";
    }

    /** The bank account an owner's withdrawals are paid to; a Dana wallet has its danaId and no bankId. */
    static final class BankAccount {
        String bankId;
        String accountNo;
        String accountHolder;
        String danaId;
        String cardNumberImageUrl;
        String bankNumberImageUrl;
    }

    private IncomeEndpoints() {
    }

    /** One entry of a ledger: when, how much (positive in, negative out), what, and its code. */
    record Entry(long time, double amount, String what, int from) {
    }

    static void register(Routes routes, State state) {
        // ConsumeDetailBean {result: ConsumeDetailItem}, newest first: the user's rents (out) and
        // paid recharges (in). Body: pageNum, pageSize.
        routes.post("api/v1/financecenter/fund/flow/page", call -> {
            State.User user = call.requireUser();
            List<Entry> all = new ArrayList<>();
            for (OrderEndpoints.RentOrder r : state.rentOrders) {
                if (user.userId.equals(r.renterUserId)) all.add(new Entry(r.createTime, -r.paidMoney, "Rent: " + r.account.accountTitle, 0));
            }
            for (RechargeEndpoints.RechargeOrder o : state.rechargeOrders.values()) {
                if (user.userId.equals(o.userId) && o.status == RechargeEndpoints.PAID) {
                    all.add(new Entry(o.callbackTime, o.incomeAmount.doubleValue(), "Recharge", 0));
                }
            }
            List<Entry> newest = newestFirst(all);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Entry e : Routes.slice(newest, call.pageNum(), call.pageSize())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("createTime", e.time);
                item.put("descInfo", e.what);
                item.put("changeAmount", Math.abs(e.amount));
                item.put("fundIo", e.amount >= 0 ? 1 : 2);
                result.add(item);
            }
            return Map.of("result", result);
        });

        // OwnerIncomeBean: the owner's income (all, this month), what may be withdrawn, the limits
        // and the service charge.
        routes.post("api/v1/financecenter/money/countMoneyFlow", call -> {
            State.User user = call.requireUser();
            double all = 0;
            double month = 0;
            String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
            for (Entry e : incomeLedger(state, user)) {
                if (e.from != FROM_RENT) continue;
                all += e.amount;
                if (OwnerEndpoints.inMonth(e.time, thisMonth)) month += e.amount;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("incomeOfAll", (long) all);
            bean.put("incomeOfMonth", (long) month);
            bean.put("withdrawalAmount", withdrawable(state, user));
            bean.put("processWithdrawStatus", state.withdrawals.stream().anyMatch(w -> w.userId.equals(user.userId) && w.auditStatus == 0) ? 1 : 0);
            bean.put("serviceChargeRatio", SERVICE_CHARGE_PERCENT);
            bean.put("shareAndRegAmount", 0);
            bean.put("shareAndRegAmountToday", 0);
            bean.put("withdrawMoneyMax", WITHDRAW_MAX);
            bean.put("withdrawMoneyMin", WITHDRAW_MIN);
            return bean;
        });

        // Body withdrawMoney: DepositRecordsResult of the withdrawal recorded.
        routes.post("api/v1/financecenter/user-withdraw/save",
                call -> record(withdraw(state, call.requireUser(), call.integer("withdrawMoney", 0))));

        // DepositRecordsBean {pageNum, pageSize, pages, result: DepositRecordsResult, total}: the
        // user's withdrawals, newest first.
        routes.post("api/v1/financecenter/user-withdraw/rent/page", call -> {
            State.User user = call.requireUser();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Withdrawal w : state.withdrawals) if (w.userId.equals(user.userId)) all.add(0, record(w));
            return Routes.page(call, all, x -> x);
        });

        // DepositRecordsResult of one of the user's withdrawals (body userWithdrawId).
        routes.post("api/v1/financecenter/user-withdraw/rent/detail", call -> {
            State.User user = call.requireUser();
            String id = call.requireStr("userWithdrawId");
            for (Withdrawal w : state.withdrawals) if (w.userId.equals(user.userId) && w.userWithdrawId.equals(id)) return record(w);
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no such withdrawal of this user");
        });

        // BankListBean {bankInfoResponseParamList}: the banks owners may be paid to.
        routes.post("api/v1/usercenter/bankinfo/getBankInfoList", call -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String[] b : BANKS) banks.add(Map.of("bankId", b[0], "bankAbbreviation", b[1], "bankNameEnglish", b[2], "status", 1));
            return Map.of("bankInfoResponseParamList", banks);
        });

        // Saves the account withdrawals are paid to: a bank (body bankId, userBankNumber, bankNumberImageUrl)
        // or a Dana wallet (danaId), with its holder (bankUserName) and the identity card's pictures.
        routes.post("api/v1/usercenter/user-bank-audit/save", call -> {
            State.User user = call.requireUser();
            BankAccount account = new BankAccount();
            if (!call.str("danaId").isEmpty()) {
                account.danaId = call.str("danaId");
                account.accountNo = account.danaId;
            } else {
                if (bank(call.requireStr("bankId")) == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "unknown bank");
                account.bankId = call.requireStr("bankId");
                // The account change sends the payout account's names (accountNo, accountHolder).
                account.accountNo = call.str("userBankNumber").isEmpty() ? call.requireStr("accountNo") : call.str("userBankNumber");
                account.bankNumberImageUrl = call.str("bankNumberImageUrl");
            }
            account.accountHolder = call.str("bankUserName").isEmpty() ? call.requireStr("accountHolder") : call.str("bankUserName");
            account.cardNumberImageUrl = call.str("cardNumberImageUrl");
            state.bankAccounts.put(user.userId, account);
            return null;
        });

        // MoneyFlowListVO {pageNum, pageSize, pages, result: MoneyFlow, total}, newest first: the
        // owner's income flows with the income left after each.
        routes.post("api/v1/financecenter/money/selectMoneyFlowListByUserId", call -> {
            State.User user = call.requireUser();
            List<Entry> ledger = incomeLedger(state, user);
            List<Map<String, Object>> flows = new ArrayList<>();
            double income = 0;
            for (Entry e : ledger) {
                income += e.amount;
                Map<String, Object> flow = new LinkedHashMap<>();
                flow.put("fundsFrom", e.from);
                flow.put("fundsIo", e.amount >= 0 ? 1 : 2);
                flow.put("jkxMc", e.what);
                flow.put("jkxMoney", Math.abs(e.amount));
                flow.put("jkxUsermoney", income);
                flow.put("jkxTjtimer", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(e.time)));
                flows.add(0, flow);
            }
            return Routes.page(call, flows, x -> x);
        });
    }

    /**
     * The owner's income flows, oldest first: each finished rent of the owner's accounts when it
     * ended, and each withdrawal.
     */
    static List<Entry> incomeLedger(State state, State.User owner) {
        List<Entry> all = new ArrayList<>();
        for (OrderEndpoints.RentOrder r : state.rentOrders) {
            if (owner.userId.equals(r.ownerUserId) && r.status() == 2) {
                all.add(new Entry(r.createTime + r.hours * 3_600_000L, r.paidMoney, "Rent: " + r.account.accountTitle, FROM_RENT));
            }
        }
        for (Withdrawal w : state.withdrawals) {
            if (owner.userId.equals(w.userId)) all.add(new Entry(w.createTime, -w.withdrawMoney, "Withdrawal", FROM_WITHDRAWAL));
        }
        all.sort(Comparator.comparingLong(Entry::time));
        return all;
    }

    /** What the owner may still withdraw: the income less what was withdrawn, in whole units. */
    static long withdrawable(State state, State.User owner) {
        double income = 0;
        for (Entry e : incomeLedger(state, owner)) income += e.amount;
        return (long) Math.floor(income);
    }

    /**
     * Records a withdrawal of amount to the owner's bank account, off the income; refused below
     * WITHDRAW_MIN, above WITHDRAW_MAX or the withdrawable income, or with no bank account saved.
     */
    static Withdrawal withdraw(State state, State.User owner, long amount) throws Routes.ApiException {
        if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) {
            throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "a withdrawal is " + WITHDRAW_MIN + " to " + WITHDRAW_MAX);
        }
        if (amount > withdrawable(state, owner)) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "the amount exceeds the income");
        BankAccount bank = state.bankAccounts.get(owner.userId);
        if (bank == null) throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no bank account saved");
        Withdrawal w = new Withdrawal();
        w.userWithdrawId = String.valueOf(900000001L + state.withdrawals.size());
        w.userId = owner.userId;
        w.withdrawMoney = amount;
        w.serviceChargeMoney = amount * SERVICE_CHARGE_PERCENT / 100;
        w.bank = bank;
        w.createTime = System.currentTimeMillis();
        state.withdrawals.add(w);
        return w;
    }

    /** DepositRecordsResult of a withdrawal. */
    static Map<String, Object> record(Withdrawal w) {
        String[] bank = w.bank.danaId != null ? new String[] {"", "", ""} : bank(w.bank.bankId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userWithdrawId", w.userWithdrawId);
        r.put("auditStatus", w.auditStatus);
        r.put("auditMemo", w.auditMemo);
        r.put("auditTime", w.auditTime == 0 ? "" : String.valueOf(w.auditTime));
        r.put("bankName", bank[2]);
        r.put("bankAbbreviation", bank[1]);
        r.put("userBankNumber", w.bank.accountNo);
        r.put("danaId", w.bank.danaId != null ? w.bank.danaId : "");
        r.put("createTime", String.valueOf(w.createTime));
        r.put("withdrawMoney", w.withdrawMoney);
        r.put("serviceChargeMoney", w.serviceChargeMoney);
        r.put("serviceChargeRatio", SERVICE_CHARGE_PERCENT);
        r.put("payMoney", w.withdrawMoney - w.serviceChargeMoney);
        return r;
    }


    /** The saved bank account's part of the user's AuthenticationBean: bankStatus 2 once saved, else 0. */
    static void putBank(State state, String userId, Map<String, Object> bean) {
        BankAccount account = state.bankAccounts.get(userId);
        String[] bank = account == null || account.bankId == null ? null : bank(account.bankId);
        bean.put("bankStatus", account == null ? 0 : 2);
        bean.put("bankId", bank == null ? 0 : Long.parseLong(bank[0]));
        bean.put("bankAbbreviation", bank == null ? "" : bank[1]);
        bean.put("bankName", bank == null ? "" : bank[2]);
        bean.put("userBankNumber", account == null ? "" : account.accountNo);
        bean.put("bankUserName", account == null ? "" : account.accountHolder);
        bean.put("danaId", account == null || account.danaId == null ? "" : account.danaId);
        bean.put("cardNumberImageUrl", account == null || account.cardNumberImageUrl == null ? "" : account.cardNumberImageUrl);
        bean.put("bankNumberImageUrl", account == null || account.bankNumberImageUrl == null ? "" : account.bankNumberImageUrl);
    }

    /** The platform's review of the withdrawal userWithdrawId: its new auditStatus and note; for tests. */
    static void review(State state, String userWithdrawId, int auditStatus, String memo) {
        for (Withdrawal w : state.withdrawals) {
            if (!w.userWithdrawId.equals(userWithdrawId)) continue;
            w.auditStatus = auditStatus;
            w.auditMemo = memo;
            w.auditTime = System.currentTimeMillis();
            return;
        }
        throw new IllegalArgumentException("no withdrawal " + userWithdrawId);
    }

    private static String[] bank(String bankId) {
        for (String[] b : BANKS) if (b[0].equals(bankId)) return b;
        return null;
    }

    private static List<Entry> newestFirst(List<Entry> all) {
        List<Entry> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingLong(Entry::time).reversed());
        return sorted;
    }
}
