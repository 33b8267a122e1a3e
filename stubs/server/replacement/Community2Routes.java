// Stand-in backend: diaries and long posts, guides, hospital rankings, digest posts and success stories.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Diaries are the posts that carry diary info ("sort", or a hospital sent as "addition" with a long
 * post); a post's cost-book sharing is kept on it as "cost_share". Guides live in "guides" (one row per
 * article, "chapter" naming its row in "guide_chapters"); rankings in "hospital_ranks" (each row listing
 * its hospitals in order); digest posts are posts with is_essence 1; success stories are
 * posts with an "experience_id" naming their row in "experience_groups"; articles in "articles".
 */
final class Community2Routes {
    private Community2Routes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/bbs/diary.json", call -> Routes.page(call, s.table("posts"),
                p -> p.has("sort") || p.has("addition"), 10));
        s.on("POST", "ivf/restful/user/cost.json", call -> {
            JsonObject post = CommunityRoutes.post(s, call.getInt("tid", 0));
            if (post.get("authorid").getAsInt() != call.requireUser()) {
                throw new ReplacementServer.ApiError(403, "只能设置自己的帖子");
            }
            post.addProperty("cost_share", call.getInt("enable", 0));
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/guide/list.json", call -> {
            int category = call.getInt("category", 0);
            int bindId = call.getInt("bind_id", 0);
            JsonArray chapters = new JsonArray();
            for (JsonElement c : s.table("guide_chapters")) {
                JsonObject chapter = c.getAsJsonObject().deepCopy();
                if (chapter.get("category").getAsInt() != category || chapter.get("bind_id").getAsInt() != bindId) {
                    continue;
                }
                JsonArray items = new JsonArray();
                for (JsonElement g : s.table("guides")) {
                    JsonObject guide = g.getAsJsonObject();
                    if (guide.get("chapter").equals(chapter.get("id"))) {
                        JsonObject item = new JsonObject();
                        for (String f : new String[] {"id", "title", "sub_title", "icon"}) {
                            item.add(f, guide.get(f));
                        }
                        items.add(item);
                    }
                }
                chapter.add("list", items);
                chapters.add(chapter);
            }
            JsonObject out = new JsonObject();
            out.add("list", chapters);
            return out;
        });
        s.on("GET", "ivf/restful/guide/info.json", call -> {
            JsonObject guide = Routes.find(s.table("guides"), "id", call.get("entry_id", ""));
            if (guide == null) {
                throw new ReplacementServer.ApiError(404, "攻略不存在");
            }
            return guide.deepCopy();
        });
        s.on("GET", "ivf/restful/ranking/hospital/list.json", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement r : s.table("hospital_ranks")) {
                JsonObject rank = new JsonObject();
                rank.add("rank_id", r.getAsJsonObject().get("rank_id"));
                rank.add("rank_name", r.getAsJsonObject().get("rank_name"));
                out.add(rank);
            }
            return out;
        });
        s.on("GET", "ivf/restful/ranking/hospital/detail.json", call -> {
            JsonObject rank = Routes.find(s.table("hospital_ranks"), "rank_id", call.get("rank_id", ""));
            if (rank == null) {
                throw new ReplacementServer.ApiError(404, "榜单不存在");
            }
            JsonObject out = new JsonObject();
            for (String f : new String[] {"rank_id", "rank_name", "rank_pic"}) {
                out.add(f, rank.get(f));
            }
            JsonArray list = Routes.page(call, rank.getAsJsonArray("hospitals"), h -> true, 20);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getAsJsonObject().addProperty("rank", (call.getInt("page", 1) - 1) * call.getInt("limit", 20) + i + 1);
            }
            out.add("list", list);
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", call.getInt("limit", 20));
            out.addProperty("total_page", (call.count + call.getInt("limit", 20) - 1) / call.getInt("limit", 20));
            return out;
        });
        s.on("GET", "ivf/restful/bbs/thread/digest.json", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("uid", call.uid);
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", 10);
            out.add("list", Routes.page(call, s.table("posts"), p -> p.has("is_essence") && p.get("is_essence").getAsInt() == 1, 10));
            return out;
        });
        s.on("GET", "ivf/restful/polymeric/articles.json", call -> {
            String search = call.get("search", "");
            JsonObject out = new JsonObject();
            out.add("list", Routes.page(call, s.table("articles"), a -> a.get("title").getAsString().contains(search), 10));
            return out;
        });
        s.on("GET", "ivf/restful/experience/list.json", call -> {
            String id = call.get("adapter_id", "");
            JsonObject group = Routes.find(s.table("experience_groups"), "id", id);
            if (group == null) {
                throw new ReplacementServer.ApiError(404, "分类不存在");
            }
            JsonObject out = group.deepCopy();
            out.add("list", Routes.page(call, s.table("posts"), p -> p.has("experience_id") && p.get("experience_id").getAsString().equals(id),
                    call.getInt("size", 10)));
            return out;
        });
    }
}
