package ir.telvovio.besharatnia;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import ir.aminb.hamraheman.R;

/**
 * Settings screen: ExitMSG asks before leaving the app.
 */
public class Setting extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences, ExitMSG among them, come from R.xml.settings and are stored in the
        // default SharedPreferences.
        addPreferencesFromResource(R.xml.settings);
    }
}
