// Stand-in backend: the Mine tab, profile edits, someone's space, blocked users, the push switch and third-party bindings.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the shared "users", "posts" and "replies" tables and the likes and follows the community
 * routes store ("likes": uid:tid:pid, "user_follows": uid:followed uid); blocks are stored in
 * "user_blocks" (uid:blocked uid to the time), the push switch on the user's row.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    /** An avatar upload (class app_avatar) needs the key that app/user_avatar.json gave the user. */
    static boolean isAvatarUpload(ReplacementServer s, ReplacementServer.Call call, int uid) throws ReplacementServer.ApiError {
        if (!"app_avatar".equals(call.get("class"))) {
            return false;
        }
        JsonElement owner = s.object("avatar_keys").get(call.get("authkey", ""));
        if (owner == null || owner.getAsInt() != uid) {
            throw new ReplacementServer.ApiError(401, "上传凭证无效");
        }
        return true;
    }

    /** The uploaded avatar's address goes on the user's row and on her posts and replies. */
    static void setAvatar(ReplacementServer s, int uid, String url) throws ReplacementServer.ApiError {
        Accounts.user(s, uid).addProperty("avatar", url);
        for (String table : new String[] {"posts", "replies"}) {
            for (JsonElement row : s.table(table)) {
                JsonElement author = row.getAsJsonObject().get("authorid");
                if (author != null && author.getAsInt() == uid) {
                    row.getAsJsonObject().addProperty("avatar", url);
                }
            }
        }
    }

    static void register(ReplacementServer s) {
        // The avatar upload's parameters: upload.php takes the picture with class app_avatar and the user's key.
        s.on("GET", "app/user_avatar.json", call -> {
            int uid = call.requireUser();
            JsonObject keys = s.object("avatar_keys");
            String key = keys.entrySet().stream().filter(e -> e.getValue().getAsInt() == uid).map(java.util.Map.Entry::getKey)
                    .findFirst().orElse("avatar-" + uid + "-" + s.nextId("avatar_key"));
            keys.addProperty(key, uid);
            JsonObject out = new JsonObject();
            out.addProperty("class", "app_avatar");
            out.addProperty("forcename", String.valueOf(uid));
            out.addProperty("authkey", key);
            out.addProperty("callback", "");
            return out;
        });
        s.on("POST", "app/user_reusername.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            String name = call.get("newusername", "").trim();
            if (name.isEmpty()) {
                throw new ReplacementServer.ApiError(1010, "用户名不能为空");
            }
            if (!user.has("is_rename") || user.get("is_rename").getAsInt() != 1) {
                throw new ReplacementServer.ApiError(1011, "用户名只能修改一次");
            }
            user.addProperty("username", name);
            user.addProperty("is_rename", 0);
            return new JsonObject();
        });
        // type 2: the place (province, city) in params, a JSON object.
        s.on("PUT", "ivf/restful/user/personal.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject params = JsonParser.parseString(call.get("params", "{}")).getAsJsonObject();
            for (String field : new String[] {"province", "city"}) {
                if (params.has(field)) {
                    user.add(field, params.get(field));
                }
            }
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/user/thread.json", call -> {
            String uid = String.valueOf(call.getInt("uid", 0) > 0 ? call.getInt("uid", 0) : call.requireUser());
            return CommunityRoutes.cards(s, Routes.page(call, Routes.newestFirst(s.table("posts")), p -> uid.equals(p.get("authorid").getAsString()), 10));
        });
        s.on("GET", "ivf/restful/user/like.json", call -> {
            String prefix = call.requireUser() + ":";
            return CommunityRoutes.cards(s, Routes.page(call, s.table("posts"), p -> s.object("likes").has(prefix + p.get("tid").getAsInt() + ":0"), 10));
        });
        s.on("GET", "ivf/restful/user/reply.json", call -> {
            String uid = String.valueOf(call.getInt("uid", 0) > 0 ? call.getInt("uid", 0) : call.requireUser());
            JsonArray out = new JsonArray();
            for (JsonElement row : Routes.page(call, s.table("replies"), r -> uid.equals(r.get("authorid").getAsString()), 10)) {
                out.add(myReply(s, row.getAsJsonObject()));
            }
            return out;
        });
        s.on("GET", "ivf/restful/user/space.json", call -> {
            JsonObject user = Accounts.user(s, call.getInt("uid", 0));
            JsonObject out = Accounts.publicInfo(user);
            for (String field : new String[] {"province", "city", "intro", "hospital_id", "hospital_name", "head_img", "doctor_id"}) {
                if (user.has(field)) {
                    out.add(field, user.get(field));
                }
            }
            int fans = 0;
            for (String key : s.object("user_follows").keySet()) {
                fans += key.endsWith(":" + user.get("uid").getAsInt()) ? 1 : 0;
            }
            out.addProperty("fans_count", fans);
            // 解决问题: the questions asked of the doctor whom this user is that he has answered.
            String doctor = user.has("doctor_id") ? user.get("doctor_id").getAsString() : "";
            out.addProperty("reply_count", s.table("doctor_questions").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(q -> doctor.equals(q.get("doctor_id").getAsString()) && !q.get("reply").getAsString().isEmpty()).count());
            out.addProperty("is_follow", s.object("user_follows").has(call.uid + ":" + user.get("uid").getAsInt()) ? 1 : 0);
            return out;
        });
        s.on("GET", "ivf/restful/bbs/thread/likelist.json", call -> {
            String tid = call.get("tid", "") + ":0";
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> like : s.object("likes").entrySet()) {
                String[] key = like.getKey().split(":", 2);
                JsonObject user = key[1].equals(tid) ? Routes.find(s.table("users"), "uid", key[0]) : null;
                if (user != null) {
                    JsonObject row = new JsonObject();
                    row.add("uid", user.get("uid"));
                    row.add("uname", user.get("username"));
                    row.addProperty("avatar", CommunityRoutes.text(user, "avatar"));
                    row.add("dateline", like.getValue());
                    out.add(row);
                }
            }
            return out;
        });
        s.on("PUT", "bbs2/user_block.json", call -> {
            int blocked = Accounts.user(s, call.getInt("block_uid", 0)).get("uid").getAsInt();
            s.object("user_blocks").addProperty(call.requireUser() + ":" + blocked, Routes.now());
            return new JsonObject();
        });
        s.on("DELETE", "bbs2/user_block.json", call -> {
            if (s.object("user_blocks").remove(call.requireUser() + ":" + call.getInt("block_uid", 0)) == null) {
                throw new ReplacementServer.ApiError(404, "该用户不在黑名单中");
            }
            return new JsonObject();
        });
        s.on("GET", "bbs2/user_block.json", call -> {
            String prefix = call.requireUser() + ":";
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> block : s.object("user_blocks").entrySet()) {
                JsonObject user = block.getKey().startsWith(prefix)
                        ? Routes.find(s.table("users"), "uid", block.getKey().substring(prefix.length())) : null;
                if (user != null) {
                    JsonObject row = new JsonObject();
                    row.add("block_uid", user.get("uid"));
                    row.add("username", user.get("username"));
                    row.addProperty("avatar", CommunityRoutes.text(user, "avatar"));
                    row.add("create_time", block.getValue());
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", Routes.page(call, list, r -> true, 20));
            out.addProperty("count", call.count);
            out.addProperty("page", Math.max(1, call.getInt("page", 1)));
            return out;
        });
        // My diary: my posts marked "diary"; the gifts: the rewards others gave on my posts.
        s.on("GET", "ivf/restful/user/common.json", call -> {
            String uid = String.valueOf(call.requireUser());
            JsonObject out = new JsonObject();
            out.add("diary_list", Routes.page(call, s.table("posts"), p -> uid.equals(p.get("authorid").getAsString()) && p.has("diary"), 10));
            out.addProperty("ivf_diary_counter", call.count);
            out.addProperty("gift_value", received(s, call.uid, new JsonArray()));
            return out;
        });
        s.on("GET", "ivf/restful/bbs/reward/giftlist.json", call -> {
            JsonArray rewards = new JsonArray();
            int total = received(s, call.requireUser(), rewards);
            JsonObject out = new JsonObject();
            out.addProperty("total_amount", total);
            out.addProperty("current_amount", total);
            out.addProperty("withdraw_amount", 0);
            out.add("reward_list", Routes.page(call, rewards, r -> true, 20));
            return out;
        });
        // Third-party bindings are kept on the user's row as oauth_<platform name> (the login routes read them), their nicknames beside as oauth_<platform name>_nickname.
        s.on("GET", "ivf/restful/user/personal.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject out = new JsonObject();
            out.add("uid", user.get("uid"));
            out.add("username", user.get("username"));
            out.addProperty("avatar", CommunityRoutes.text(user, "avatar"));
            JsonObject oauth = new JsonObject();
            oauth.add("wechat", binding(user, "oauth_Wechat"));
            oauth.add("sina", binding(user, "oauth_SinaWeibo"));
            oauth.add("mobile", binding(user, "phone"));
            oauth.add("qzone", binding(user, "oauth_QZone"));
            oauth.add("facebook", binding(user, "oauth_Facebook"));
            out.add("oauth", oauth);
            return out;
        });
        s.on("POST", "restful/evnotra/wechat.json", call -> bind(s, call, "oauth_Wechat", call.get("openid", "")));
        s.on("POST", "restful/evnotra/weibo.json", call -> bind(s, call, "oauth_SinaWeibo", call.get("sinaid", "")));
        // platform: 2 WeChat, 0 Weibo.
        s.on("POST", "restful/evnotra/unbind.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            String field = call.getInt("platform", -1) == 2 ? "oauth_Wechat" : call.getInt("platform", -1) == 0 ? "oauth_SinaWeibo" : "";
            if (user.remove(field) == null) {
                throw new ReplacementServer.ApiError(1013, "该帐号未绑定");
            }
            user.remove(field + "_nickname");
            return new JsonObject();
        });
        // A doctor's public consultations: the answered questions asked of that doctor.
        s.on("GET", "chunyu/question_question.json", call -> {
            String doctor = call.get("doctor_id", "");
            return Routes.page(call, s.table("doctor_questions"), q -> doctor.equals(q.get("doctor_id").getAsString())
                    && !q.get("reply").getAsString().isEmpty() && (!q.has("privateX") || q.get("privateX").getAsInt() == 0), 10);
        });
        s.on("GET", "ivf/restful/push/switch.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject out = new JsonObject();
            out.addProperty("status", user.has("push_status") ? user.get("push_status").getAsInt() : 1);
            return out;
        });
        s.on("PUT", "ivf/restful/push/switch.json", call -> {
            Accounts.user(s, call.requireUser()).addProperty("push_status", call.getInt("status", 1));
            return new JsonObject();
        });
    }

    /** The user's binding in field, with the partner account's nickname stored when it was bound. */
    private static JsonObject binding(JsonObject user, String field) {
        JsonObject item = new JsonObject();
        item.addProperty("authorized", user.has(field) ? 1 : 0);
        item.addProperty("nickname", CommunityRoutes.text(user, field + "_nickname"));
        return item;
    }

    /**
     * Binds the partner account id (field oauth_<platform name>) to user with its nickname. The
     * partner's profiles ("partner_nicknames", platform name:id to nickname) stand in for the
     * partner's user-info service, which the real backend asks with the token it is given.
     */
    static void bindPartner(ReplacementServer s, JsonObject user, String field, String id) {
        JsonElement nickname = s.object("partner_nicknames").get(field.substring("oauth_".length()) + ":" + id);
        user.addProperty(field, id);
        user.addProperty(field + "_nickname", nickname == null ? "" : nickname.getAsString());
    }

    /** Binds the partner account id to the signed-in user, unless another user holds it. */
    private static JsonElement bind(ReplacementServer s, ReplacementServer.Call call, String field, String id) throws ReplacementServer.ApiError {
        JsonObject user = Accounts.user(s, call.requireUser());
        if (id.isEmpty()) {
            throw new ReplacementServer.ApiError(1008, "授权信息缺失");
        }
        JsonObject holder = Routes.find(s.table("users"), field, id);
        if (holder != null && holder != user) {
            throw new ReplacementServer.ApiError(1012, "该帐号已绑定其他用户");
        }
        bindPartner(s, user, field, id);
        return new JsonObject();
    }

    /** The rewards given on uid's posts (added to into); their sum. */
    private static int received(ReplacementServer s, int uid, JsonArray into) {
        int total = 0;
        for (JsonElement r : s.table("rewards")) {
            JsonObject post = Routes.find(s.table("posts"), "tid", r.getAsJsonObject().get("tid").getAsString());
            if (post != null && post.get("authorid").getAsInt() == uid) {
                into.add(r.deepCopy());
                total += r.getAsJsonObject().get("amount").getAsInt();
            }
        }
        return total;
    }

    /** A reply of mine as the list shows it: what I answered (the post, or the reply I quoted), my words, the replies under mine. */
    private static JsonObject myReply(ReplacementServer s, JsonObject reply) throws ReplacementServer.ApiError {
        JsonObject post = CommunityRoutes.post(s, reply.get("tid").getAsInt());
        JsonObject quoted = reply.has("parent_pid") && reply.get("parent_pid").getAsInt() > 0
                ? Routes.find(s.table("replies"), "pid", reply.get("parent_pid").getAsString()) : null;
        JsonObject answered = quoted != null ? quoted : post;
        int under = 0;
        for (JsonElement r : s.table("replies")) {
            JsonElement parent = r.getAsJsonObject().get("parent_pid");
            under += parent != null && parent.getAsInt() == reply.get("pid").getAsInt() ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.add("tid", reply.get("tid"));
        out.add("pid", reply.get("pid"));
        out.add("dateline", reply.get("dateline"));
        out.add("author", answered.get("author"));
        out.add("authorid", answered.get("authorid"));
        out.add("message", CommunityRoutes.parts(answered == post ? post.get("subject") : quoted.get("message")));
        out.add("reply_author", reply.get("author"));
        out.add("reply_authorid", reply.get("authorid"));
        out.add("reply_message", CommunityRoutes.parts(reply.get("message")));
        out.addProperty("reply_count", under);
        return out;
    }
}
