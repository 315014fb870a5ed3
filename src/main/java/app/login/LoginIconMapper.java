/*
 * Maps login-channel strings to icon drawables and to canonical spellings through one shared
 * instance, since the constructor is private. Both methods match exact strings case-sensitively,
 * so only the spellings listed in each switch are recognized.
 */
package app.login;

import com.quamedex.modulecommonex.R;

public final class LoginIconMapper {
    public static final LoginIconMapper instance = new LoginIconMapper();

    private LoginIconMapper() {}

    /**
     * Returns null for null or for any unlisted spelling, such as "FACEBOOK" or "TWITTER", so
     * callers must handle a missing icon.
     */
    public final Integer getLoginIcon(String loginWay) {
        if (loginWay == null) return null;
        switch (loginWay) {
            case "Facebook":
            case "facebook":
                return R.drawable.user_ic_login_type_facebook;
            case "Moonton":
            case "moonton":
                return R.drawable.moonton_icon;
            case "twitter":
            case "Twitter":
                return R.drawable.twitter_icon;
            case "PlayGame":
            case "playgame":
            case "playGame":
                return R.drawable.user_ic_login_type_playgame;
            case "garena":
            case "Garena":
                return R.drawable.user_ic_login_type_garena;
            case "AndroidC":
            case "ANDROIDC":
            case "Androidc":
            case "androidc":
                return R.drawable.icon_login_way_androidc;
            default:
                return null;
        }
    }

    /**
     * Folds the listed variants onto one spelling, for example "playGame" to "PlayGame". Anything
     * else, including "moonton" and "twitter", comes back unchanged, and null comes back as null.
     */
    public final String normalizeLoginType(String loginType) {
        if (loginType == null) return loginType;
        switch (loginType) {
            case "PlayGame":
            case "playgame":
            case "playGame":
                return "PlayGame";
            case "garena":
            case "Garena":
                return "Garena";
            case "Facebook":
            case "facebook":
                return "Facebook";
            case "AndroidC":
            case "ANDROIDC":
            case "Androidc":
            case "androidc":
                return "AndroidC";
            default:
                return loginType;
        }
    }
}
