package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.Host;
import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts each test on the app's host: the stub server up, the device folders linked, no result left from a test before. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() throws Exception {
        // Statics outlive a Robolectric test, so each field the app's polls fill is cleared before
        // the next start.
        MainActivity.countS = "";
        MainActivity.news = "";
        MainActivity.res = "";
        MainActivity.count2 = 0;
        login.res = "";
        SendPostFragment.res = "";
        StubServer.start();
        Host.setUp(RuntimeEnvironment.getApplication());
    }

    /** Waits for the app's polls (java.util.Timer threads) to end, so that none reads the next test's results. */
    @After
    public void settle() throws InterruptedException {
        // java.util.Timer names its threads "Timer-N". The 35 s matches the longest no-server
        // wait, and the result is ignored, so settle never fails a test.
        run(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive() && t.getName().startsWith("Timer-")), 35000);
    }

    static MainActivity startApp() {
        // setup() runs create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static boolean run(BooleanSupplier done, long maxMillis) throws InterruptedException {
        return Host.runUntil(done, maxMillis, false);
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.list);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The click's fragment work is posted to the main looper, so idle runs it before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames while the clock moves on until done, so that a drawer's slide comes to its end. */
    static void frames(Activity activity, BooleanSupplier done) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // At most 40 frames of 20 ms, 800 ms in all; it returns quietly if done never holds, so
        // callers assert afterwards.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Stores a post as gfc does. */
    static void post(String id, String user, String matn, String favs, String cat, String date) {
        database db = new database(RuntimeEnvironment.getApplication());
        db.useable();
        db.open();
        // The shown name becomes "نام " + user, with no image and mood m1.
        db.insertString(id, user, "نام " + user, matn, favs, "", cat, date, "m1");
        db.close();
    }
}
