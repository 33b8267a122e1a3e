// Stand-in backend: video posts (vlogs), the IVF video series, lives, and the video upload token.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.leancloud.LCObject;
import cn.leancloud.LCUser;
import cn.leancloud.im.v2.LCIMServer;

/**
 * Vlogs are the shared "posts" whose message holds a "video" part; the IVF video series is the
 * table "videos"; lives are the shared table "lives" (live likes count in the row, popularity
 * counts each look and keeps the users who joined; each live's chat room is made on the IM stand-in's server when first asked for).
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
        // A post shared (or its link copied): its share count goes up.
        s.on("POST", "bbs2/thread_sharecount.json", call -> {
            call.requireUser();
            JsonObject post = CommunityRoutes.post(s, call.getInt("tid", 0));
            post.addProperty("sharetimes", (post.has("sharetimes") ? post.get("sharetimes").getAsInt() : 0) + 1);
            return new JsonObject();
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
        // Every user's chat profile (its login name the uid) stands in the IM storage once the backend starts, so chats show names,
        // under the record id the chat account above answers ("im-" and the uid).
        for (JsonElement row : s.table("users")) {
            JsonObject user = row.getAsJsonObject();
            LCObject profile = LCObject.createWithoutData(LCUser.CLASS_NAME, "im-" + user.get("uid").getAsString());
            profile.put("username", user.get("uid").getAsString());
            profile.put("realName", user.has("username") ? user.get("username").getAsString() : "");
            profile.put("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            profile.save();
        }
        // The IVF video series, a page at a time.
        s.on("GET", "ivf/restful/video/index.json", call -> Routes.page(call, s.table("videos"), v -> true, 5));
        registerLives(s);
        // A video upload: a key and a token for it (with the cover it will be shown under), then the file itself (the cloud store's form upload).
        s.on("POST", "upload_token.php", call -> {
            int uid = call.requireUser();
            int n = s.nextId("upload");
            String key = call.get("class", "video") + "/" + uid + "-" + n + ".mp4";
            String token = "upload-" + uid + "-" + n;
            s.object("upload_tokens").addProperty(token, key);
            JsonObject out = new JsonObject();
            out.addProperty("upload_url", "qiniu/upload");
            out.addProperty("url", s.address() + FileStore.UPLOADED + key);
            // The cloud store would cut the cover and the moving cover from the video; no decoder here, so both are the seed's placeholder cover.
            out.addProperty("video_cover", s.address() + FileStore.SEEDED + "cover.png");
            out.addProperty("video_gif", s.address() + FileStore.SEEDED + "cover.png");
            out.addProperty("upload_token", token);
            out.addProperty("upload_key", key);
            return out;
        });
        s.on("POST", "qiniu/upload", call -> {
            JsonElement key = s.object("upload_tokens").get(call.get("token", ""));
            byte[] file = call.file("file");
            if (key == null || !key.getAsString().equals(call.get("key", ""))) {
                throw new ReplacementServer.ApiError(401, "上传凭证无效");
            }
            if (file == null || file.length == 0) {
                throw new ReplacementServer.ApiError(400, "文件为空");
            }
            s.object("files").addProperty(key.getAsString(), file.length);
            s.files.keep(s, key.getAsString(), file);
            JsonObject out = new JsonObject();
            out.addProperty("key", key.getAsString());
            out.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            return out;
        });
    }

    static void registerLives(ReplacementServer s) {
        // A live's chat room (its chatroom_id) is made on the chat server when first asked for, lives added later too.
        LCIMServer.setRoomSource(id -> {
            JsonObject live = id.isEmpty() ? null : Routes.find(s.table("lives"), "chatroom_id", id);
            return live == null ? null : live.get("title").getAsString();
        });
        // The channel page: lives at home and abroad, and the newest vlogs.
        s.on("GET", "ivf/restful/polymeric/index.json", call -> {
            JsonObject out = new JsonObject();
            out.add("article_list", new JsonArray());
            out.add("video_list", videoRows(s));
            out.add("live_list", Routes.page(call, s.table("lives"), l -> !l.has("location_type") || l.get("location_type").getAsInt() != 1, 10));
            out.add("live_list_hw", Routes.page(call, s.table("lives"), l -> l.has("location_type") && l.get("location_type").getAsInt() == 1, 10));
            return out;
        });
        s.on("GET", "ivf/restful/polymeric/live/classify.json", call -> {
            JsonObject out = new JsonObject();
            out.add("list", s.table("live_classes").deepCopy());
            return out;
        });
        s.on("GET", "ivf/restful/polymeric/live/info.json", call -> live(s, call.getInt("live_id", 0)).deepCopy());
        // Each look counts towards the live's popularity; the looking user has joined the live. Answers the joined users' avatars.
        s.on("GET", "wx/university/restful/univ/live/qiniu/popularity.json", call -> {
            JsonObject live = live(s, call.getInt("id", 0));
            live.addProperty("popularity", (live.has("popularity") ? live.get("popularity").getAsInt() : 0) + 1);
            if (!live.has("joined")) {
                live.add("joined", new JsonArray());
            }
            JsonArray joined = live.getAsJsonArray("joined");
            if (call.uid > 0 && !joined.contains(new com.google.gson.JsonPrimitive(call.uid))) {
                joined.add(call.uid);
            }
            JsonArray avatars = new JsonArray();
            for (JsonElement uid : joined) {
                JsonObject user = Routes.find(s.table("users"), "uid", uid.getAsString());
                avatars.add(user != null && user.has("avatar") ? user.get("avatar").getAsString() : "");
            }
            JsonObject out = new JsonObject();
            out.addProperty("popularity", live.get("popularity").getAsInt());
            out.add("avatars", avatars);
            return out;
        });
        // Adds the likes tapped since the last report; answers the live's total.
        s.on("POST", "wx/university/restful/univ/live/qiniu/like.json", call -> {
            JsonObject live = live(s, call.getInt("id", 0));
            live.addProperty("like", (live.has("like") ? live.get("like").getAsInt() : 0) + Math.max(0, call.getInt("num", 0)));
            JsonObject out = new JsonObject();
            out.addProperty("like", live.get("like").getAsInt());
            return out;
        });
        s.on("POST", "wx/university/restful/univ/live/qiniu/share.json", call -> {
            JsonObject live = live(s, call.getInt("id", 0));
            live.addProperty("shares", (live.has("shares") ? live.get("shares").getAsInt() : 0) + 1);
            return new JsonObject();
        });
    }

    /** The vlogs as the video rows (channel page, hospital tab) list them. */
    static JsonArray videoRows(ReplacementServer s) {
        JsonArray videos = new JsonArray();
        synchronized (s.table("posts")) {
            for (JsonElement post : s.table("posts")) {
                JsonObject p = post.getAsJsonObject();
                JsonObject part = videoPart(p);
                if (part != null) {
                    JsonObject video = new JsonObject();
                    video.addProperty("tid", p.get("tid").getAsInt());
                    video.add("video_url", part.get("content"));
                    video.add("cover_img", part.get("cover"));
                    videos.add(video);
                }
            }
        }
        return videos;
    }

    private static JsonObject live(ReplacementServer s, int id) throws ReplacementServer.ApiError {
        JsonObject live = Routes.find(s.table("lives"), "id", String.valueOf(id));
        if (live == null) {
            throw new ReplacementServer.ApiError(404, "直播不存在");
        }
        return live;
    }

    static boolean isVlog(JsonObject post) {
        return videoPart(post) != null;
    }

    /** A vlog's video part (its address and cover), whether stored as parts or as the text it was sent as; null for other posts. */
    private static JsonObject videoPart(JsonObject post) {
        JsonElement message = post.get("message");
        JsonArray parts = message == null ? new JsonArray() : message.isJsonArray() ? message.getAsJsonArray()
                : message.isJsonPrimitive() ? parts(message.getAsString()) : new JsonArray();
        for (JsonElement part : parts) {
            if ("video".equals(part.getAsJsonObject().get("type").getAsString())) {
                return part.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the post with the user's own like. */
    private static JsonObject mine(ReplacementServer s, int uid, JsonObject post) {
        JsonObject out = post.deepCopy();
        if (post.get("message").isJsonPrimitive()) {
            out.add("message", parts(post.get("message").getAsString()));
        }
        out.addProperty("my_like", s.object("likes").has(uid + ":" + post.get("tid").getAsInt() + ":0") ? 1 : 0);
        return out;
    }

    private static final java.util.regex.Pattern VIDEO = java.util.regex.Pattern.compile("\\[video\\](?:\\[img\\](.*?)\\[/img\\])?(.*?)\\[/video\\]");

    /** A sent vlog's text, "words[video][img]cover[/img]url[/video]", as its video and text parts. */
    static JsonArray parts(String message) {
        JsonArray out = new JsonArray();
        java.util.regex.Matcher m = VIDEO.matcher(message);
        if (m.find()) {
            JsonObject video = new JsonObject();
            video.addProperty("type", "video");
            video.addProperty("content", m.group(2));
            video.addProperty("cover", m.group(1) == null ? "" : m.group(1));
            out.add(video);
        }
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("content", VIDEO.matcher(message).replaceAll("").trim());
        out.add(text);
        return out;
    }

    private static JsonObject vlogs(JsonArray data, int limit) {
        JsonObject out = new JsonObject();
        out.addProperty("limit", limit);
        out.add("data", data);
        return out;
    }
}
