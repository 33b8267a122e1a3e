// Stand-in for the data-binding runtime's ObservableField (androidx.databinding runtime, not served): a value that notifies when it changes.
package androidx.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
