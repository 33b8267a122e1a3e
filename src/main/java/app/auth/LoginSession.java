package app.auth;

import android.text.TextUtils;

import com.evnotra.ivfassist.util.PrefsUtil;

import app.util.ToastUtils;

/**
 * The signed-in session (access token, user id, how the user signed in) and the password rule.
 */
public abstract class LoginSession {
    /** Shortest password accepted. */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /** Stores the session of a user who just signed in; loginChannel tells how (5 = phone). */
    public static void save(String accessToken, int uid, int loginChannel) {
        PrefsUtil.setAccessToken(accessToken);
        PrefsUtil.saveUidToConfig(uid);
        PrefsUtil.setLoginChannel(loginChannel);
    }

    public static void saveLogin(String accessToken, int uid, int loginType) {
        save(accessToken, uid, loginType);
    }

    public static void saveLoginInfo(String accessToken, int uid, int loginType) {
        save(accessToken, uid, loginType);
    }

    /** Whether the password may be sent; if not, a toast says why. */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.postShort("请输入密码！");
            return false;
        }
        if (password.length() < MIN_PASSWORD_LENGTH) {
            ToastUtils.postShort("密码至少" + MIN_PASSWORD_LENGTH + "位");
            return false;
        }
        return true;
    }

    public static boolean isPasswordValid(String password) {
        return checkPassword(password);
    }
}
