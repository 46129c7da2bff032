package com.b.d.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.d.functional.Action;
import com.b.d.functional.Consumer;
import com.b.d.functional.Function;

/**
 * Static helpers that pass a value to a callback, optionally guarded by a check.
 */
public class NullSafe {

    //check Optional.ifPresent()
    public static <T> void acceptIfNotNull(@Nullable T obj, @NonNull Consumer<T> consumer) {
        acceptIf(obj, new Function<T, Boolean>() {
            @Override
            public Boolean apply(T obj) {
                // The consumer runs only for a non-null value; null is silently ignored.
                return obj != null;
            }
        }, consumer);
    }

    public static <T> void acceptIf(T obj, @NonNull Function<T, Boolean> checker, @NonNull Consumer<T> consumer) {
        // The checker returns a boxed Boolean, so a null result throws NullPointerException on
        // unboxing.
        if (checker.apply(obj)) {
            consumer.accept(obj);
        }
    }

    /**
     * Returns the same reference after the side effect, so it can sit inside an expression.
     */
    public static <T> T peek(T obj, @NonNull Consumer<T> consumer) {
        consumer.accept(obj);
        return obj;
    }


    public static <T> void accept(T obj, @NonNull Consumer<T> consumer) {
        consumer.accept(obj);
    }

    public static <T, R> R map(T obj, @NonNull Function<T, R> mapper) {
        return mapper.apply(obj);
    }

    /**
     * Runs an action in a try-catch block and catches all throws so that nothing can be thrown.
     *
     * @param action any action will be run safely if throws.
     */
    public static void runSafely(Action action) {
        // Catches Throwable, Errors included, so the caller never sees a failure; it is only
        // printed.
        try {
            action.run();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
