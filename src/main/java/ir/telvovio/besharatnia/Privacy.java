/*
 * Shows the privacy text from resources in the shared text_page layout; the text is set each time
 * the view is created.
 */
package ir.telvovio.besharatnia;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

public class Privacy extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_page, container, false);
        ((TextView) view.findViewById(R.id.text)).setText(R.string.privacy_text);
        return view;
    }
}
