/*
 * Groups edit fields and gives the last one added an editor-action listener that hides the
 * keyboard and scrolls to a target view.
 */
package no.talrano.onehundredpercent.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

public class EditTextGroupHandler {
    Activity activity;
    AdView ad;
    View scrollDestination;
    EditText last;
    View.OnFocusChangeListener focusListener;

    public EditTextGroupHandler(Activity activity, AdView ad, View scrollDestination) {
        this.activity = activity;
        this.ad = ad;
        this.scrollDestination = scrollDestination;
    }

    public void addEditText(EditText field) {
        field.setOnFocusChangeListener(focusListener);
        // Only the most recent field is kept, so call attachHideToLast after every field has been
        // added.
        last = field;
    }

    public void attachHideToLast() {
        // With no field added, nothing is attached.
        if (last != null) {
            last.setOnEditorActionListener(new HideKeyboardListener(activity, ad, scrollDestination).handler());
        }
    }
}
