/*
 * Shows the about text from resources in the shared text_page layout, filling its text view once
 * on creation.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

public class AboutMa extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_page);
        ((TextView) findViewById(R.id.text)).setText(R.string.about_text);
    }
}
