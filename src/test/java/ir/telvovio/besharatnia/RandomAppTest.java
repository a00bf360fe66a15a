/*
 * Checks appdia, which shows a title drawn at random with its icon and opens its dialog on a
 * click, and App, which lists all the titles and opens the dialog of the one picked. Titles and
 * descriptions come from the titles and descriptions arrays, taken at the same index.
 */
package ir.telvovio.besharatnia;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RandomAppTest extends AppTestBase {

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void randomAppShowsATitleWithItsIconAndItsDialog() {
        MainActivity main = startApp();
        // The randomapp button starts appdia; its intent is reused for each start below.
        main.getActionBar().getCustomView().findViewById(R.id.randomapp).performClick();
        Intent intent = started(main);
        assertEquals(appdia.class.getName(), intent.getComponent().getClassName());
        String[] titles = main.getResources().getStringArray(R.array.titles);
        // every index that the draw can give must have its title and icon
        for (int i = 0; i < 150; i++) {
            appdia activity = Robolectric.buildActivity(appdia.class, intent).setup().get();
            // newrnd is the drawn index, so the shown title must be titles[newrnd].
            assertEquals(titles[activity.newrnd], activity.anim.getText().toString());
            // A created-from resource id of 0 would mean the icon was not set from a resource.
            assertNotEquals(0, shadowOf(((ImageView) activity.findViewById(R.id.icocc)).getDrawable()).getCreatedFromResId());
            // The dialog and back are checked only once, as they don't depend on the index.
            if (i == 0) {
                activity.anim.performClick();
                assertEquals(titles[activity.newrnd], text(ShadowDialog.getLatestDialog(), R.id.about_title));
                activity.onBackPressed();
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void appListsTheTitlesAndOpensTheirDialog() {
        App app = Robolectric.buildActivity(App.class).setup().get();
        // One row for each of the 125 titles.
        assertEquals(125, app.getListView().getCount());
        app.getListView().performItemClick(null, 7, 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 7 in titles and descriptions must describe the same app, so both arrays are read
        // at the clicked position.
        assertEquals(app.getResources().getStringArray(R.array.titles)[7], text(dialog, R.id.about_title));
        assertEquals(app.getResources().getStringArray(R.array.descriptions)[7], text(dialog, R.id.about_desc));
        dialog.findViewById(R.id.about_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
