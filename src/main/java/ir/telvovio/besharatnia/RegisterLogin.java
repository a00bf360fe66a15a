/*
 * Inflates register_login and puts a login fragment into its fragment_place through the child
 * fragment manager.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.aminb.hamraheman.R;

/**
 * Holds fragment_place, where login and then UserProfile are shown.
 */
public class RegisterLogin extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_login, container, false);
        // On recreation the restored child, login or UserProfile, is kept; replacing it here would
        // reset the screen to login.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_place, new login()).commit();
        }
        return view;
    }
}
