/*
 * Ties a set of input fields to a result view, and every text change in any source reruns
 * recalculate. Recalculate dims the result while any field is empty and shows an invalid message
 * if any value isn't numeric. Otherwise it passes the parsed numbers, in source order, to the
 * RecalculableInterface and shows the returned text. The first successful result also reveals the
 * ad, once per container. Call attach after every addSource so the last source gets the
 * hide-keyboard listener.
 */
package no.talrano.onehundredpercent.helpers;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import no.talrano.onehundredpercent.MainActivity;
import no.talrano.onehundredpercent.R;

public class RecalculateContainer {
    Activity activity;
    RecalculableInterface recalculable;
    ArrayList<EditText> sources;
    TextWatcher textWatcher;
    TextView destination;
    RedoButtonHandler redo;
    AdView ad;
    boolean adShown;
    View scrollDestination;

    public RecalculateContainer(RecalculableInterface activity, TextView destination, AdView ad, RedoButtonHandler redo, View scrollDestination) {
        this.adShown = false;
        this.sources = new ArrayList<>();
        this.recalculable = activity;
        // The calculator must also be an Activity, or this cast throws.
        this.activity = (Activity) activity;
        this.destination = destination;
        this.ad = ad;
        this.redo = redo;
        this.scrollDestination = scrollDestination;
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change, including programmatic setText such as clearing or loading
                // saved values.
                recalculate();
            }
            @Override
            public void afterTextChanged(Editable s) { }
        };
    }

    public void addSource(EditText source) {
        source.addTextChangedListener(this.textWatcher);
        this.sources.add(source);
    }

    public void attach() {
        EditTextGroupHandler editTextGroup = new EditTextGroupHandler(activity, ad, scrollDestination);
        for (EditText e : sources) {
            editTextGroup.addEditText(e);
        }
        editTextGroup.attachHideToLast();
    }

    public void recalculate() {
        ArrayList<String> stringSources = new ArrayList<>();
        ArrayList<Double> arguments = new ArrayList<>();
        for (EditText e : sources) {
            String s = e.getText().toString();
            // One empty field stops the pass: "5", "", "100" leaves the waiting text.
            if (s.length() == 0) {
                disable();
                return;
            }   else {
                // Accepts a comma as the decimal separator: "2,5" becomes "2.5".
                s = s.replace(',','.');
                stringSources.add(s);
            }
        }
        // Redo is enabled once every field has text, even if some are not numeric.
        redo.enable();
        enable();
        for (String s : stringSources) {
            if (!MainActivity.isNumeric(s)) {
                destination.setText(activity.getString(R.string.invalid));
                return;
            }
            arguments.add(Double.parseDouble(s));
        }

        String result = recalculable.recalculate(arguments);
        this.destination.setText(result);

        // Ensures showAd runs only on the first successful result.
        if (!adShown) {
            adShown = true;
            MainActivity.showAd(ad);
        }
    }

    public void disable() {
        // TODO: Can this be done with the new Android Animation features?
        destination.setAlpha(0.2f);
        destination.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
        destination.setText(activity.getString(R.string.result_waiting));
    }

    public void enable() {
        // TODO: Can this be done with the new Android Animation features?
        destination.setAlpha(1f);
        destination.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
    }
}
