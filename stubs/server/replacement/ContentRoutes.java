// Stand-in backend: the IVF wiki, drug manual, diet guide, questionnaire, wish pool and mall.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Read from data/content.json: "wiki_categories" + "wiki_items", "medicines", "diet_categories" +
 * "foods" (a "version" of ivf or pregnant each), "bless_goods" (free ones in "bless_free_goods":
 * goods id to the number each user may offer free), "mall_banners", "mall_categories" (kind
 * category or subject), "mall_shop". The birthday the questionnaire starts from is the user's
 * "initial" (served by StartRoutes). Written: questionnaire answers on the user's row, the lamp
 * on the user's row, wishes in "blesses", orders in "pay_orders" (stay unpaid: nothing pays them).
 * A bless with a pid fulfils (还愿) that wish: each lists the other. The altar (iam) shows at each
 * goods' position the latest of that goods the user offered.
 */
final class ContentRoutes {
    private static final String[] QUESTIONS = {"q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8", "q9", "q10", "q11"};

    private ContentRoutes() {
    }

    static void register(ReplacementServer s) {
        wiki(s);
        medicines(s);
        diet(s, "ivf/restful/caneat/", "ivf");
        diet(s, "ivf/restful/others/diet/", "pregnant");
        questionnaire(s);
        bless(s);
        mall(s);
    }

    private static void wiki(ReplacementServer s) {
        s.on("GET", "ivf/restful/pedia/item.json", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : s.table("wiki_categories")) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement i : s.table("wiki_items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (item.get("cat_id").getAsInt() == category.get("cat_id").getAsInt()) {
                        JsonObject cell = item.deepCopy();
                        cell.remove("nodes");
                        items.add(cell);
                    }
                }
                category.add("item_list", items);
                out.add(category);
            }
            return out;
        });
        s.on("GET", "ivf/restful/pedia/itemdetail.json", call -> {
            JsonObject item = Routes.find(s.table("wiki_items"), "item_id", call.get("item_id", ""));
            if (item == null) {
                throw new ReplacementServer.ApiError(404, "词条不存在");
            }
            return item.deepCopy();
        });
    }

    private static void medicines(ReplacementServer s) {
        s.on("GET", "ivf/restful/medicine/list.json", call -> {
            String keyword = call.get("keyword", "");
            JsonArray list = Routes.page(call, s.table("medicines"), m -> m.get("name").getAsString().contains(keyword), 12);
            JsonObject out = new JsonObject();
            int limit = Math.max(1, call.getInt("limit", 12));
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", limit);
            out.addProperty("total_page", (call.count + limit - 1) / limit);
            for (JsonElement m : list) {
                m.getAsJsonObject().remove("description");
            }
            out.add("list", list);
            return out;
        });
        s.on("GET", "ivf/restful/medicine/detail.json", call -> {
            JsonObject medicine = Routes.find(s.table("medicines"), "id", call.get("id", ""));
            if (medicine == null) {
                throw new ReplacementServer.ApiError(404, "药品不存在");
            }
            return medicine.deepCopy();
        });
    }

    /**
     * type 1 filters by keyword and category (0: any); type 0 (最近浏览) lists the foods of the version
     * the user viewed (info.json), the latest first.
     */
    private static void diet(ReplacementServer s, String base, String version) {
        s.on("GET", base + "category.json", call ->
                Routes.page(call, s.table("diet_categories"), c -> c.get("version").getAsString().equals(version), 50));
        s.on("GET", base + "hot.json", call ->
                foods(Routes.page(call, s.table("foods"), f -> isOf(f, version) && f.get("hot").getAsInt() == 1, 20), s));
        s.on("GET", base + "list.json", call -> {
            boolean filter = call.getInt("type", 0) == 1;
            String keyword = call.get("keyword", "");
            int category = call.getInt("category", 0);
            JsonArray recent = new JsonArray();
            for (JsonElement code : filter || call.uid <= 0 ? new JsonArray() : viewed(s, call.uid, version)) {
                recent.add(Routes.find(s.table("foods"), "code", code.getAsString()));
            }
            JsonArray list = Routes.page(call, filter ? s.table("foods") : recent, f -> isOf(f, version) && (!filter
                    || (f.get("title").getAsString().contains(keyword) && (category == 0 || f.get("category").getAsInt() == category))), 10);
            JsonObject out = new JsonObject();
            out.addProperty("count", call.count);
            out.addProperty("page", call.getInt("page", 1));
            out.addProperty("limit", call.getInt("limit", 10));
            out.add("list", foods(list, s));
            return out;
        });
        s.on("GET", base + "info.json", call -> {
            JsonObject food = Routes.find(s.table("foods"), "code", call.get("id", ""));
            if (food == null || !isOf(food, version)) {
                throw new ReplacementServer.ApiError(404, "食物不存在");
            }
            if (call.uid > 0) {
                JsonArray viewed = viewed(s, call.uid, version);
                viewed.remove(food.get("code"));
                JsonArray latestFirst = new JsonArray();
                latestFirst.add(food.get("code"));
                latestFirst.addAll(viewed);
                Accounts.user(s, call.uid).getAsJsonObject("diet_viewed").add(version, latestFirst);
            }
            JsonObject out = food.deepCopy();
            JsonObject category = Routes.find(s.table("diet_categories"), "category_id", food.get("category").getAsString());
            out.addProperty("category", category == null ? "" : category.get("category_name").getAsString());
            return out;
        });
    }

    /** The codes of the foods of version the user viewed, the latest first (kept on the user's row). */
    private static JsonArray viewed(ReplacementServer s, int uid, String version) throws ReplacementServer.ApiError {
        JsonObject user = Accounts.user(s, uid);
        if (!user.has("diet_viewed")) {
            user.add("diet_viewed", new JsonObject());
        }
        JsonObject all = user.getAsJsonObject("diet_viewed");
        if (!all.has(version)) {
            all.add(version, new JsonArray());
        }
        return all.getAsJsonArray(version);
    }

    private static boolean isOf(JsonObject food, String version) {
        return food.get("version").getAsString().equals(version);
    }

    /** List rows: the food without its nodes, its category as category_info. */
    private static JsonArray foods(JsonArray rows, ReplacementServer s) {
        for (JsonElement e : rows) {
            JsonObject food = e.getAsJsonObject();
            food.remove("node_list");
            food.add("category_info", Routes.find(s.table("diet_categories"), "category_id", food.get("category").getAsString()));
            food.remove("category");
        }
        return rows;
    }

    private static void questionnaire(ReplacementServer s) {
        s.on("GET", "ivf/restful/v2/survey/home/questionnaire.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject stored = user.has("questionnaire") ? user.getAsJsonObject("questionnaire") : new JsonObject();
            JsonObject out = new JsonObject();
            for (String q : QUESTIONS) {
                out.addProperty(q, stored.has(q) ? stored.get(q).getAsString() : "");
            }
            return out;
        });
        s.on("POST", "ivf/restful/v2/survey/home/questionnaire.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            if (!"edit".equals(call.get("action"))) {
                throw new ReplacementServer.ApiError(400, "参数错误");
            }
            JsonObject stored = new JsonObject();
            for (String q : QUESTIONS) {
                stored.addProperty(q, call.get(q, ""));
            }
            stored.addProperty("update_time", Routes.now());
            user.add("questionnaire", stored);
            return new JsonObject();
        });
    }

    private static void bless(ReplacementServer s) {
        s.on("GET", "tools/blessv2_index.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            switch (call.get("action", "")) {
                case "iam": {
                    JsonObject out = new JsonObject();
                    out.addProperty("uid", call.uid);
                    out.add("lighting", lamp(user));
                    JsonArray offered = offered(s, call.uid);
                    out.add("goods", offered);
                    JsonArray positions = new JsonArray();
                    for (JsonElement g : s.table("bless_goods")) {
                        JsonObject position = new JsonObject();
                        position.add("position", g.getAsJsonObject().get("position"));
                        position.addProperty("icon", "");  // a slot with nothing offered stays empty
                        for (JsonElement o : offered) {
                            if (o.getAsJsonObject().get("goods_id").equals(g.getAsJsonObject().get("id"))) {
                                position.add("info", o);
                            }
                        }
                        positions.add(position);
                    }
                    out.add("position", positions);
                    return out;
                }
                case "goods": {
                    JsonArray out = new JsonArray();
                    for (JsonElement g : s.table("bless_goods")) {
                        JsonObject goods = g.getAsJsonObject().deepCopy();
                        goods.addProperty("my_num", freeGoods(s, user).get(goods.get("id").getAsString()).getAsInt());
                        goods.remove("position");
                        out.add(goods);
                    }
                    return out;
                }
                case "my_bless_list":
                case "bless_again_list": {
                    boolean mine = call.get("action").equals("my_bless_list");
                    JsonArray list = Routes.page(call, s.table("blesses"),
                            b -> mine ? b.get("uid").getAsInt() == call.uid && b.get("pid").getAsInt() == 0 : b.get("pid").getAsInt() > 0, 10);
                    JsonObject out = new JsonObject();
                    out.addProperty("page", call.getInt("page", 1));
                    out.addProperty("count", call.count);
                    out.addProperty("limit", 10);
                    out.add("list", list);
                    return out;
                }
                default:
                    throw new ReplacementServer.ApiError(400, "参数错误");
            }
        });
        s.on("POST", "tools/blesslighting.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject lamp = lamp(user);
            // The free lamp burns a day; lit again before it goes out, it keeps its times.
            if (lamp.get("lighting_due_time").getAsLong() <= Routes.now()) {
                lamp.addProperty("lighting_start_time", Routes.now());
                lamp.addProperty("lighting_due_time", Routes.now() + 86400);
                user.add("lamp", lamp);
            }
            JsonObject out = new JsonObject();
            out.addProperty("uid", call.uid);
            out.add("lighting_due_time", lamp.get("lighting_due_time"));
            out.add("lighting_start_time", lamp.get("lighting_start_time"));
            return out;
        });
        s.on("POST", "tools/blessv2_index.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            if ("close".equals(call.get("action"))) {
                JsonObject order = Routes.find(s.table("pay_orders"), "project_order_id", call.get("id", ""));
                if (order == null || order.get("uid").getAsInt() != call.uid) {
                    throw new ReplacementServer.ApiError(404, "订单不存在");
                }
                if ("unpaid".equals(order.get("status").getAsString())) {
                    order.addProperty("status", "closed");
                }
                return new JsonObject();
            }
            if (!"bless".equals(call.get("action"))) {
                throw new ReplacementServer.ApiError(400, "参数错误");
            }
            JsonObject wish = Routes.find(s.table("blesses"), "id", String.valueOf(call.getInt("pid", 0)));
            if (call.getInt("pid", 0) > 0 && wish == null) {
                throw new ReplacementServer.ApiError(404, "心愿不存在");
            }
            // Only goods the user still has free are offered without paying.
            JsonObject free = freeGoods(s, user);
            JsonArray goods = new JsonArray();
            String arr = call.get("good_arr", "");
            if (!arr.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(arr).getAsJsonObject().entrySet()) {
                    if (!free.has(e.getKey()) || free.get(e.getKey()).getAsInt() < e.getValue().getAsInt()) {
                        throw new ReplacementServer.ApiError(6000, "免费供品已用完");
                    }
                }
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(arr).getAsJsonObject().entrySet()) {
                    free.addProperty(e.getKey(), free.get(e.getKey()).getAsInt() - e.getValue().getAsInt());
                    JsonObject g = Routes.find(s.table("bless_goods"), "id", e.getKey()).deepCopy();
                    g.addProperty("count", e.getValue().getAsInt());
                    g.addProperty("my_num", 0);
                    goods.add(g);
                }
            }
            JsonObject bless = new JsonObject();
            bless.addProperty("id", s.nextId("blesses"));
            bless.addProperty("pid", call.getInt("pid", 0));
            bless.addProperty("uid", call.uid);
            bless.add("username", user.get("username"));
            bless.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            bless.addProperty("content", call.get("content", ""));
            bless.add("goods_data", goods);
            bless.addProperty("create_time", Routes.now());
            bless.add("child_bless_list", new JsonArray());
            bless.add("parent_bless_list", new JsonArray());
            if (wish != null) {
                bless.getAsJsonArray("parent_bless_list").add(brief(wish));
                wish.getAsJsonArray("child_bless_list").add(brief(bless));
            }
            s.table("blesses").add(bless);
            return bless.deepCopy();
        });
        s.on("POST", "pay/restful/pay/unifiedpay.json", call -> {
            call.requireUser();
            JsonObject order = new JsonObject();
            order.addProperty("uid", call.uid);
            order.addProperty("project_order_id", String.valueOf(s.nextId("pay_orders")));
            order.addProperty("logid", String.valueOf(s.nextId("pay_logs")));
            Routes.copy(call, order, "project_code", "pay_type", "amount", "app_code", "order_id");
            order.addProperty("case_params", call.get("case_params", ""));
            order.addProperty("status", "unpaid");
            order.addProperty("create_time", Routes.now());
            s.table("pay_orders").add(order);
            JsonObject out = new JsonObject();
            out.add("logid", order.get("logid"));
            out.add("project_order_id", order.get("project_order_id"));
            out.addProperty("order_info", "project_order_id=" + order.get("project_order_id").getAsString());
            out.addProperty("prepayid", "pre" + order.get("project_order_id").getAsString());
            return out;
        });
    }

    /** A bless without its lists of replies and wishes. */
    private static JsonObject brief(JsonObject bless) {
        JsonObject out = bless.deepCopy();
        out.remove("child_bless_list");
        out.remove("parent_bless_list");
        return out;
    }

    /** Every goods the user offered with a bless, in the order offered, as the altar lists them. */
    private static JsonArray offered(ReplacementServer s, int uid) {
        JsonArray out = new JsonArray();
        JsonArray blesses = s.table("blesses");
        synchronized (blesses) {
            for (JsonElement b : blesses) {
                JsonObject bless = b.getAsJsonObject();
                for (JsonElement g : bless.get("uid").getAsInt() == uid ? bless.getAsJsonArray("goods_data") : new JsonArray()) {
                    JsonObject goods = g.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", out.size() + 1);
                    item.add("list_id", bless.get("id"));
                    item.add("goods_id", goods.get("id"));
                    item.add("goods_title", goods.get("title"));
                    item.add("goods_icon", goods.get("icon"));
                    item.addProperty("expiration_time", 0);
                    item.add("price", goods.get("price"));
                    item.add("count", goods.get("count"));
                    item.add("create_time", bless.get("create_time"));
                    JsonArray at = new JsonArray();
                    at.add(goods.get("position"));
                    item.add("goods_position", at);
                    out.add(item);
                }
            }
        }
        return out;
    }

    private static JsonObject lamp(JsonObject user) {
        if (user.has("lamp")) {
            return user.getAsJsonObject("lamp").deepCopy();
        }
        JsonObject lamp = new JsonObject();
        lamp.addProperty("id", 0);
        lamp.addProperty("content", "");
        lamp.add("goods_data", new JsonArray());
        lamp.addProperty("pay_time", 0);
        lamp.addProperty("create_time", 0);
        lamp.addProperty("lighting_due_time", 0);
        lamp.addProperty("lighting_start_time", 0);
        return lamp;
    }

    /** The goods the user may still offer free (goods id to number), from "bless_free_goods". */
    private static JsonObject freeGoods(ReplacementServer s, JsonObject user) {
        if (!user.has("free_goods")) {
            JsonObject free = new JsonObject();
            for (JsonElement g : s.table("bless_goods")) {
                String id = g.getAsJsonObject().get("id").getAsString();
                JsonElement n = s.object("bless_free_goods").get(id);
                free.addProperty(id, n == null ? 0 : n.getAsInt());
            }
            user.add("free_goods", free);
        }
        return user.getAsJsonObject("free_goods");
    }

    private static void mall(ReplacementServer s) {
        s.on("GET", "ivf/restful/mall/index.json", call -> {
            JsonObject out = new JsonObject();
            JsonArray shop = s.table("mall_shop");
            if (shop.size() > 0) {
                out.add("shop_setting", shop.get(0).deepCopy());
            }
            out.add("banner_list", s.table("mall_banners").deepCopy());
            JsonArray categories = new JsonArray();
            JsonArray subjects = new JsonArray();
            for (JsonElement c : s.table("mall_categories")) {
                JsonObject row = c.getAsJsonObject().deepCopy();
                String kind = row.remove("kind").getAsString();
                (kind.equals("subject") ? subjects : categories).add(row);
            }
            out.add("category_list", categories);
            out.add("subject_list", subjects);
            return out;
        });
    }
}
