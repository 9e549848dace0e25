package libs.utils;

import android.os.Looper;
import android.util.Log;

/**
 * An utility class for common precondition checkings. Make it useful when
 * refactoring/debugging code.
 */
public class Preconditions {

    /** The Constant LOG_TAG. */
    private static final String LOG_TAG = Preconditions.class.getSimpleName();

    /**
     * Check a reference is not null, outputs error log if it is null.
     *
     * @param <T>       Type of object
     * @param reference The reference to check
     * @return Checked reference, for chain-checking objects properties
     * HINT: obj.startUp(checkNotNull(getAppContext())
     */
    public static <T> T checkNotNull(T reference) {
        // Only logs. The reference is returned unchanged, so a null still reaches the caller.
        if (reference == null) {
            Log.e(LOG_TAG, "Null reference found");
        }
        // Returning the argument lets the check wrap a call's argument in place.
        return reference;
    }

    /**
     * Check a reference is not null, outputs error log if it is null.
     *
     * @param <T>       Type of object
     * @param reference The reference to check
     * @param message   The message on output if this reference is null.
     * @return Checked reference, for chain-checking objects properties
     * HINT: obj.startUp(checkNotNull(reference, "Startup fail")
     */
    public static <T> T checkNotNull(T reference, String message) {
        // Uses this class's own tag. The three-argument overload lets callers pick one.
        return checkNotNull(reference, LOG_TAG, message);
    }

    /**
     * Check a reference is not null, outputs error log if it is null.
     *
     * @param <T>       Type of object
     * @param reference The reference to check
     * @param tag       The tag for this check.
     * @param message   The message on output if this reference is null.
     * @return Checked reference, for chain-checking objects properties
     * HINT: obj.startUp(checkNotNull(getAppContext(), "objName", "Startup fail")
     */
    public static <T> T checkNotNull(T reference, String tag, String message) {
        // Same rule as above: logs under the given tag and never throws.
        if (reference == null) {
            Log.e(tag, message);
        }
        return reference;
    }

    /**
     * Check a condition, if false outputs error log
     *
     * @param cond    the condition
     * @param tag     the tag
     * @param message the message
     * @return the boolean
     * HINT: obj.ensureRep(checkCondition(someInt &gt; 0, "myFunction", "someInt greater zero")
     */
    public static boolean checkCondition(boolean cond, String tag, String message) {
        // The tag parameter is not used. Only the message is logged, under this class's tag.
        if (!cond) {
            Log.e(LOG_TAG, message);
        }
        // Returns cond unchanged, so the check can sit inside an if or an argument.
        return cond;
    }

    /**
     * Throws if not called on the application's main thread.
     */
    public static void checkMainThread() {
        // A thread without a looper has a null myLooper, so it fails this test too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in applications main thread");
        }
    }
}
