// Stand-in for the app's backend (the host in network/UrlConfig.kt): the profile, account deletion and the APK.
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The user's profile update (updateUggameUserAvatar: the avatar or the nickname in the body),
 * account deletion with its cooling period (status/cancel, status/unCancel; the user info's
 * cancelStatus is 1 while it runs) and the published app packages, served on GET at their
 * downloadUrl.
 */
final class ProfileEndpoints {

    /** Days a deleted account can still be restored. */
    static final int COOLING_DAYS = 7;
    static final String APK_PATH = "static/apk/";

    private ProfileEndpoints() {
    }

    static void register(Routes routes, State state) {
        // Body: userId and avatar and/or nickName: PublishGoodsEditBean (no fields the app reads).
        routes.post("api/v1/usercenter/updateUggameUserAvatar", call -> {
            State.User user = call.requireUser();
            String avatar = call.str("avatar");
            String nickName = call.str("nickName").trim();
            if (avatar.isEmpty() && nickName.isEmpty()) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "nothing to update");
            }
            if (nickName.length() > 30) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "nickname is too long");
            }
            if (!avatar.isEmpty()) user.avatar = avatar;
            if (!nickName.isEmpty()) user.nickName = nickName;
            return new java.util.HashMap<>();
        });

        // Starts the cooling period, within which the user may restore the account.
        routes.post("api/v1/usercenter/status/cancel", call -> {
            State.User user = call.requireUser();
            if (cancelStatus(state, user) == 1) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "account deletion already requested");
            }
            state.cancelRequestedAt.put(user.userId, System.currentTimeMillis());
            return true;
        });

        // Restores the account within the cooling period.
        routes.post("api/v1/usercenter/status/unCancel", call -> {
            State.User user = call.requireUser();
            if (cancelStatus(state, user) != 1) {
                throw new Routes.ApiException(Routes.ApiException.BAD_PARAM, "no account deletion to undo");
            }
            state.cancelRequestedAt.remove(user.userId);
            return true;
        });
    }

    /** 1 while the account's deletion is in its cooling period, else 0. */
    static int cancelStatus(State state, State.User user) {
        Long at = state.cancelRequestedAt.get(user.userId);
        return at != null && System.currentTimeMillis() - at < COOLING_DAYS * CouponEndpoints.DAY ? 1 : 0;
    }

    /** Publishes a version: its package (a zip naming the version) at baseUrl + APK_PATH. */
    static State.Release publish(State state, String baseUrl, int versionCode, String version, String memo,
                                 int versionStatus) {
        String name = "app-" + version + ".apk";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((versionCode + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.apkFiles.put(APK_PATH + name, bytes.toByteArray());
        state.latestRelease = new State.Release(versionCode, version, memo, versionStatus, baseUrl + APK_PATH + name);
        return state.latestRelease;
    }

    /** Answers a GET of a published package; false for any other request. */
    static boolean serveApk(HttpExchange ex, State state) throws IOException {
        String path = Routes.normalize(ex.getRequestURI().getPath());
        if (!"GET".equals(ex.getRequestMethod()) || !path.startsWith(APK_PATH)) return false;
        byte[] apk;
        synchronized (state) {
            apk = state.apkFiles.get(path);
        }
        System.out.println("[backend] GET " + path + " -> " + (apk == null ? 404 : 200));
        if (apk == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return true;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(apk);
        }
        return true;
    }
}
