/*
 * Checks that the popular screen at drawer item 2 lists the server's posts with the most liked
 * first. Opening it again replaces the list rather than appending to it.
 */
package ir.telvovio.besharatnia;

import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PopularTest extends AppTestBase {

    /**
     * Waits until the list fills, since the posts come from the server after the screen opens.
     */
    static ListView openPopular(MainActivity activity) throws Exception {
        MainActivity.mDrawerList.performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopularFrag popular = (PopularFrag) shown(activity);
        assertTrue(run(() -> list(popular).getCount() > 0, 5000));
        return list(popular);
    }

    @Test
    public void popularShowsTheServersPostsMostLikedFirstAndIsReplacedOnReopening() throws Exception {
        MainActivity activity = startApp();
        ListView list = openPopular(activity);
        int count = list.getCount();
        // 25 is the highest favourite count in StubServer's popular posts.
        assertEquals(25, ((moamma) list.getItemAtPosition(0)).getFavs());
        for (int i = 1; i < count; i++) {
            // Each row's favourites must be at least those of the next row.
            assertTrue(((moamma) list.getItemAtPosition(i - 1)).getFavs() >= ((moamma) list.getItemAtPosition(i)).getFavs());
        }
        // The same count after a second opening, in the list and in the database, shows that the
        // old rows were replaced.
        assertEquals(count, openPopular(activity).getCount());
        assertEquals(count, new database(activity).get_popular().size());
    }
}
