/*
 * Covers MainActivity's shell: the action bar counter, the welcome toast shown only on the first
 * start, both drawers, each drawer item and right-menu button, the ad and rating rewards, and the
 * order in which back acts. Fragments are compared through shown, and started activities through
 * their intents. Drawer slides are animated, so they are driven with frames until they finish.
 */
package ir.telvovio.besharatnia;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import info.androidhive.slidingmenu.adapter.NavDrawerListAdapter;
import ir.adad.Adad;
import ir.aminb.hamraheman.R;
import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * The store page that the rating item, appBazaar, RateThisApp and the version dialog all open.
     */
    static final String MARKET = "market://details?id=ir.aminb.hamraheman";

    @Test
    public void startShowsBarAndHomeAndWelcomesOnce() throws Exception {
        // Only create() runs first, so the counter can be checked before start and resume run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals("0", ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.updates)).getText().toString());
        controller.start().postCreate(null).resume().visible();
        assertTrue(shown(activity) instanceof NewPostFrag);
        // Ten items: the nine screens below plus the rating entry at position 9.
        assertEquals(10, ((NavDrawerListAdapter) MainActivity.mDrawerList.getAdapter()).getCount());
        assertTrue(ShadowToast.showedToast("خوش آمدید..."));
        settle();
        ShadowToast.reset();
        // The second start must not welcome again, so the first start has to leave that mark where
        // a new activity can read it.
        startApp();
        assertFalse(ShadowToast.showedToast("خوش آمدید..."));
    }

    @Test
    public void menusOpenAndClose() {
        final MainActivity activity = startApp();
        // The right menu is found by the menu library's own drawer id.
        MenuDrawer right = (MenuDrawer) activity.findViewById(net.simonvt.menudrawer.R.id.md__drawer);
        activity.getActionBar().getCustomView().findViewById(R.id.menu_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(right.isMenuVisible());
        activity.getActionBar().getCustomView().findViewById(R.id.menu_right).performClick();
        // Closing slides, so frames draws until it is hidden; opening was already visible after
        // one idle.
        frames(activity, () -> !right.isMenuVisible());
        assertFalse(right.isMenuVisible());
        click(activity, R.id.menu_ic);
        frames(activity, () -> MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        assertTrue(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        // The menu key toggles the left drawer, closing it here.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        frames(activity, () -> !MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        assertFalse(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndRatingPaysOnce() {
        MainActivity activity = startApp();
        Class<?>[] screens = {NewPostFrag.class, SendPostFragment.class, PopularFrag.class, FavsFrag.class, RegisterLogin.class,
                Setting.class, Privacy.class, CatsList.class, PointFragment.class};
        for (int i = 0; i < screens.length; i++) {
            MainActivity.mDrawerList.performItemClick(null, i, i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity).getClass());
        }
        userDB coins = new userDB(activity);
        coins.open();
        // Clicking the rating item twice must pay 100 coins only once, so both passes read "100".
        for (int i = 0; i < 2; i++) {
            MainActivity.mDrawerList.performItemClick(null, 9, 9);
            assertEquals(MARKET, started(activity).getDataString());
            // Row 0, column 1 of userDB is the coins column.
            assertEquals("100", coins.displaycoins(0, 1));
        }
    }

    @Test
    public void rightMenuButtonsDoTheirJobs() {
        MainActivity activity = startApp();
        int[] buttons = {R.id.about, R.id.help, R.id.App, R.id.notifi};
        // Paired by index with buttons: each click must start the activity at the same index.
        Class<?>[] opened = {AboutMa.class, Help1.class, App.class, appdia.class};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(opened[i].getName(), started(activity).getComponent().getClassName());
        }
        click(activity, R.id.user2);
        assertTrue(shown(activity) instanceof RegisterLogin);
        click(activity, R.id.nokte);
        assertTrue(shown(activity) instanceof Privacy);
        click(activity, R.id.ghamgin);
        // ghamgin opens a category list whose "cat" argument names the category.
        assertEquals("غمگین", shown(activity).getArguments().getString("cat"));
        int[] links = {R.id.appBazaar, R.id.RateThisApp, R.id.pichline, R.id.telegram};
        // Paired by index with links; both store buttons lead to the same page.
        String[] urls = {MARKET, MARKET, "http://line.me/ti/p/%40sampleid", "https://telegram.me/sample_channel"};
        for (int i = 0; i < links.length; i++) {
            click(activity, links[i]);
            Intent intent = started(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        click(activity, R.id.manba);
        // The sources dialog shows the manabe text after PersianReshape.fa has joined its letters.
        assertEquals(PersianReshape.fa(activity.getString(R.string.manabe), activity),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(activity, R.id.moarefi);
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // moarefi shares the "others" text through a chooser, which wraps the send intent as
        // EXTRA_INTENT.
        assertEquals(activity.getString(R.string.others),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.version);
        // The version dialog's positive button leads to the store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MARKET, started(activity).getDataString());
    }

    @Test
    public void adClickPaysTwentyAndPointsShowIt() {
        MainActivity activity = startApp();
        // Registers an ad click; item 8, the points screen, must then announce +20 and show 20
        // points.
        Adad.click();
        MainActivity.mDrawerList.performItemClick(null, 8, 8);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("۲۰+ امتیاز"));
        assertEquals("امتیاز شما: 20", ((TextView) shown(activity).getView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void backClosesDrawerThenLeavesScreenThenAsksToExit() {
        MainActivity activity = startApp();
        click(activity, R.id.menu_ic);
        frames(activity, () -> MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        activity.onBackPressed();
        frames(activity, () -> !MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        assertFalse(MainActivity.mDrawerLayout.isDrawerOpen(MainActivity.mDrawerList));
        // nokte puts Privacy in place of home, so the next back returns to NewPostFrag with an
        // empty back stack.
        click(activity, R.id.nokte);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NewPostFrag);
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        // On home with the drawer closed, back asks about leaving through DialogExitUi.
        activity.onBackPressed();
        Intent ask = started(activity);
        assertEquals(DialogExitUi.class.getName(), ask.getComponent().getClassName());
        DialogExitUi dialog = Robolectric.buildActivity(DialogExitUi.class, ask).setup().get();
        dialog.findViewById(R.id.exit_yes).performClick();
        assertTrue(dialog.isFinishing());
        // With ExitMSG false, back finishes the activity without asking.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("ExitMSG", false).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
