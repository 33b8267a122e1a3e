// Part of the LeanCloud storage stand-in: the in-process table store behind LCObject and LCQuery.
package cn.leancloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Rows per class name, each a copy of the object's data keyed by objectId. */
final class LCStore {
    private static final Map<String, LinkedHashMap<String, Map<String, Object>>> TABLES = new HashMap<>();

    private LCStore() {
    }

    static synchronized String save(String className, String objectId, Map<String, Object> data) {
        String id = objectId != null ? objectId : UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        TABLES.computeIfAbsent(className, k -> new LinkedHashMap<>()).put(id, new HashMap<>(data));
        return id;
    }

    /** Rows whose value under key is one of values, in insertion order. */
    static synchronized List<Map.Entry<String, Map<String, Object>>> findIn(String className, String key, Collection<?> values) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> table = TABLES.get(className);
        if (table == null) {
            return result;
        }
        for (Map.Entry<String, Map<String, Object>> row : table.entrySet()) {
            if (key == null || values.contains(row.getValue().get(key))) {
                result.add(new java.util.AbstractMap.SimpleEntry<>(row.getKey(), new HashMap<>(row.getValue())));
            }
        }
        return result;
    }
}
