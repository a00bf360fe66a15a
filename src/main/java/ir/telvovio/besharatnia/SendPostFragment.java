/*
 * The send button refuses an empty message, else send starts an itc request with the user name
 * from userDB, the form fields, today's date and the mood text. It then starts a timer that checks
 * the static res once a second on the UI thread. A reply of "ok" clears the name and text and
 * shows a toast; 25 ticks without it show an error toast. The mood views are static so
 * MainActivity.chooseMood can reach them, so they point at the form created last.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ir.aminb.hamraheman.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Form for sending a post; MainActivity.chooseMood sets the mood, itc sends it and hands the
 * reply to res.
 */
public class SendPostFragment extends Fragment {

    /**
     * Shared with itc, which writes the server reply here; cleared before each send and after an
     * "ok", so an old reply is not taken for a new one.
     */
    public static String res = "";
    static TextView selected_mood;
    static View moodImage;
    private EditText name, matn;
    private Spinner cat;
    /**
     * Timer ticks so far in the current send; only the UI-thread task changes it after the reset.
     */
    private int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_post, container, false);
        name = (EditText) view.findViewById(R.id.send_name);
        matn = (EditText) view.findViewById(R.id.send_matn);
        cat = (Spinner) view.findViewById(R.id.send_cat);
        selected_mood = (TextView) view.findViewById(R.id.selected_mood);
        moodImage = view.findViewById(R.id.moodImage);
        view.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an empty message is refused; the name field may be left empty.
                if (matn.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "متن پیام نمی تواند خالی باشد!", Toast.LENGTH_LONG).show();
                } else {
                    send();
                }
            }
        });
        return view;
    }

    private void send() {
        userDB coindb = new userDB(getActivity());
        coindb.open();
        // Reset before the request starts so a reply left over from an earlier send cannot end
        // this poll early.
        res = "";
        new itc("http://service.example/send.php", coindb.displaycoins(0, 2), name.getText().toString(), matn.getText().toString(), "0", "",
                cat.getSelectedItem().toString(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()), selected_mood.getText().toString(), "0").execute();
        // polls once a second for the reply, gives up after 25 ticks
        count = 0;
        final Timer tm = new Timer();
        // First tick after 1 ms, then every 1000 ms; the 25th tick comes about 24 seconds after
        // sending, when the error shows.
        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // the screen is gone once the user has left it: stop polling
                final Activity activity = getActivity();
                if (activity == null) {
                    tm.cancel();
                    return;
                }
                // A Timer runs its task on its own thread, so the checks are posted to the UI
                // thread before touching views or showing toasts.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Checked again because the fragment can be detached between posting this
                        // and its running.
                        if (getActivity() == null) {
                            return;
                        }
                        count++;
                        if (res.equals("ok")) {
                            res = "";
                            tm.cancel();
                            Toast.makeText(getActivity(), "پیام شما ارسال شد و پس از بروزرسانی نمایش داده می شود.", Toast.LENGTH_LONG).show();
                            name.setText("");
                            matn.setText("");
                        } else if (count == 25) {
                            tm.cancel();
                            Toast.makeText(getActivity(), "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }, 1, 1000);
    }
}
