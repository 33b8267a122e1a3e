// Stand-in backend: video posts (vlogs), the IVF video series, lives, and the video upload token.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Vlogs are the shared "posts" whose message holds a "video" part; the IVF video series is the
 * table "videos"; lives are the shared table "lives" (live likes count in the row, popularity
 * counts each look).
 */
final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(ReplacementServer s) {
        // The vlogs to swipe through, newest first, from position on.
        s.on("GET", "ivf/restful/bbs/thread/nextvideo.json", call -> {
            JsonArray all = new JsonArray();
            synchronized (s.table("posts")) {
                for (JsonElement post : s.table("posts")) {
                    if (isVlog(post.getAsJsonObject())) {
                        all.add(mine(s, call.uid, post.getAsJsonObject()));
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (int i = all.size() - 1 - Math.max(0, call.getInt("position", 0)); i >= 0 && data.size() < 10; i--) {
                data.add(all.get(i));
            }
            return vlogs(data, 10);
        });
        // The author's vlogs, the one asked for first.
        s.on("GET", "ivf/restful/bbs/thread/authorsvideos.json", call -> {
            JsonObject first = CommunityRoutes.post(s, call.getInt("tid", 0));
            String author = first.get("authorid").getAsString();
            JsonArray data = new JsonArray();
            data.add(mine(s, call.uid, first));
            synchronized (s.table("posts")) {
                for (JsonElement post : s.table("posts")) {
                    JsonObject p = post.getAsJsonObject();
                    if (p != first && isVlog(p) && p.get("authorid").getAsString().equals(author)) {
                        data.add(mine(s, call.uid, p));
                    }
                }
            }
            if (call.getInt("page", 1) > 1) {
                data = new JsonArray();
            }
            return vlogs(data, call.getInt("limit", 30));
        });
        // The user's chat account: the login name is the uid.
        s.on("GET", "user/leancloud.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject out = new JsonObject();
            out.addProperty("username", String.valueOf(call.uid));
            out.addProperty("objectId", "im-" + call.uid);
            out.addProperty("uid", call.uid);
            out.addProperty("pass", "");
            out.addProperty("realName", user.has("username") ? user.get("username").getAsString() : "");
            out.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            out.addProperty("phone", "");
            return out;
        });
        // The IVF video series, a page at a time.
        s.on("GET", "ivf/restful/video/index.json", call -> Routes.page(call, s.table("videos"), v -> true, 5));
    }

    private static boolean isVlog(JsonObject post) {
        if (post.has("message") && post.get("message").isJsonArray()) {
            for (JsonElement part : post.getAsJsonArray("message")) {
                if ("video".equals(part.getAsJsonObject().get("type").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy of the post with the user's own like. */
    private static JsonObject mine(ReplacementServer s, int uid, JsonObject post) {
        JsonObject out = post.deepCopy();
        out.addProperty("my_like", s.object("likes").has(uid + ":" + post.get("tid").getAsInt() + ":0") ? 1 : 0);
        return out;
    }

    private static JsonObject vlogs(JsonArray data, int limit) {
        JsonObject out = new JsonObject();
        out.addProperty("limit", limit);
        out.add("data", data);
        return out;
    }
}
