// Stand-in for LeanCloud's cn.leancloud.LCObject (a stored object; kept in the in-process store).
package cn.leancloud;

import java.util.HashMap;
import java.util.Map;

public class LCObject {
    private final String className;
    private String objectId;
    private final Map<String, Object> data = new HashMap<>();

    public LCObject(String className) {
        this.className = className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    /** Stores the object (a new one gets its objectId). */
    public void save() {
        objectId = LCStore.save(className, objectId, data);
    }

    void restore(String objectId, Map<String, Object> values) {
        this.objectId = objectId;
        data.putAll(values);
    }
}
