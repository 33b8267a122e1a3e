// Stand-in backend: the records sync (user/sync.json).
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Each user's records are kept per module, keyed by id_date. An upload stores each record with
 * sync_time = now and echoes {module, record:{id_date, sync_time}}; a download returns every
 * module's records (of the modules named in module, joined by '|') newer than the given sync_time,
 * and pulltime = now.
 */
final class SyncRoutes {
    static final String[] MODULES = {"BScan", "Embryo", "Hormone", "Hysteroscope", "ItemTime", "Medicate",
            "OvarianReserve", "Radiography", "RestReport", "Semen", "Thyroid", "DrugRecords", "Tocolysis", "Cost"};

    private SyncRoutes() {
    }

    static void register(ReplacementServer s) {
        s.on("GET", "ivf/restful/user/sync.json", call -> {
            JsonObject records = records(s, call.requireUser());
            long since = call.getInt("sync_time", 0);
            String only = call.get("module");
            JsonObject out = new JsonObject();
            for (String module : MODULES) {
                JsonArray list = new JsonArray();
                if (only == null || only.isEmpty() || java.util.Arrays.asList(only.split("\\|")).contains(module)) {
                    for (JsonElement record : records.has(module) ? records.getAsJsonObject(module).entrySet().stream()
                            .map(java.util.Map.Entry::getValue).toList() : java.util.List.<JsonElement>of()) {
                        if (record.getAsJsonObject().get("sync_time").getAsLong() > since) {
                            list.add(record);
                        }
                    }
                }
                out.add(module, list);
            }
            out.addProperty("pulltime", Routes.now());
            return out;
        });
        s.on("POST", "ivf/restful/user/sync.json", call -> {
            JsonObject records = records(s, call.requireUser());
            JsonArray echoed = new JsonArray();
            long now = Routes.now();
            for (JsonElement item : JsonParser.parseString(call.get("param", "[]")).getAsJsonArray()) {
                JsonObject entry = item.getAsJsonObject();
                String module = entry.get("module").getAsString();
                JsonObject record = entry.getAsJsonObject("record");
                record.addProperty("sync_time", now);
                record.remove("id");
                record.remove("sync_status");
                if (!records.has(module)) {
                    records.add(module, new JsonObject());
                }
                records.getAsJsonObject(module).add(record.get("id_date").getAsString(), record);
                JsonObject key = new JsonObject();
                key.add("id_date", record.get("id_date"));
                key.addProperty("sync_time", now);
                JsonObject echo = new JsonObject();
                echo.addProperty("module", module);
                echo.add("record", key);
                echoed.add(echo);
            }
            return echoed;
        });
    }

    private static JsonObject records(ReplacementServer s, int uid) {
        JsonObject all = s.object("records");
        String key = String.valueOf(uid);
        if (!all.has(key)) {
            all.add(key, new JsonObject());
        }
        return all.getAsJsonObject(key);
    }
}
