/*
 * Drives the login screen, opened from drawer item 4, through its answers: an empty password, an
 * unknown user, a wrong password and a correct one that opens the user's profile. Further tests
 * check that a remembered user goes straight to the profile, and what happens with StubServer
 * stopped. Each test types into the two fields and clicks login. Answers that depend on the server
 * arrive later, so those checks wait through run instead of asserting at once.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * The profile replaces the login form inside the shown fragment's child container
     * fragment_place, not in frame_container, so it is looked up here.
     */
    static Fragment place(MainActivity activity) {
        return shown(activity).getChildFragmentManager().findFragmentById(R.id.fragment_place);
    }

    static MainActivity openLogin() {
        MainActivity activity = startApp();
        // Position 4 is RegisterLogin in the drawer order; idling the main looper lets the
        // fragment transaction commit before the fields are looked up.
        MainActivity.mDrawerList.performItemClick(null, 4, 4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static void logIn(MainActivity activity, String user, String pass, boolean remember) {
        ((TextView) activity.findViewById(R.id.login_user)).setText(user);
        ((TextView) activity.findViewById(R.id.login_pass)).setText(pass);
        // login_cb is the remember box; a click toggles it before login is pressed.
        if (remember) {
            activity.findViewById(R.id.login_cb).performClick();
        }
        activity.findViewById(R.id.login_login).performClick();
    }

    @Test
    public void loginAnswersEachCaseAndOpensTheProfile() throws Exception {
        // Two users' posts let the profile show that it filters by username: only ali's one post
        // may appear.
        post("1", "ali", "پیام علی", "0", "فلسفی", "2026-12-01");
        post("2", "sara", "پیام سارا", "0", "فلسفی", "2026-12-01");
        MainActivity activity = openLogin();
        logIn(activity, "ali", "", false);
        // Checked without waiting: an empty field is refused before any request is made.
        assertTrue(ShadowToast.showedToast("نام کاربری و کلمه عبور نمی توانند خالی باشند!"));
        logIn(activity, "bob", "1234", false);
        // Only ali with 1234 and sara with abcd are accepted by StubServer in these tests, so bob
        // must get the unknown-user toast.
        assertTrue(run(() -> ShadowToast.showedToast("نام کاربری صحیح نمی باشد!"), 5000));
        logIn(activity, "ali", "0000", false);
        assertTrue(run(() -> ShadowToast.showedToast("رمز عبور  صحیح نمی باشد!"), 5000));
        logIn(activity, "ali", "1234", false);
        assertTrue(run(() -> place(activity) instanceof UserProfile, 5000));
        assertEquals("کاربر: ali", ((TextView) place(activity).getView().findViewById(R.id.list_title)).getText().toString());
        assertEquals(1, list(place(activity)).getCount());
        assertEquals("پیام علی", ((moamma) list(place(activity)).getItemAtPosition(0)).getMatn());
    }

    @Test
    public void rememberedUserGoesStraightToTheProfile() throws Exception {
        MainActivity activity = openLogin();
        logIn(activity, "sara", "abcd", true);
        assertTrue(run(() -> place(activity) instanceof UserProfile, 5000));
        // Lets the first login's Timer threads end, so the next start is answered by what was
        // stored, not by a poll still running.
        settle();
        MainActivity again = openLogin();
        // The short limit requires the remembered user to reach the profile without a new round of
        // login polling.
        assertTrue(run(() -> place(again) instanceof UserProfile, 1000));
    }

    @Test
    public void noServerGivesTheErrorAfterTwentyFiveTicks() throws Exception {
        MainActivity activity = openLogin();
        // Start-up polls end before the server goes down, so only the login's own poll meets the
        // stopped server.
        settle();
        StubServer.stop();
        try {
            logIn(activity, "ali", "1234", false);
            // The 30000 ms limit allows the poll to run out its ticks before it gives the error
            // toast.
            assertTrue(run(() -> ShadowToast.showedToast("خطا در برقراری ارتباط"), 30000));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void leavingWhileTheLoginWaitsStopsItsPoll() throws Exception {
        MainActivity activity = openLogin();
        settle();
        StubServer.stop();
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records an exception thrown on any thread, such as a Timer thread still working after
        // the screen is gone.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            logIn(activity, "ali", "1234", false);
            activity.onBackPressed();
            settle();
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            StubServer.start();
        }
    }
}
