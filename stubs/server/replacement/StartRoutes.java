// Stand-in backend: what the start, the main screen and the home tab read.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Documents (config, update, home index, ...) are seeded in data/start.json under "documents" and
 * answered by path. Lists come from tables: "posts" (the feeds), "lives", "tips", "search_tags",
 * "ads", "index_ads", "ivf_tools" (the IVF tools page; a user's chosen ones are her row's tool_ids). Per-user state (first-time answers, ribbon, message counts) is kept on the user's row; the cycle setup (period/init.json) is RecordsRoutes'.
 */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/v2/user/initial.json", call -> initialData(Accounts.user(s, call.requireUser())));
        s.on("POST", "ivf/restful/v2/user/initial.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject initial = user.has("initial") ? user.getAsJsonObject("initial") : new JsonObject();
            Routes.copy(call, initial, "stage", "birthday");
            JsonArray concerns = new JsonArray();
            for (String id : call.get("concerns", "").split(",")) {
                if (!id.isBlank()) {
                    concerns.add(Integer.parseInt(id.trim()));
                }
            }
            initial.add("concerns", concerns);
            if (!initial.has("create_time")) {
                initial.addProperty("create_time", Routes.now());
            }
            initial.addProperty("update_time", Routes.now());
            user.add("initial", initial);
            Routes.copy(call, user, "stage");
            return initialData(user);
        });
        s.on("GET", "ivf/restful/message/point.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject out = new JsonObject();
            out.addProperty("thread_count", user.has("unread_threads") ? user.get("unread_threads").getAsInt() : 0);
            out.addProperty("reply_count", user.has("unread_replies") ? user.get("unread_replies").getAsInt() : 0);
            return out;
        });
        s.on("GET", "ivf/restful/polymeric/live/list.json", call -> {
            int classify = call.getInt("classify_id", 0);
            // location_type -1: at home and abroad; search: words of the title.
            int location = call.getInt("location_type", -1);
            String search = call.get("search", "");
            JsonObject out = new JsonObject();
            out.add("list", Routes.page(call, s.table("lives"),
                    live -> (classify == 0 || live.get("classify_id").getAsInt() == classify)
                            && (location == -1 || (live.has("location_type") ? live.get("location_type").getAsInt() : 0) == location)
                            && live.get("title").getAsString().contains(search), 10));
            return out;
        });
        s.on("GET", "ivf/restful/common/notice.json", call -> {
            JsonObject out = new JsonObject();
            boolean living = false;
            for (JsonElement live : s.table("lives")) {
                living |= live.getAsJsonObject().has("status") && live.getAsJsonObject().get("status").getAsInt() == 1;
            }
            out.addProperty("is_living", living ? 1 : 0);
            return out;
        });
        s.on("GET", "hospital/user_ribbon.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject out = new JsonObject();
            out.addProperty("ribbon_cut", user.has("ribbon_cut") ? user.get("ribbon_cut").getAsInt() : 0);
            return out;
        });
        s.on("POST", "hospital/user_ribbon.json", call -> {
            Accounts.user(s, call.requireUser()).addProperty("ribbon_cut", 1);
            return new JsonObject();
        });
        s.on("POST", "ivf/restful/v2/index/index.json", call -> {
            JsonObject clicks = s.object("clicks");
            String key = call.get("action", "click") + ":" + call.get("id", "");
            clicks.addProperty(key, (clicks.has(key) ? clicks.get(key).getAsInt() : 0) + 1);
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/search/tags.json", call -> {
            boolean index = call.getInt("is_index", 0) == 1;
            return Routes.page(call, s.table("search_tags"), tag -> !index || tag.get("is_index").getAsInt() == 1, 50);
        });
        s.on("GET", "ivf/restful/v2/tips/list.json", call -> {
            int stage = Accounts.user(s, call.requireUser()).get("stage").getAsInt();
            JsonArray tips = s.table("tips");
            JsonObject chosen = null;
            for (JsonElement tip : tips) {
                JsonObject t = tip.getAsJsonObject();
                if (chosen == null || t.get("stage").getAsInt() == stage) {
                    chosen = t;
                    if (t.get("stage").getAsInt() == stage) {
                        break;
                    }
                }
            }
            if (chosen == null) {
                throw new ReplacementServer.ApiError(404, "暂无贴士");
            }
            JsonObject out = chosen.deepCopy();
            out.addProperty("tips_count", tips.size());
            return out;
        });
        s.on("POST", "ivf/restful/v2/tips/list.json", call -> {
            JsonObject viewed = Accounts.user(s, call.requireUser()).has("viewed_tips") ? null : new JsonObject();
            JsonObject user = Accounts.user(s, call.uid);
            if (viewed != null) {
                user.add("viewed_tips", viewed);
            }
            user.getAsJsonObject("viewed_tips").addProperty(call.get("id", ""), Routes.now());
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/v2_index/feeds.json", call -> {
            int bind = call.getInt("bind_id", 0);
            // The feed lists the newest posts first.
            JsonArray newest = Routes.newestFirst(s.table("posts"));
            // Cards the user marked as not interesting ("uid:tid" in not_interested) stay out.
            JsonObject hidden = s.object("not_interested");
            JsonArray page = Routes.page(call, newest, post -> (bind == 0 || (post.has("bind_id") && post.get("bind_id").getAsInt() == bind))
                    && !hidden.has(call.uid + ":" + post.get("tid").getAsInt()), 20);
            // A feed card carries its post's text, pictures, topic and video.
            return CommunityRoutes.cards(s, page);
        });
        // The home's index ad: the first stored one, in the form the app reads (a picture, link and post id a page).
        s.on("GET", "ivf/restful/index.json", call -> {
            JsonObject out = new JsonObject();
            JsonArray ads = s.table("index_ads");
            if (ads.size() > 0) {
                out.add("ad", ads.get(0).deepCopy());
            }
            return out;
        });
        s.on("GET", "ivf/restful/ad/graphic.json", call -> {
            String id = call.get("ad_id", "");
            return Routes.page(call, s.table("ads"), ad -> ad.get("ad_id").getAsString().equals(id), 20);
        });
        // The IVF tools page: every tool ("ivf_tools", grouped by type_name), and the user's own, kept in order on her row.
        s.on("GET", "ivf/restful/tool/list.json", call -> s.table("ivf_tools").deepCopy());
        s.on("GET", "ivf/restful/user/tool.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonArray mine = new JsonArray();
            for (JsonElement id : user.has("tool_ids") ? user.getAsJsonArray("tool_ids") : new JsonArray()) {
                JsonObject tool = Routes.find(s.table("ivf_tools"), "tool_id", id.getAsString());
                if (tool != null) {
                    mine.add(tool.deepCopy());
                }
            }
            return mine;
        });
        s.on("POST", "ivf/restful/user/tool.json", call -> {
            JsonArray ids = new JsonArray();
            for (String id : call.get("tool_ids", "").split(",")) {
                if (!id.isBlank()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            Accounts.user(s, call.requireUser()).add("tool_ids", ids);
            return ids;
        });
    }

    /** The first-time answers (stage, concerns, birthday) kept on the user's row. */
    private static JsonObject initialData(JsonObject user) {
        JsonObject out = user.has("initial") ? user.getAsJsonObject("initial").deepCopy() : new JsonObject();
        out.addProperty("uid", user.get("uid").getAsInt());
        return out;
    }
}
