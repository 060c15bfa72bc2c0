/*
 * Shared base for Mine-page tests. startMain builds MainActivity through Robolectric's full
 * lifecycle and stores it in main, which page then searches, so startMain must run first. await
 * polls a condition while advancing the main looper, so work that posts back to the UI can finish.
 */
package app.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorderia.owplus.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens MainActivity and finds its two pages. */
abstract class MinePageTestBase {
    MainActivity main;

    MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    <T extends Fragment> T page(Class<T> type) {
        // Returns the first attached fragment of the requested type; isInstance also matches
        // subclasses.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 20 ms real sleep plus 20 ms of looper time, about six
        // seconds, and stops as soon as the condition holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
