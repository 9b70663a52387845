package testsupport;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps library statics between tests but drops the main looper's queue: ButterKnife's
 * click debounce stays off when a test ends before its re-enable post runs, and FileProvider keeps
 * the roots of an earlier test's storage folders. Tests call reset() first.
 */
public final class Sandbox {

    public static void reset() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
