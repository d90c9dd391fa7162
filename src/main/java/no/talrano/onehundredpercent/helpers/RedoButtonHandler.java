/*
 * Wires an image button that clears its registered fields, focuses the first one, shows the
 * keyboard and then disables itself until enable is called.
 */
package no.talrano.onehundredpercent.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.ArrayList;

import no.talrano.onehundredpercent.MainActivity;

public class RedoButtonHandler {
    Activity activity;
    ImageButton button;
    ArrayList<EditText> textFields;

    public RedoButtonHandler(ImageButton button, Activity activity) {
        this.textFields = new ArrayList<EditText>();
        this.button = button;
        this.activity = activity;

        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EditText text : textFields) {
                    text.setText("");
                }
                // At least one field must have been added, or get(0) throws.
                textFields.get(0).requestFocus();
                MainActivity.showKeyboard(RedoButtonHandler.this.activity);
                // Disabling last leaves the button off after the text watchers that the clearing
                // fires have run.
                disable();
            }
        });
    }

    public void addEditText(EditText field) {
        textFields.add(field);
    }


    public void enable() {
        button.setAlpha(1f);
        button.setEnabled(true);
    }

    public void disable() {
        button.setAlpha(0.2f);
        button.setEnabled(false);
    }
}
