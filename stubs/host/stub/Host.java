// Stands in for the device that hosts the app under Robolectric: starts the stub server, lays out
// the device's folders and lets time pass on the main thread.
package stub;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    /**
     * On a device the working folder is "/", so database.java's relative path names the app's own
     * database folder; here the working folder's data/data/ir.aminb.hamraheman/databases is made a
     * link to it.
     */
    public static void setUp(Context context) throws Exception {
        StubServer.start();
        File dbDir = context.getDatabasePath("database").getParentFile();
        dbDir.mkdirs();
        Path link = Path.of("data/data/ir.aminb.hamraheman/databases");
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dbDir.toPath().toAbsolutePath());
    }

    /**
     * Runs the main looper while real time passes (the app's polls use java.util.Timer) until done
     * or maxMillis; with clock, the main looper's clock goes along, so delayed posts come due too.
     */
    public static boolean runUntil(BooleanSupplier done, long maxMillis, boolean clock) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        return done.getAsBoolean();
    }
}
