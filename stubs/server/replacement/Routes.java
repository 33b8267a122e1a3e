// Stand-in backend: the route classes of each area and the helpers they share.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Registers every area's routes; small helpers over the stored tables. */
final class Routes {
    private Routes() {
    }

    static void registerAll(ReplacementServer server) {
        Accounts.register(server);
        FileStore.register(server);
        StartRoutes.register(server);
        SyncRoutes.register(server);
        CommunityRoutes.register(server);
        HospitalRoutes.register(server);
        ContentRoutes.register(server);
        RecordsRoutes.register(server);
        Community2Routes.register(server);
        MediaRoutes.register(server);
        AccountRoutes.register(server);
    }

    /** The first row of table whose field equals value, or null. */
    static JsonObject find(JsonArray table, String field, String value) {
        synchronized (table) {
            for (JsonElement row : table) {
                JsonElement v = row.getAsJsonObject().get(field);
                if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                    return row.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The rows that pass, page by page (page, or pIndex as some screens send it, from 1;
     * limit, page_size or pSize rows); call.count is set to the number that pass.
     */
    static JsonArray page(ReplacementServer.Call call, JsonArray table, Predicate<JsonObject> filter, int defaultLimit) {
        int page = Math.max(1, call.getInt("page", call.getInt("pIndex", 1)));
        int limit = Math.max(1, call.getInt("limit", call.getInt("page_size", call.getInt("pSize", defaultLimit))));
        JsonArray out = new JsonArray();
        int passed = 0;
        synchronized (table) {
            for (JsonElement row : table) {
                if (!filter.test(row.getAsJsonObject())) {
                    continue;
                }
                if (passed >= (page - 1) * limit && passed < page * limit) {
                    out.add(row.deepCopy());
                }
                passed++;
            }
        }
        call.count = passed;
        return out;
    }

    /** The table's rows in the order given, copied under the table's lock. */
    static JsonArray sorted(JsonArray table, Comparator<JsonElement> order) {
        List<JsonElement> rows;
        synchronized (table) {
            rows = new ArrayList<>(table.asList());
        }
        rows.sort(order);
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** Rows with the largest number in field first; a row without it counts as 0. */
    static Comparator<JsonElement> largestFirst(String field) {
        return Comparator.comparingLong((JsonElement row) -> {
            JsonElement v = row.getAsJsonObject().get(field);
            return v == null || v.isJsonNull() ? 0 : -v.getAsLong();
        });
    }

    /** The table's rows, the newest dateline first (the home feed, a topic's and a user's posts). */
    static JsonArray newestFirst(JsonArray table) {
        return sorted(table, largestFirst("dateline"));
    }

    /** Copies the call's parameters named in fields into row, as numbers where they parse. */
    static void copy(ReplacementServer.Call call, JsonObject row, String... fields) {
        for (String field : fields) {
            String value = call.get(field);
            if (value == null) {
                continue;
            }
            try {
                row.addProperty(field, Long.parseLong(value.trim()));
            } catch (NumberFormatException e) {
                row.addProperty(field, value);
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
