package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Test helper: the web-service stand-in in-process, and waiting on the paused main looper. */
public final class Web {

    private static String host;

    private Web() {
    }

    /** Starts the stand-in server once on a free port and points the app at it (webservice.host). */
    public static synchronized String start() {
        if (host == null) {
            host = "http://127.0.0.1:" + StandInServer.start(0);
        }
        System.setProperty("webservice.host", host);
        return host;
    }

    /** Idles the main looper, with short sleeps between, until the condition holds or the timeout passes. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
