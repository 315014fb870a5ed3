// Stand-in for the app's backend (the host in network/UrlConfig.kt): an account owner's orders.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders on the accounts a user published (moduleuser's "my accounts" order lists): the counts
 * per status of a month, and the owner's view of a rent. The orders themselves are the ones
 * {@link OrderEndpoints} keeps; an account's owner is {@link State#published}'s ownerUserId.
 */
final class OwnerEndpoints {

    private OwnerEndpoints() {
    }

    static void register(Routes routes, State state) {
        // AccountOwnerOrderStatusBean of the owner's rents in the body's yearMonth ("yyyy-MM").
        routes.post("api/v1/tradecenter/order/statistics/user/order-status", call -> {
            State.User user = call.requireUser();
            String yearMonth = call.str("yearMonth");
            int[] counts = new int[4];
            for (OrderEndpoints.RentOrder r : state.rentOrders) {
                if (user.userId.equals(r.ownerUserId) && inMonth(r.createTime, yearMonth)) counts[r.status()]++;
            }
            return statusBean(counts);
        });

        // The same for the sales of the owner's accounts (their statuses as ownerSaleStatus gives them).
        routes.post("api/v1/tradecenter/order-sale/user/order-status", call -> {
            State.User user = call.requireUser();
            String yearMonth = call.str("yearMonth");
            int[] counts = new int[4];
            for (OrderEndpoints.SaleOrder s : state.saleOrders) {
                if (user.userId.equals(s.sellerUserId) && inMonth(s.createTime, yearMonth)) counts[ownerSaleStatus(s)]++;
            }
            return statusBean(counts);
        });
    }

    /** The user who published the account, or null for the platform's own accounts. */
    static String owner(State state, State.Account account) {
        AccountEndpoints.Published p = state.published.get(account.accountSeatId);
        return p == null ? null : p.ownerUserId;
    }

    /** Whether time falls in yearMonth ("yyyy-MM", local time); an empty yearMonth takes every time. */
    static boolean inMonth(long time, String yearMonth) {
        return yearMonth.isEmpty() || new SimpleDateFormat("yyyy-MM").format(new Date(time)).equals(yearMonth);
    }

    /** A sale as its seller's list shows it: 0 paid and in progress, 2 finished, 3 refunded or deleted (no sale is complained about yet). */
    static int ownerSaleStatus(OrderEndpoints.SaleOrder s) {
        return s.orderSaleStatus == 6 ? 2 : s.orderSaleStatus < 0 ? 3 : 0;
    }

    /** The owner's part of a rent's detail: the rent type and the income. */
    static void ownerDetail(State state, OrderEndpoints.RentOrder r, Map<String, Object> detail) {
        detail.put("rentType", 0);
        detail.put("sellerIncome", r.status() == 2 ? r.paidMoney : 0.0);
    }

    /** The complaint about the order (tradeType 0 a rent, 1 a purchase), and customer service's answer once it has one. */
    static void complaintDetail(State state, int tradeType, String orderId, Map<String, Object> detail) {
        detail.put("complainStatus", 0);
        for (ComplaintEndpoints.Complaint c : state.complaints) {
            if (c.tradeType != tradeType || !c.orderId.equals(orderId)) continue;
            detail.put("complainCreateTime", c.createTime);
            detail.put("complainContent", c.content);
            detail.put("complainMemo", c.memo);
            detail.put("complainImgUrl", String.join("|", c.imgUrls));
            if (c.dealTime == 0) continue;
            detail.put("complainStatus", 1);
            detail.put("dealTime", c.dealTime);
            detail.put("complainResultMemo", c.resultMemo);
            detail.put("complainRefundMemo", c.refundMemo);
            detail.put("dealContent", c.dealContent);
            detail.put("dealMemo", c.dealMemo);
        }
    }

    /** The rent orderId on an account of this owner, or null. */
    static OrderEndpoints.RentOrder ownerOrder(State state, State.User user, String orderId) {
        for (OrderEndpoints.RentOrder r : state.rentOrders) {
            if (r.orderId.equals(orderId) && user.userId.equals(r.ownerUserId)) return r;
        }
        return null;
    }

    /**
     * A purchase of the account (published for sale, at its price) by the user with this phone,
     * paid at paidAt and waiting for the owner; returns its orderSaleId. For tests: buying is the
     * trade accounts' part.
     */
    static String placeSaleOrder(State state, String phone, String accountSeatId, long paidAt) {
        State.User user = state.usersByPhone.get(phone);
        AccountEndpoints.Published p = state.published.get(accountSeatId);
        if (user == null || p == null || p.account.tradeType != 1) throw new IllegalArgumentException("no buyer " + phone + " or sale account " + accountSeatId);
        OrderEndpoints.SaleOrder s = new OrderEndpoints.SaleOrder();
        s.orderSaleId = String.valueOf(800000001L + state.saleOrders.size());
        s.account = p.account;
        s.buyerUserId = user.userId;
        s.sellerUserId = p.ownerUserId;
        s.orderSaleMoney = p.account.rentMoney;
        s.paidMoney = p.account.rentMoney;
        s.createTime = paidAt;
        state.saleOrders.add(s);
        return s.orderSaleId;
    }

    /**
     * The renter's complaint about a rent, as the complaint form records it (with the pictures'
     * urls); for tests: the complaint form is the order centre's part.
     */
    static void complain(State state, String orderId, String content, String memo, List<String> imgUrls) {
        for (OrderEndpoints.RentOrder r : state.rentOrders) {
            if (!r.orderId.equals(orderId)) continue;
            ComplaintEndpoints.Complaint c = new ComplaintEndpoints.Complaint();
            c.orderId = orderId;
            c.userId = r.renterUserId;
            c.content = content;
            c.memo = memo;
            c.imgUrls = imgUrls;
            c.createTime = System.currentTimeMillis();
            state.complaints.add(c);
            r.orderStatus = 1;
            return;
        }
        throw new IllegalArgumentException("no rent order " + orderId);
    }

    /** Customer service's answer to the complaint about the rent orderId; for tests: nobody handles complaints here. */
    static void handleComplaint(State state, String orderId, String result, String refundMemo, String reply, String reason) {
        for (ComplaintEndpoints.Complaint c : state.complaints) {
            if (!c.orderId.equals(orderId)) continue;
            c.dealTime = System.currentTimeMillis();
            c.resultMemo = result;
            c.refundMemo = refundMemo;
            c.dealContent = reply;
            c.dealMemo = reason;
            return;
        }
        throw new IllegalArgumentException("no complaint about " + orderId);
    }

    /** counts by status: 0 in progress, 1 complained, 2 finished, 3 cancelled. */
    private static Map<String, Object> statusBean(int[] counts) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("allNum", counts[0] + counts[1] + counts[2] + counts[3]);
        bean.put("normalNum", counts[0]);
        bean.put("complainNum", counts[1]);
        bean.put("settleNum", counts[2]);
        bean.put("cancelNum", counts[3]);
        return bean;
    }
}
