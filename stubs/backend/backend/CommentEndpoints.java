// Stand-in for the app's backend (the host in network/UrlConfig.kt): reviews of rented accounts.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reviews (account rates) that renters leave on an account after an order: OrderApi's
 * account-rate/submit, answered plain, and GameApi's account-rate/page, which lists the reviews of
 * one account (encrypted, see Routes.ENCRYPTED). A user reviews each order once.
 */
final class CommentEndpoints {

    /** One review: score 1-5 and an optional text, by the user who rented under orderId. */
    static final class Comment {
        String accountSeatId;
        String orderId;
        State.User buyer;
        int score;
        String content;
        long submitTime;
    }

    static final int MAX_CONTENT = 500;

    final List<Comment> comments = new ArrayList<>();
    /** Reports received: "comment:" + orderId or "user:" + userId, with the reporter's user id. */
    final List<String[]> reports = new ArrayList<>();
    /** The users whose reviews each user no longer sees, by user id. */
    final Map<String, Set<String>> blocked = new HashMap<>();

    private CommentEndpoints() {
    }

    static void register(Routes routes, State state) {
        CommentEndpoints c = new CommentEndpoints();

        // Body: orderId, accountSeatId, score (1-5), content (may be empty). Answers no data.
        routes.post("api/v1/gamecenter/account-rate/submit", call -> {
            State.User user = call.requireUser();
            String orderId = call.requireStr("orderId");
            String accountSeatId = call.requireStr("accountSeatId");
            // Only the renter reviews, once the rent has finished.
            OrderEndpoints.RentOrder order = OrderEndpoints.renterOrder(state, user, orderId);
            if (order == null || !order.account.accountSeatId.equals(accountSeatId)) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no order " + orderId);
            }
            if (order.status() != 2) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "order not finished");
            }
            int score = call.integer("score", 0);
            if (score < 1 || score > 5) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "score must be 1 to 5");
            }
            String content = call.str("content");
            if (content.length() > MAX_CONTENT) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "content is too long");
            }
            for (Comment old : c.comments) {
                if (old.buyer == user && old.orderId.equals(orderId)) {
                    throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "order already reviewed");
                }
            }
            Comment comment = new Comment();
            comment.accountSeatId = accountSeatId;
            comment.orderId = orderId;
            comment.buyer = user;
            comment.score = score;
            comment.content = content;
            comment.submitTime = System.currentTimeMillis();
            c.comments.add(comment);
            return null;
        });

        // CommentListEntity {result: CommentResult, pageNum, pageSize, pages, total}, newest first.
        // Body: accountSeatId, pageNum, pageSize.
        routes.post("api/v1/gamecenter/account-rate/page", call -> {
            String accountSeatId = call.requireStr("accountSeatId");
            Set<String> hidden = call.user == null ? Set.of() : c.blocked.getOrDefault(call.user.userId, Set.of());
            List<Comment> matches = c.comments.stream()
                    .filter(x -> x.accountSeatId.equals(accountSeatId) && !hidden.contains(x.buyer.userId))
                    .sorted(Comparator.comparing((Comment x) -> -x.submitTime).thenComparing(x -> x.orderId))
                    .toList();
            return Routes.page(call, matches, CommentEndpoints::item);
        });
        registerActions(routes, c);
    }

    /**
     * The actions on reviews: GameApi's account-rate/stat (CommentAndRateEntity of accountSeatId),
     * deleting one's own review (orderId), reporting a review (orderId) or its writer (userId), and
     * blocking a writer (userId), whose reviews the user then no longer sees. Encrypted answers.
     */
    private static void registerActions(Routes routes, CommentEndpoints c) {
        routes.post("api/v1/gamecenter/account-rate/stat", call -> {
            String accountSeatId = call.requireStr("accountSeatId");
            List<Comment> of = c.comments.stream().filter(x -> x.accountSeatId.equals(accountSeatId)).toList();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("avgScore", of.stream().mapToInt(x -> x.score).average().orElse(0));
            bean.put("count", String.valueOf(of.size()));
            bean.put("countUser", String.valueOf(of.stream().map(x -> x.buyer).distinct().count()));
            bean.put("rate", Map.of());
            return bean;
        });
        routes.post("api/v1/gamecenter/account-rate/content/request/self/delete", call -> {
            State.User user = call.requireUser();
            String orderId = call.requireStr("orderId");
            if (!c.comments.removeIf(x -> x.buyer == user && x.orderId.equals(orderId))) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no review of yours for " + orderId);
            }
            return null;
        });
        routes.post("api/v1/gamecenter/account-rate/content/request/other/report", call -> {
            String orderId = call.requireStr("orderId");
            if (c.comments.stream().noneMatch(x -> x.orderId.equals(orderId))) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no review " + orderId);
            }
            c.reports.add(new String[]{"comment:" + orderId, call.requireUser().userId});
            return null;
        });
        routes.post("api/v1/gamecenter/account-rate/user/request/other/report", call -> {
            State.User user = call.requireUser();
            c.reports.add(new String[]{"user:" + call.requireStr("userId"), user.userId});
            return null;
        });
        routes.post("api/v1/gamecenter/account-rate/content/request/other/block", call -> {
            State.User user = call.requireUser();
            c.blocked.computeIfAbsent(user.userId, k -> new HashSet<>()).add(call.requireStr("userId"));
            return null;
        });
    }

    /** CommentResult; the review is never edited, so its times are all the submit time. */
    private static Map<String, Object> item(Comment x) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("accountSeatId", x.accountSeatId);
        item.put("buyerUserAvatar", x.buyer.avatar);
        item.put("buyerUserId", x.buyer.userId);
        item.put("buyerUserNickName", x.buyer.nickName);
        item.put("content", x.content);
        item.put("createTime", x.submitTime);
        item.put("orderId", x.orderId);
        item.put("score", x.score);
        item.put("submitTime", x.submitTime);
        item.put("updateTime", x.submitTime);
        item.put("updateUserId", x.buyer.userId);
        return item;
    }
}
