// The app's start on its host: runs MainActivity in Robolectric with the stub server up, lets the
// start-up work run and prints what the screen shows. README's start command runs it.
package stub;

import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.aminb.hamraheman.R;
import ir.telvovio.besharatnia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Host.setUp(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Toast[] last = {null};
        Host.runUntil(() -> {
            Toast t = ShadowToast.getLatestToast();
            if (t != last[0]) {
                last[0] = t;
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            return false;
        }, 8000, true);
        View bar = activity.getActionBar().getCustomView();
        System.out.println("action bar: " + text(bar.findViewById(R.id.title_text)) + " | new posts: " + text(bar.findViewById(R.id.updates))
                + " | system message: " + (bar.findViewById(R.id.newMessage).getVisibility() == View.VISIBLE ? "shown" : "none"));
        Fragment home = activity.getFragmentManager().findFragmentById(R.id.frame_container);
        System.out.println("screen: " + home.getClass().getSimpleName());
        print((ListView) home.getView().findViewById(R.id.list));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("dialog:");
                ListView list = (ListView) d.findViewById(R.id.list2);
                if (list != null) {
                    print(list);
                }
            }
        }
    }

    private static void print(ListView list) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("  - " + text(adapter.getView(i, null, list)));
        }
    }

    /** The texts of a view and its children, joined by " | ". */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                sb.append(sb.length() > 0 && !t.isEmpty() ? " | " : "").append(t);
            }
        }
        return sb.toString();
    }
}
