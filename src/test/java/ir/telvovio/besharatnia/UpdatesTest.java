/*
 * Checks the update that runs on start and the system message. On start, the counter rises with
 * the number of new posts on the server, those posts are added to the home list and the counter
 * returns to 0. With StubServer stopped, each refresh ends in the connection error toast.
 */
package ir.telvovio.besharatnia;

import android.view.View;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Host;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatesTest extends AppTestBase {

    @Test
    public void startUpdateCountsAndDownloadsTheServersNewPosts() throws Exception {
        // Two local posts that the downloaded posts are added to.
        post("1", "ali", "از پیش", "3", "عاشقانه", "2026-11-01");
        post("2", "sara", "از پیش", "12", "دوستانه", "2026-11-09");
        MainActivity activity = startApp();
        TextView counter = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.updates);
        // The counter goes back to 0 when the update finishes, so the highest value seen during
        // the run is kept here.
        int[] most = {0};
        assertTrue(Host.runUntil(() -> {
            most[0] = Math.max(most[0], Integer.parseInt(counter.getText().toString()));
            // Done once the update toast has shown and the list holds the downloaded posts plus
            // the two stored ones, e.g. 4 + 2 = 6.
            return ShadowToast.showedToast("بروزرسانی انجام شد!") && list(shown(activity)).getCount() == most[0] + 2;
        }, 15000, true));
        assertTrue(most[0] >= 4);
        assertEquals("0", counter.getText().toString());
    }

    @Test
    public void systemMessageShowsAndOpens() throws Exception {
        MainActivity activity = startApp();
        View message = activity.getActionBar().getCustomView().findViewById(R.id.newMessage);
        // newMessage becomes visible once the server's system message arrives.
        assertTrue(run(() -> message.getVisibility() == View.VISIBLE, 5000));
        message.performClick();
        TextView text = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(text.getText().toString().contains("نسخه جدید"));
    }

    @Test
    public void noServerEndsThePollWithTheErrorToast() throws Exception {
        // Stopped before the app starts, so the update on start gets no answer.
        StubServer.stop();
        try {
            MainActivity activity = startApp();
            assertTrue(run(() -> ShadowToast.showedToast("خطا در برقراری ارتباط"), 35000));
            // The counter stays 0 when nothing could be counted.
            assertEquals("0", ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.updates)).getText().toString());
            // a second refresh gets its own 30 ticks
            ShadowToast.reset();
            activity.getActionBar().getCustomView().findViewById(R.id.update_btn).performClick();
            assertTrue(run(() -> ShadowToast.showedToast("خطا در برقراری ارتباط"), 35000));
        } finally {
            StubServer.start();
        }
    }
}
