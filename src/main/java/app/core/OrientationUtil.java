package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.text.NumberFormat;
import java.util.concurrent.Executor;

/**
 * Display helpers (metrics, tablet check, the instant widgets draw), number formatting, and
 * composition of background results.
 */
public final class OrientationUtil {
    public static final OrientationUtil INSTANCE = new OrientationUtil();

    public static OrientationUtil getInstance() {
        return INSTANCE;
    }

    /** The present instant, which the home-screen widgets show. */
    public final BodyContext getLocation() {
        return BodyContext.fromMillis(System.currentTimeMillis(), false);
    }

    /** A number as the user's locale writes it; any other value as its text. */
    public final String format(Object value) {
        if (value instanceof Number) {
            return NumberFormat.getInstance().format(value);
        }
        return String.valueOf(value);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** A large screen (600 dp and wider on the short side). */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** An already finished result. */
    public static FutureConverter immediate(Object value) {
        return new FutureConverter(Futures.immediateFuture(value));
    }

    /** Ad signals as a finished result. */
    public static FutureConverter wrap(Object signals) {
        return immediate(signals);
    }

    /** The result of applying function to the value of input, on executor. */
    public static FutureConverter transform(FutureValue input, Object function, Executor executor) {
        java.util.function.Function f = (java.util.function.Function) function;
        return new FutureConverter(Futures.transform(FutureConverter.from(input).delegate, f::apply, executor(executor)));
    }

    /** Like transform, with a function that returns a further result to wait for. */
    public static FutureConverter transformAsync(FutureValue input, Object function, Executor executor) {
        java.util.function.Function f = (java.util.function.Function) function;
        AsyncFunction async = value -> FutureConverter.from((FutureValue) f.apply(value)).delegate;
        return new FutureConverter(Futures.transformAsync(FutureConverter.from(input).delegate, async, executor(executor)));
    }

    /** The input's result, or the fallback's answer to a failure of the given type. */
    public static FutureConverter catching(FutureValue input, Class errorType, Object fallback, Executor executor) {
        java.util.function.Function f = (java.util.function.Function) fallback;
        return new FutureConverter(Futures.catching(FutureConverter.from(input).delegate, errorType, f::apply, executor(executor)));
    }

    private static Executor executor(Executor executor) {
        return executor != null ? executor : MoreExecutors.directExecutor();
    }
}
