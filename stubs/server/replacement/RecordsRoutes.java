// Stand-in backend: the records area's paid features (the HCG trend's price) and treatment cycles.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * GET pay/feature_info.json?module=X answers the stored row of "pay_features" whose fn_id is X.
 * Whether a user holds a feature is read from the user's own row (fn_un), never set here.
 * Cycles: the user's row keeps "cycles" (cycle number to its init info: hospital and cases); a
 * user without it starts from the row's "init" (the first cycle). Posting cycle 0 enters a new
 * cycle, which becomes the user's user_cycle and show_cycle. Hospitals come from the "hospitals"
 * table (districts are their cities). Weekly changes: rows of "weekly_changes" by week; daily tips:
 * rows of "daily_tips" by day. Egg and embryo counts: the user's row keeps "cycle_info" (cycle
 * number to ovum_num and embryo_num), answered as zeros where none is stored. A user's account book (cost/details.json?uid, open to anyone with
 * the link) lists the Cost records that user synced for the asked cycle (else the user's current).
 */
final class RecordsRoutes {
    private RecordsRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/pay/feature_info.json", call -> {
            call.requireUser();
            JsonObject feature = Routes.find(s.table("pay_features"), "fn_id", call.get("module", ""));
            if (feature == null) {
                throw new ReplacementServer.ApiError(404, "功能不存在");
            }
            return feature.deepCopy();
        });
        s.on("GET", "ivf/restful/period/init.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            int cycle = call.getInt("cycle", 1);
            JsonElement stored = cycles(user).get(String.valueOf(cycle));
            JsonObject init = stored == null ? new JsonObject() : stored.getAsJsonObject().deepCopy();
            if (!init.has("hospital_id")) {
                // -1: no hospital chosen yet (a new cycle, or a stage in treatment); a user who
                // answered 还未试管 (stage 0) needs none, so her cycle is 0, 其他医院.
                JsonElement stage = user.has("initial") ? user.getAsJsonObject("initial").get("stage") : null;
                boolean notInTreatment = cycle != 0 && stage != null && stage.getAsInt() == 0;
                init.addProperty("hospital_id", notInTreatment ? 0 : -1);
                if (notInTreatment) {
                    init.addProperty("hospital_name", "其他医院");
                }
            }
            init.addProperty("uid", call.uid);
            init.addProperty("cycle", cycle);
            return init;
        });
        s.on("POST", "ivf/restful/period/init.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject cycles = cycles(user);
            int cycle = call.getInt("cycle", 0);
            if (cycle == 0) {
                cycle = last(cycles) + 1;
            }
            JsonObject init = cycles.has(String.valueOf(cycle)) ? cycles.getAsJsonObject(String.valueOf(cycle)) : new JsonObject();
            Routes.copy(call, init, "hospital_id", "man_sperm", "uterus_case", "ovary_case", "tubal_case", "other_case");
            JsonObject hospital = Routes.find(s.table("hospitals"), "id", call.get("hospital_id", ""));
            init.addProperty("hospital_name", hospital != null ? hospital.get("name").getAsString()
                    : "0".equals(call.get("hospital_id")) ? "其他医院" : "");
            init.addProperty("cycle", cycle);
            cycles.add(String.valueOf(cycle), init);
            if (cycle > user.get("user_cycle").getAsInt()) {
                user.addProperty("user_cycle", cycle);
                user.addProperty("show_cycle", cycle);
            }
            JsonObject out = init.deepCopy();
            out.addProperty("uid", call.uid);
            return out;
        });
        s.on("GET", "ivf/restful/user/cycleinfo.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            int cycle = call.getInt("cycle", shownCycle(user));
            JsonObject out = new JsonObject();
            out.addProperty("cycle", cycle);
            out.addProperty("ovum_num", 0);
            out.addProperty("embryo_num", 0);
            JsonElement stored = user.has("cycle_info") ? user.getAsJsonObject("cycle_info").get(String.valueOf(cycle)) : null;
            if (stored != null) {
                stored.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue().deepCopy()));
            }
            return out;
        });
        s.on("POST", "ivf/restful/user/cycleinfo.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            if (!user.has("cycle_info")) {
                user.add("cycle_info", new JsonObject());
            }
            int cycle = call.getInt("cycle", shownCycle(user));
            JsonObject info = new JsonObject();
            info.addProperty("cycle", cycle);
            Routes.copy(call, info, "ovum_num", "embryo_num");
            user.getAsJsonObject("cycle_info").add(String.valueOf(cycle), info);
            return info.deepCopy();
        });
        s.on("GET", "ivf/restful/user/cycle.json", call -> {
            JsonArray out = new JsonArray();
            for (String cycle : numbered(cycles(Accounts.user(s, call.requireUser()))).values()) {
                JsonObject row = new JsonObject();
                row.addProperty("cycle", Integer.parseInt(cycle));
                out.add(row);
            }
            return out;
        });
        s.on("DELETE", "ivf/restful/user/cycle.json", call -> {
            JsonObject user = Accounts.user(s, call.requireUser());
            JsonObject cycles = cycles(user);
            String cycle = call.get("cycle", "");
            if (!cycles.has(cycle)) {
                throw new ReplacementServer.ApiError(404, "周期不存在");
            }
            if (cycles.size() == 1) {
                throw new ReplacementServer.ApiError(403, "只有一个周期，不可删除");
            }
            cycles.remove(cycle);
            user.addProperty("user_cycle", last(cycles));
            if (cycle.equals(user.get("show_cycle").getAsString())) {
                user.addProperty("show_cycle", last(cycles));
            }
            return new JsonObject();
        });
        s.on("GET", "ivf/restful/others/tips/weeklychange.json", call -> {
            JsonObject change = Routes.find(s.table("weekly_changes"), "week", call.get("week", ""));
            if (change == null) {
                throw new ReplacementServer.ApiError(404, "暂无本周变化");
            }
            return change.deepCopy();
        });
        s.on("GET", "ivf/restful/others/tips/dailytips.json", call -> {
            // A row serves its days from "day" to "last_day" (or its day alone), answered as the asked day's.
            int day = call.getInt("day", 0);
            JsonArray table = s.table("daily_tips");
            synchronized (table) {
                for (JsonElement row : table) {
                    JsonObject tips = row.getAsJsonObject();
                    int first = tips.get("day").getAsInt();
                    if (first <= day && day <= (tips.has("last_day") ? tips.get("last_day").getAsInt() : first)) {
                        JsonObject out = tips.deepCopy();
                        out.remove("last_day");
                        out.addProperty("day", day);
                        return out;
                    }
                }
            }
            throw new ReplacementServer.ApiError(404, "暂无当天贴士");
        });
        s.on("GET", "ivf/restful/cost/details.json", call -> {
            JsonObject owner = Accounts.user(s, call.getInt("uid", 0));
            int current = shownCycle(owner);
            int cycle = call.getInt("cycle", current);
            JsonArray record = new JsonArray();
            java.util.TreeSet<Integer> cycles = new java.util.TreeSet<>(java.util.List.of(current));
            for (JsonObject cost : costs(s, owner)) {
                cycles.add(cost.get("cycle").getAsInt());
                if (cost.get("cycle").getAsInt() == cycle) {
                    record.add(cost.deepCopy());
                }
            }
            JsonObject out = new JsonObject();
            out.add("username", owner.get("username"));
            out.add("avatar", owner.get("avatar"));
            out.addProperty("cur_cycle", cycle);
            JsonArray list = new JsonArray();
            cycles.forEach(list::add);
            out.add("cycle", list);
            out.add("record", record);
            return out;
        });
        s.on("GET", "ivf/restful/hospital/list.json", call -> {
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            JsonArray hospitals = s.table("hospitals");
            synchronized (hospitals) {
                for (JsonElement row : hospitals) {
                    list.add(brief(row.getAsJsonObject()));
                }
            }
            out.addProperty("version", list.size());
            out.addProperty("count", list.size());
            out.add("list", list);
            return out;
        });
        s.on("GET", "ivf/restful/hospital/District.json", call -> {
            Map<Integer, String> cities = new TreeMap<>();
            JsonArray hospitals = s.table("hospitals");
            synchronized (hospitals) {
                for (JsonElement row : hospitals) {
                    JsonObject h = row.getAsJsonObject();
                    cities.put(h.get("city_code").getAsInt(), h.get("city_name").getAsString());
                }
            }
            JsonArray out = new JsonArray();
            cities.forEach((id, name) -> {
                JsonObject district = new JsonObject();
                district.addProperty("id", id);
                district.addProperty("name", name);
                out.add(district);
            });
            return out;
        });
        s.on("GET", "ivf/restful/hospital/hospital.json", call -> {
            String district = call.get("district");
            JsonArray list = new JsonArray();
            for (JsonElement row : Routes.page(call, s.table("hospitals"),
                    h -> district == null || h.get("city_code").getAsString().equals(district), 20)) {
                list.add(brief(row.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            // The stored hospitals carry no position, so "near" lists them all.
            out.add(district == null && call.get("location") != null ? "location" : "list", list);
            return out;
        });
    }

    /** The user's cycles (number to init info), started from the row's "init" when absent. */
    private static JsonObject cycles(JsonObject user) {
        if (!user.has("cycles")) {
            JsonObject cycles = new JsonObject();
            if (user.has("init")) {
                JsonObject init = user.getAsJsonObject("init");
                cycles.add(init.has("cycle") ? init.get("cycle").getAsString() : "1", init.deepCopy());
            }
            user.add("cycles", cycles);
        }
        if (!user.has("user_cycle")) {
            user.addProperty("user_cycle", 0);
        }
        return user.getAsJsonObject("cycles");
    }

    private static TreeMap<Integer, String> numbered(JsonObject cycles) {
        TreeMap<Integer, String> out = new TreeMap<>();
        cycles.keySet().forEach(k -> out.put(Integer.parseInt(k), k));
        return out;
    }

    private static int last(JsonObject cycles) {
        return cycles.size() == 0 ? 0 : numbered(cycles).lastKey();
    }

    private static JsonObject brief(JsonObject hospital) {
        JsonObject out = new JsonObject();
        out.addProperty("id", hospital.get("id").getAsInt());
        out.addProperty("name", hospital.get("name").getAsString());
        out.addProperty("sort", hospital.has("sort") ? hospital.get("sort").getAsInt() : 0);
        return out;
    }

    /** The cycle a user's records show (the cost book's, unless another is asked for). */
    static int shownCycle(JsonObject user) {
        return user.has("show_cycle") ? user.get("show_cycle").getAsInt() : 1;
    }

    /** The Cost records a user synced and did not delete, of every cycle. */
    static java.util.List<JsonObject> costs(ReplacementServer s, JsonObject user) {
        JsonObject synced = s.object("records").getAsJsonObject(user.get("uid").getAsString());
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (synced != null && synced.has("Cost")) {
            for (Map.Entry<String, JsonElement> e : synced.getAsJsonObject("Cost").entrySet()) {
                JsonObject cost = e.getValue().getAsJsonObject();
                if (!cost.has("is_deleted") || cost.get("is_deleted").getAsInt() != 1) {
                    out.add(cost);
                }
            }
        }
        return out;
    }
}
