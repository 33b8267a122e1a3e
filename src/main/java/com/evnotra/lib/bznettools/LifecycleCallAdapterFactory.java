/*
 * Wraps Retrofit's asynchronous RxJava 2 call adapter. Each returned stream first passes through
 * ErrorMappingTransformer with the call and the per-Retrofit error messages. When the lifecycle
 * provider is an Activity or Fragment, the stream then ends at that owner's DESTROY event. Single,
 * Maybe, Completable and Flowable are converted to an Observable for both steps and then back, so
 * service interfaces keep their declared return types.
 */
package com.evnotra.lib.bznettools;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public class LifecycleCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxJavaFactory;
    private final LifecycleProvider lifecycleProvider;
    /**
     * Passed unchanged to ErrorMappingTransformer for every call; its contents are not read here.
     */
    private final Map errorMessages;

    public static CallAdapter.Factory create(LifecycleProvider lifecycleProvider, Map errorMessages) {
        return new LifecycleCallAdapterFactory(lifecycleProvider, errorMessages);
    }

    private LifecycleCallAdapterFactory(LifecycleProvider lifecycleProvider, Map errorMessages) {
        // createAsync makes the delegate run each call with Call.enqueue, so requests do not block
        // the subscribing thread.
        this.rxJavaFactory = RxJava2CallAdapterFactory.createAsync();
        this.lifecycleProvider = lifecycleProvider;
        this.errorMessages = errorMessages;
    }


    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Every return type is handed to the RxJava factory first; this adapter only wraps its
        // result. A type it does not handle gets no adapter here, so Retrofit asks its next factory.
        CallAdapter delegate = rxJavaFactory.get(returnType, annotations, retrofit);
        if (delegate == null) return null;
        return new LifecycleCallAdapter(lifecycleProvider, delegate, errorMessages);
    }

    /**
     * Reports the delegate's responseType, so Retrofit still picks the body converter for the
     * inner type.
     */
    private static class LifecycleCallAdapter implements CallAdapter {
        private final CallAdapter delegate;
        private final LifecycleProvider lifecycleProvider;
        private final Map errorMessages;

        public LifecycleCallAdapter(LifecycleProvider lifecycleProvider, CallAdapter delegate, Map errorMessages) {
            this.delegate = delegate;
            this.lifecycleProvider = lifecycleProvider;
            this.errorMessages = errorMessages;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Object adapt(Call call) {
            // Errors are mapped before the lifecycle binding, so the error mapping applies to
            // every call, bound or not. A Single, Maybe, Completable or Flowable goes through both
            // as an Observable and is given back as its own type.
            Object adapted = delegate.adapt(call);
            Observable adaptedObservable = (adapted instanceof Single ? ((Single) adapted).toObservable()
                    : adapted instanceof Maybe ? ((Maybe) adapted).toObservable()
                    : adapted instanceof Completable ? ((Completable) adapted).toObservable()
                    : adapted instanceof Flowable ? ((Flowable) adapted).toObservable()
                    : (Observable) adapted).compose(new ErrorMappingTransformer(call, errorMessages));
            // A null provider, or one that is neither an Activity nor a Fragment from either
            // library, leaves the stream unbound.
            if (lifecycleProvider != null) {
                if (lifecycleProvider instanceof Activity) {
                    // bindUntilEvent completes the Observable at DESTROY. For a Single, that empty
                    // completion becomes a NoSuchElementException from singleOrError below; a
                    // Maybe simply completes empty.
                    adaptedObservable = adaptedObservable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
                } else if (lifecycleProvider instanceof Fragment || lifecycleProvider instanceof android.app.Fragment) {
                    adaptedObservable = adaptedObservable.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
                }
            }
            // singleOrError, singleElement and ignoreElements restore the original type; a
            // Flowable keeps only the latest item when its consumer lags.
            return adapted instanceof Single ? adaptedObservable.singleOrError()
                    : adapted instanceof Maybe ? adaptedObservable.singleElement()
                    : adapted instanceof Completable ? adaptedObservable.ignoreElements()
                    : adapted instanceof Flowable ? adaptedObservable.toFlowable(BackpressureStrategy.LATEST)
                    : adaptedObservable;
        }


    }

}
