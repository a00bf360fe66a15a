/*
 * Checks the send screen at drawer item 1: a chosen mood appears as text and as an image, empty
 * text is refused, and a sent post comes back on the home list after the next update with the name
 * and text as sent.
 */
package ir.telvovio.besharatnia;

import android.widget.TextView;

import ir.aminb.hamraheman.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendPostTest extends AppTestBase {

    static MainActivity openSend() {
        MainActivity activity = startApp();
        // Position 1 is SendPostFragment.
        MainActivity.mDrawerList.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void moodShowsAndEmptyTextIsRefused() {
        MainActivity activity = openSend();
        click(activity, R.id.mood_5);
        // mood_5 stores "m5", in the same m-number form that post uses with "m1".
        assertEquals("m5", SendPostFragment.selected_mood.getText().toString());
        assertEquals(R.drawable.xhsemoji_5, shadowOf(SendPostFragment.moodImage.getBackground()).getCreatedFromResId());
        click(activity, R.id.send_btn);
        // No text was typed, so the send is refused before anything is sent.
        assertTrue(ShadowToast.showedToast("متن پیام نمی تواند خالی باشد!"));
    }

    @Test
    public void sentPostComesHomeWithTheNextUpdate() throws Exception {
        MainActivity activity = openSend();
        ((TextView) activity.findViewById(R.id.send_name)).setText("مینا");
        ((TextView) activity.findViewById(R.id.send_matn)).setText("سلام به همه");
        click(activity, R.id.send_btn);
        assertTrue(run(() -> ShadowToast.showedToast("پیام شما ارسال شد و پس از بروزرسانی نمایش داده می شود."), 5000));
        // The text field is cleared once the send is confirmed.
        assertEquals("", ((TextView) activity.findViewById(R.id.send_matn)).getText().toString());
        activity.getActionBar().getCustomView().findViewById(R.id.update_btn).performClick();
        // Waits with the main looper's clock moving, so delayed posts from the update come due as
        // well.
        assertTrue(Host.runUntil(() -> shown(activity) instanceof NewPostFrag && list(shown(activity)).getCount() > 0, 15000, true));
        moamma newest = (moamma) list(shown(activity)).getItemAtPosition(0);
        assertEquals("سلام به همه", newest.getMatn());
        assertEquals("مینا", newest.getName());
        // No category was chosen, so the post arrives as نا مشخص.
        assertEquals("نا مشخص", newest.getCats());
    }
}
