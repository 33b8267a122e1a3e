// Stand-in for LeanCloud's cn.leancloud.callback.LCCallback (a result-or-error callback).
package cn.leancloud.callback;

import cn.leancloud.LCException;

public abstract class LCCallback<T> {
    public void internalDone(T result, LCException e) {
        internalDone0(result, e);
    }

    protected abstract void internalDone0(T result, LCException e);
}
