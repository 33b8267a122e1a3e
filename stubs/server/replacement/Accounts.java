// Stand-in backend: accounts, SMS codes, logins and the user's profile.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Users live in the "users" table, tokens in "tokens" (token to uid), sent SMS codes in
 * "sms_codes" (phone key to code; the code is printed, as the SMS the user would get). Where the
 * app encodes a phone number or password (its Crypt stand-in: SHA-256 hex), the encoded form is
 * stored and compared as received; a phone number sent plain is keyed by the same encoding.
 */
final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register(ReplacementServer s) {
        s.on("PUT", "ivf/restful/user/info.json", call -> regeditInfo(s, call));
        s.on("POST", "restful/register/getappmobilecaptcha.json", call -> sendCode(s, call));
        s.on("POST", "restful/app/codelogin.json", call -> codeLogin(s, call));
        s.on("POST", "restful/evnotra/login.json", call -> passwordLogin(s, call));
        s.on("PUT", "restful/app/resetpwd.json", call -> setPassword(s, call));
        s.on("POST", "restful/app/thirdphone.json", call -> thirdPhone(s, call));
        s.on("GET", "ivf/restful/user/info.json", call -> userInfo(s, call.requireUser()));
        s.on("POST", "ivf/restful/user/info.json", call -> {
            JsonObject user = user(s, call.requireUser());
            Routes.copy(call, user, "stage", "show_cycle", "due_date", "transplant_date");
            return userInfo(s, call.uid);
        });
        s.on("GET", "ivf/restful/user/list.json", call -> {
            JsonObject out = new JsonObject();
            for (String uid : call.get("uids", "").split(",")) {
                JsonObject user = uid.isBlank() ? null : Routes.find(s.table("users"), "uid", uid.trim());
                if (user != null) {
                    out.add(uid.trim(), publicInfo(user));
                }
            }
            return out;
        });
        s.on("POST", "ivf/restful/push/token.json", call -> {
            user(s, call.requireUser()).addProperty("push_token", call.get("token", ""));
            return new JsonObject();
        });
    }

    static int uidOfToken(ReplacementServer s, String token) {
        JsonElement uid = token.isEmpty() ? null : s.object("tokens").get(token);
        return uid == null ? 0 : uid.getAsInt();
    }

    static JsonObject user(ReplacementServer s, int uid) throws ReplacementServer.ApiError {
        JsonObject user = Routes.find(s.table("users"), "uid", String.valueOf(uid));
        if (user == null) {
            throw new ReplacementServer.ApiError(404, "用户不存在");
        }
        return user;
    }

    /** What others may see of a user. */
    static JsonObject publicInfo(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"uid", "username", "avatar", "stage", "user_tag", "due_date", "transplant_date"}) {
            if (user.has(field)) {
                out.add(field, user.get(field));
            }
        }
        return out;
    }

    /** The key of a phone number sent plain: the encoding the app applies where it encodes one. */
    static String key(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement userInfo(ReplacementServer s, int uid) throws ReplacementServer.ApiError {
        JsonObject info = user(s, uid).deepCopy();
        info.remove("password");
        info.remove("push_token");
        info.remove("phone_key");
        return info;
    }

    private static JsonElement regeditInfo(ReplacementServer s, ReplacementServer.Call call) {
        String phoneKey = call.get("phone", "");
        JsonObject user = Routes.find(s.table("users"), "phone_key", phoneKey);
        JsonObject out = new JsonObject();
        out.addProperty("uid", user == null ? 0 : user.get("uid").getAsInt());
        out.addProperty("is_ivf_user", user == null ? 0 : 1);
        out.addProperty("is_password", user != null && user.has("password") ? 1 : 0);
        out.addProperty("phone", user == null ? "" : user.get("phone").getAsString());
        return out;
    }

    private static JsonElement sendCode(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        String phone = call.get("mobile", call.get("phone", ""));
        if (!phone.matches("\\d{6,15}")) {
            throw new ReplacementServer.ApiError(1002, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.object("sms_codes").addProperty(key(phone), code);
        s.object("phones").addProperty(key(phone), phone);
        System.out.println("[sms] " + phone + ": " + code);
        JsonObject out = new JsonObject();
        out.addProperty("phone_need_code", 0);
        return out;
    }

    private static JsonElement codeLogin(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        String phoneKey = call.get("phone", "");
        JsonElement sent = s.object("sms_codes").get(phoneKey);
        if (sent == null || !sent.getAsString().equals(call.get("mobilecaptcha", ""))) {
            throw new ReplacementServer.ApiError(1003, "验证码错误");
        }
        s.object("sms_codes").remove(phoneKey);
        JsonObject user = Routes.find(s.table("users"), "phone_key", phoneKey);
        if (user == null) {
            user = newUser(s, s.object("phones").get(phoneKey).getAsString(), phoneKey, call.get("phone_prefix", "86"));
        }
        return login(s, user);
    }

    private static JsonObject newUser(ReplacementServer s, String phone, String phoneKey, String prefix) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", s.nextId("uid"));
        user.addProperty("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("phone", phone);
        user.addProperty("phone_key", phoneKey);
        user.addProperty("phone_prefix", prefix);
        user.addProperty("stage", 0);
        // The first cycle, as every seeded user has: the one her records show.
        user.addProperty("user_cycle", 1);
        user.addProperty("show_cycle", 1);
        user.addProperty("register_time", Routes.now());
        // A new user may still rename once; no place or tags yet.
        user.addProperty("is_rename", 1);
        user.addProperty("province", "");
        user.addProperty("city", "");
        user.add("user_tag", new JsonArray());
        s.table("users").add(user);
        return user;
    }

    private static JsonElement passwordLogin(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        JsonObject user = Routes.find(s.table("users"), "phone_key", key(call.get("account", "")));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(call.get("password", ""))) {
            throw new ReplacementServer.ApiError(1005, "账号或密码错误");
        }
        return login(s, user);
    }

    private static JsonElement setPassword(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        JsonObject user = user(s, call.requireUser());
        String password = call.get("password", "");
        if (password.isEmpty()) {
            throw new ReplacementServer.ApiError(1006, "密码不能为空");
        }
        user.addProperty("password", password);
        return new JsonObject();
    }

    /**
     * A partner account (oauth_type, oauth_id): type 0 logs in the user it is bound to (uid 0 when
     * none is); type 1 binds it to the phone whose SMS code is given, creating that user if need be.
     * A one-tap bind (type 2) needs a carrier token that no gateway issues here.
     */
    private static JsonElement thirdPhone(ReplacementServer s, ReplacementServer.Call call) throws ReplacementServer.ApiError {
        String field = "oauth_" + call.get("oauth_type", "");
        String oauthId = call.get("oauth_id", "");
        if (oauthId.isEmpty()) {
            throw new ReplacementServer.ApiError(1008, "授权信息缺失");
        }
        int type = call.getInt("type", 0);
        if (type == 0) {
            JsonObject user = Routes.find(s.table("users"), field, oauthId);
            if (user != null) {
                return login(s, user);
            }
            JsonObject out = new JsonObject();
            out.addProperty("uid", 0);
            out.addProperty("access_token", "");
            out.addProperty("is_bind_phone", 0);
            return out;
        }
        if (type != 1) {
            throw new ReplacementServer.ApiError(1009, "一键绑定不可用，请使用验证码绑定");
        }
        String phone = call.get("phone", "");
        String phoneKey = key(phone);
        JsonElement sent = s.object("sms_codes").get(phoneKey);
        if (sent == null || !sent.getAsString().equals(call.get("mobilecaptcha", ""))) {
            throw new ReplacementServer.ApiError(1003, "验证码错误");
        }
        s.object("sms_codes").remove(phoneKey);
        JsonObject user = Routes.find(s.table("users"), "phone_key", phoneKey);
        if (user == null) {
            user = newUser(s, phone, phoneKey, call.get("phone_prefix", "86"));
        }
        AccountRoutes.bindPartner(s, user, field, oauthId);
        return login(s, user);
    }

    private static JsonElement login(ReplacementServer s, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        int uid = user.get("uid").getAsInt();
        s.object("tokens").addProperty(token, uid);
        JsonObject info = new JsonObject();
        info.addProperty("access_token", token);
        info.addProperty("seedit_auth", token);
        info.addProperty("uid", uid);
        info.addProperty("expires_in", 30 * 24 * 3600);
        info.addProperty("is_bind_phone", user.has("phone") ? 1 : 0);
        return info;
    }

    /** Tests read the code that the server "sent" to a phone. */
    static String sentCode(ReplacementServer s, String phone) {
        JsonElement code = s.object("sms_codes").get(key(phone));
        return code == null ? null : code.getAsString();
    }

    static JsonArray users(ReplacementServer s) {
        return s.table("users");
    }
}
