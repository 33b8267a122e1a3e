// Stand-in for LeanCloud's cn.leancloud.LCObject (a stored object; kept in the in-process store).
package cn.leancloud;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LCObject {
    private final String className;
    private String objectId;
    private final Map<String, Object> data = new HashMap<>();

    public LCObject(String className) {
        this.className = className;
    }

    /** The object stored under objectId, holding no data yet (a save updates that record). */
    public static LCObject createWithoutData(String className, String objectId) {
        LCObject object = new LCObject(className);
        object.objectId = objectId;
        return object;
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

    /** Stores the object on the io scheduler, then emits it. */
    public Observable<? extends LCObject> saveInBackground() {
        return Observable.fromCallable(() -> {
            save();
            return this;
        }).subscribeOn(Schedulers.io());
    }

    void restore(String objectId, Map<String, Object> values) {
        this.objectId = objectId;
        data.putAll(values);
    }
}
