package async;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Runs a piece of work as a Completable, on the scheduler the caller picks with subscribeOn.
 */
public final class AsyncTaskHelper {

    private Completable completable;

    private AsyncTaskHelper(Completable completable) {
        this.completable = completable;
    }

    public static Completable fromAction(Action action) {
        return Completable.fromAction(action);
    }

    /**
     * Builder form: create(action).subscribeOn(scheduler).start().
     */
    public static AsyncTaskHelper create(Action action) {
        return new AsyncTaskHelper(Completable.fromAction(action));
    }

    public AsyncTaskHelper subscribeOn(Scheduler scheduler) {
        completable = completable.subscribeOn(scheduler);
        return this;
    }

    public Disposable start() {
        return completable.subscribe();
    }
}
