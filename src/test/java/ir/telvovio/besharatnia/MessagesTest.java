/*
 * Checks the messages dialog that the first start shows, recognised by its list2 list. The list
 * holds the server's two messages, opens a message's link on click and closes on its button. A
 * second start shows nothing again.
 */
package ir.telvovio.besharatnia;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppTestBase {

    /**
     * Only a showing dialog that has list2 counts, so other dialogs or toasts don't match.
     */
    static boolean messagesShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.list2) != null;
    }

    @Test
    public void firstStartListsTheMessagesWhichOpenTheirLinks() throws Exception {
        MainActivity activity = startApp();
        assertTrue(run(MessagesTest::messagesShown, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.list2);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Item 0's link comes from StubServer's first message.
        assertEquals("http://messages.example/welcome", view.getDataString());
        dialog.findViewById(R.id.btn_close_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nextStartDoesNotShowThemAgain() throws Exception {
        startApp();
        assertTrue(run(MessagesTest::messagesShown, 5000));
        ShadowDialog.getLatestDialog().dismiss();
        // Clears the recorded dialogs, so messagesShown sees only dialogs from the second start.
        ShadowDialog.reset();
        settle();
        startApp();
        // The full 3000 ms must pass without the dialog.
        assertFalse(run(MessagesTest::messagesShown, 3000));
    }
}
