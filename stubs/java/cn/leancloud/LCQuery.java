// Stand-in for LeanCloud's cn.leancloud.LCQuery (queries the in-process store).
package cn.leancloud;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LCQuery<T extends LCObject> {
    private final String className;
    private String inKey;
    private Collection<?> inValues;

    public LCQuery(String className) {
        this.className = className;
    }

    public LCQuery<T> whereContainedIn(String key, Collection<?> values) {
        // Only the last whereContainedIn call counts in this stub, while LeanCloud's LCQuery keeps
        // a separate condition for each key.
        this.inKey = key;
        this.inValues = values;
        return this;
    }

    /** Emits the matching objects once, read when subscribed. */
    public Observable<List<T>> findInBackground() {
        return Observable.fromCallable(this::find);
    }

    @SuppressWarnings("unchecked")
    private List<T> find() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> row : LCStore.findIn(className, inKey, inValues)) {
            LCObject object = LCUser.CLASS_NAME.equals(className) ? new LCUser() : new LCObject(className);
            object.restore(row.getKey(), row.getValue());
            result.add((T) object);
        }
        return result;
    }
}
