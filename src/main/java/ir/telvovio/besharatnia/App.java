/*
 * Shows the titles string array as a plain list and opens a DialogAbout for the tapped row.
 */
package ir.telvovio.besharatnia;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ir.aminb.hamraheman.R;

/**
 * Lists the apps' titles; a tap opens DialogAbout for that title.
 */
public class App extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.titles)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The row position becomes the index into both titles and descriptions, so those two
        // arrays must keep the same order and length.
        new DialogAbout(this, position).show();
    }
}
