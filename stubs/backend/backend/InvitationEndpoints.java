// Stand-in for the app's backend (the host in network/UrlConfig.kt): the invitation records.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The friends a user has invited (api.ApiService.fetchInvitationRecords, answered plain): the users
 * who registered through the user's invite page ({@link State#invitedBy}), newest first. A friend
 * who has placed a rent order has ordered (inviteesUserStatus 1) and earned the inviter the reward
 * (inviteesUserMoneyStatus 1); until then the friend is registered (2) and the reward waits for an
 * order (2), or is not valid (3) once the friend's new-user window has passed.
 */
final class InvitationEndpoints {

    private InvitationEndpoints() {
    }

    static void register(Routes routes, State state) {
        // PageVO<RecordItem>. Body: pageNum, pageSize.
        routes.post("api/v1/marketing/invite-activity/record/page", call -> {
            State.User user = call.requireUser();
            List<State.User> friends = state.usersByPhone.values().stream()
                    .filter(u -> user.userId.equals(state.invitedBy.get(u.userId)))
                    .sorted(Comparator.comparing((State.User u) -> -u.createdAt).thenComparing(u -> u.userId))
                    .toList();
            int pageSize = call.pageSize();
            List<Map<String, Object>> result = new ArrayList<>();
            for (State.User friend : Routes.slice(friends, call.pageNum(), pageSize)) {
                boolean ordered = state.rentOrders.stream().anyMatch(r -> r.renterUserId.equals(friend.userId));
                boolean expired = System.currentTimeMillis() > friend.createdAt + HomeEndpoints.NEW_USER_WINDOW_MS;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("inviteesUserImag", friend.avatar);
                item.put("inviteesUserName", friend.nickName);
                item.put("inviteesUserStatus", ordered ? 1 : 2);
                item.put("inviteesUserMoneyStatus", ordered ? 1 : expired ? 3 : 2);
                result.add(item);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pages", Routes.pages(friends.size(), pageSize));
            page.put("total", friends.size());
            page.put("result", result);
            return page;
        });
    }

    /**
     * The friend with this phone registers at registeredAt through the invite page of the user with
     * inviterPhone, as the invite landing page (a web page) records it.
     */
    static void invite(State state, String inviterPhone, String friendPhone, long registeredAt) {
        State.User inviter = state.usersByPhone.get(inviterPhone);
        if (inviter == null) throw new IllegalArgumentException("no user with phone " + inviterPhone);
        if (state.usersByPhone.containsKey(friendPhone)) throw new IllegalArgumentException(friendPhone + " is registered");
        state.invitedBy.put(state.createUser(friendPhone, registeredAt).userId, inviter.userId);
        MoneyEndpoints.friendInvited(state, inviter);
    }
}
