// Stand-in for LeanCloud's cn.leancloud.callback.FindCallback (result of a query).
package cn.leancloud.callback;

import cn.leancloud.LCException;
import cn.leancloud.LCObject;

import java.util.List;

public abstract class FindCallback<T extends LCObject> extends LCCallback<List<T>> {
    public abstract void done(List<T> list, LCException e);

    @Override
    protected void internalDone0(List<T> list, LCException e) {
        done(list, e);
    }
}
