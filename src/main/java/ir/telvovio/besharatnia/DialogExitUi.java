package ir.telvovio.besharatnia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ir.aminb.hamraheman.R;

/**
 * Asks whether to leave the app: yes ends all its activities, no closes only this dialog.
 */
public class DialogExitUi extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only this activity closes, and the screen beneath it returns.
                finish();
            }
        });
    }
}
