/*
 * Dialog built for one index into the titles and descriptions string arrays; the close button
 * dismisses it.
 */
package ir.telvovio.besharatnia;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

/**
 * Shows the title at index and its description, with a close button.
 */
public class DialogAbout extends Dialog {

    /**
     * An index outside either array throws ArrayIndexOutOfBoundsException here, while the dialog
     * is being built.
     */
    public DialogAbout(Context context, int index) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_about);
        ((TextView) findViewById(R.id.about_title)).setText(context.getResources().getStringArray(R.array.titles)[index]);
        ((TextView) findViewById(R.id.about_desc)).setText(context.getResources().getStringArray(R.array.descriptions)[index]);
        findViewById(R.id.about_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
