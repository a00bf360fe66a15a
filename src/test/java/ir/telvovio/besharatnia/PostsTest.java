/*
 * Checks the post lists that read from the local database: home shows the newest first with
 * relative dates, likes change the count and the favourites list, and a category list filters by
 * category and leads back to the category names. Posts are stored with post before the app starts.
 * Rows are checked through fresh views taken from the adapter.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostsTest extends AppTestBase {

    /**
     * Subtracts whole days of 86400000 ms, e.g. 3 days is 259200000 ms; the long literal keeps
     * days * 86400000L from overflowing an int.
     */
    static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /**
     * Builds a new row view from the adapter, so the text is what the adapter gives for that
     * position right now.
     */
    static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsNewestFirstWithRelativeDates() {
        // The older post is stored first, so the newest-first order has to come from the date, not
        // from the order of insertion.
        post("9", "ali", "قدیمی", "0", "فلسفی", daysAgo(3));
        post("10", "sara", "تازه", "0", "فلسفی", daysAgo(0));
        MainActivity activity = startApp();
        ListView list = list(shown(activity));
        assertEquals(2, list.getCount());
        assertEquals("تازه", row(list, 0, R.id.post_matn));
        assertEquals("امروز", row(list, 0, R.id.post_date));
        assertEquals("3 روز پیش", row(list, 1, R.id.post_date));
        // post stores the name as "نام " + user, and the row shows it followed by the username in
        // parentheses.
        assertEquals("نام ali (ali)", row(list, 1, R.id.post_name));
    }

    @Test
    public void likingCountsAndFavouritesAndUnlikingUndoes() {
        post("1", "ali", "متن", "5", "فلسفی", daysAgo(1));
        MainActivity activity = startApp();
        ListView list = list(shown(activity));
        // One click likes the post, raising its favourites from 5 to 6 and adding it to the
        // favourites.
        list.getAdapter().getView(0, null, list).findViewById(R.id.post_like).performClick();
        assertEquals("6", row(list, 0, R.id.post_favs));
        assertEquals(6, new database(activity).get_fav_moamma().get(0).getFavs());
        // Position 3 is FavsFrag.
        MainActivity.mDrawerList.performItemClick(null, 3, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView favs = list(shown(activity));
        assertEquals("متن", row(favs, 0, R.id.post_matn));
        // A second click on the same post unlikes it: the count returns to 5 and the favourites
        // are empty.
        favs.getAdapter().getView(0, null, favs).findViewById(R.id.post_like).performClick();
        assertEquals("5", row(favs, 0, R.id.post_favs));
        assertTrue(new database(activity).get_fav_moamma().isEmpty());
    }

    @Test
    public void categoryListsItsPostsAndGoesBackToTheCategories() {
        post("1", "ali", "عشق", "0", "عاشقانه", daysAgo(1));
        post("2", "ali", "خنده", "0", "طنز و سرگرمی", daysAgo(1));
        MainActivity activity = startApp();
        // asheghane opens the عاشقانه category, so only the first of the two posts is listed.
        click(activity, R.id.asheghane);
        Fragment category = shown(activity);
        assertEquals(1, list(category).getCount());
        assertEquals("عشق", row(list(category), 0, R.id.post_matn));
        category.getView().findViewById(R.id.list_back).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CatsList cats = (CatsList) shown(activity);
        ListView names = cats.getListView();
        // Fourteen category names; position 5 is طنز و سرگرمی, the second post's category.
        assertEquals(14, names.getCount());
        names.performItemClick(null, 5, 5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("خنده", row(list(shown(activity)), 0, R.id.post_matn));
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.list_title).getVisibility());
    }
}
