/*
 * Shows a fixed label followed by the value in column 1 of row 0 of userDB, read through
 * displaycoins when the view is created; the value is joined to the label as returned.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

public class PointFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_page, container, false);
        userDB coindb = new userDB(getActivity());
        coindb.open();
        ((TextView) view.findViewById(R.id.text)).setText("امتیاز شما: " + coindb.displaycoins(0, 1));
        return view;
    }
}
