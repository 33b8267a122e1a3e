package async;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;

/**
 * Background work that yields at most one value: the emitter calls onSuccess with it, or only
 * onComplete when there is none.
 */
public final class AsyncHelper {

    private AsyncHelper() {
    }

    public static <T> Maybe<T> create(MaybeOnSubscribe<T> source) {
        return Maybe.create(source);
    }
}
