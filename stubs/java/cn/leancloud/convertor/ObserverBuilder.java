// Stand-in for LeanCloud's cn.leancloud.convertor.ObserverBuilder (turns a callback into an Rx observer).
package cn.leancloud.convertor;

import cn.leancloud.LCException;
import cn.leancloud.LCObject;
import cn.leancloud.callback.FindCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ObserverBuilder {
    private ObserverBuilder() {
    }

    public static <T extends LCObject> Observer<List<T>> buildCollectionObserver(final FindCallback<T> callback) {
        return new Observer<List<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<T> list) {
                callback.internalDone(list, null);
            }

            @Override
            public void onError(Throwable e) {
                callback.internalDone(null, e instanceof LCException ? (LCException) e : new LCException(e));
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
