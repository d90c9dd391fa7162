/*
 * Builds an editor-action listener that, on Done or an Enter-like key event, moves focus to the
 * activity's root view, scrolls to a target view and hides the soft keyboard. It then returns true
 * to consume the event; other actions return false so default handling runs. The content view's
 * first child must be a ScrollView, or the cast fails.
 */
package no.talrano.onehundredpercent.helpers;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import no.talrano.onehundredpercent.MainActivity;

public class HideKeyboardListener {
    Activity activity;
    AdView ad;
    View scrollDestination;

    public HideKeyboardListener(Activity activity, AdView ad, View scrollDestination) {
        this.activity = activity;
        this.ad = ad;
        this.scrollDestination = scrollDestination;
    }

    public TextView.OnEditorActionListener handler() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions often arrive with a null event, so Done is checked on its own.
                if (actionId == EditorInfo.IME_ACTION_DONE || isEnter(event)) {
                    // Hide the keyboard
                    ScrollView rootView = (ScrollView)((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0); // Root Element of the original view
                    // A ScrollView hands focus to its first field unless it is asked to take it
                    // first.
                    rootView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    rootView.requestFocus();
                    // Focus has moved to the root before the scroll and hide, so no field pulls
                    // the view back.
                    MainActivity.scrollTo(rootView, scrollDestination);
                    MainActivity.hideKeyboard(activity);
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * True for a non-null event whose key code is Enter or whose action is key-down, whatever the
     * key; a null event gives false.
     */
    protected static boolean isEnter(KeyEvent event) {
        return event != null &&
                ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                        (event.getAction() == KeyEvent.ACTION_DOWN));
    }
}
