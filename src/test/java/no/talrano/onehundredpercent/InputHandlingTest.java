/*
 * Checks how the calculator screens react to the state of their input. An empty field shows the
 * waiting text at alpha 0.2, text that does not parse shows the invalid text, and a comma counts
 * as the decimal point. The tests also cover the redo button, the Done key on the last field, and
 * when the ad shows. It reuses the type and text helpers from CalculatorsTest, and it reads
 * keyboard visibility from Robolectric's input method shadow, which MainActivity's keyboard
 * helpers change.
 */
package no.talrano.onehundredpercent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import no.talrano.onehundredpercent.interest.InterestCalculateActivity;
import no.talrano.onehundredpercent.ratio.FindPercentActivity;
import no.talrano.onehundredpercent.tax.AddTaxActivity;

import static no.talrano.onehundredpercent.CalculatorsTest.text;
import static no.talrano.onehundredpercent.CalculatorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputHandlingTest {

    static boolean keyboardShown(Activity activity) {
        // The shadow records whether the soft input was last shown or hidden, and that is what is
        // read here.
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void anEmptyFieldShowsWaitingDimmed() {
        Activity screen = Robolectric.setupActivity(FindPercentActivity.class);
        TextView result = (TextView) screen.findViewById(R.id.find_percent_is_percents);
        assertEquals(screen.getString(R.string.result_waiting), result.getText().toString());
        // The result dims to 0.2 while it waits, returns to full alpha once both fields hold
        // numbers, and dims again as soon as one field is cleared.
        assertEquals(0.2f, result.getAlpha(), 0f);
        type(screen, R.id.find_percent_is_percents, R.id.find_percent_numerator, "30", R.id.find_percent_denominator, "120");
        assertEquals(1f, result.getAlpha(), 0f);
        ((EditText) screen.findViewById(R.id.find_percent_numerator)).setText("");
        assertEquals(screen.getString(R.string.result_waiting), result.getText().toString());
        assertEquals(0.2f, result.getAlpha(), 0f);
    }

    @Test
    public void textThatIsNotANumberShowsInvalid() {
        Activity screen = Robolectric.setupActivity(FindPercentActivity.class);
        // "1.2.0" does not parse as a double, so the result shows the invalid string instead of a
        // number.
        assertEquals(screen.getString(R.string.invalid),
                type(screen, R.id.find_percent_is_percents, R.id.find_percent_numerator, "30", R.id.find_percent_denominator, "1.2.0"));
    }

    @Test
    public void aCommaCountsAsTheDecimalPoint() {
        Activity screen = Robolectric.setupActivity(FindPercentActivity.class);
        // "1,5" is read as 1.5, and 1.5 / 3 = 50.0%.
        assertEquals("50.0%", type(screen, R.id.find_percent_is_percents, R.id.find_percent_numerator, "1,5", R.id.find_percent_denominator, "3"));
    }

    @Test
    public void redoClearsItsFieldsFocusesTheFirstShowsTheKeyboardAndWaitsForInput() {
        Activity screen = Robolectric.setupActivity(AddTaxActivity.class);
        View redo = screen.findViewById(R.id.add_tax_redo);
        // Redo stays disabled until a field registered with it holds text.
        assertFalse(redo.isEnabled());
        EditText price = (EditText) screen.findViewById(R.id.add_tax_price);
        price.setText("100");
        assertTrue(redo.isEnabled());
        // Focus is moved to the tax field first, so the check after the click proves that redo
        // moves focus back to the price field.
        screen.findViewById(R.id.add_tax_tax).requestFocus();

        redo.performClick();
        assertEquals("", price.getText().toString());
        // The tax rate is not registered with redo, so it stays.
        assertEquals("25", text(screen, R.id.add_tax_tax));
        assertTrue(price.isFocused());
        assertTrue(keyboardShown(screen));
        // Redo is disabled again after clearing, and typing in the unregistered tax field does not
        // enable it.
        assertFalse(redo.isEnabled());
        ((EditText) screen.findViewById(R.id.add_tax_tax)).setText("20");
        assertFalse(redo.isEnabled());
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void doneOnTheLastFieldHidesTheKeyboardAndScrollsToTheResult() {
        Activity screen = Robolectric.setupActivity(InterestCalculateActivity.class);
        EditText sum = (EditText) screen.findViewById(R.id.calculate_interest_initial_sum);
        sum.setText("1000");
        // The keyboard is shown first, so that hiding it on Done can be seen.
        MainActivity.showKeyboard(screen);
        sum.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertFalse(keyboardShown(screen));
        // The root ScrollView is the first child of the content frame. Done must give it focus and
        // scroll it to the top of the initial sum header. headerTop > 0 makes sure the scroll is
        // not trivially zero.
        ScrollView root = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.isFocused());
        int headerTop = screen.findViewById(R.id.calculate_interest_initial_sum_header).getTop();
        assertTrue(headerTop > 0);
        assertEquals(headerTop, root.getScrollY());
    }

    @Test
    public void theAdIsHiddenOnOpenAndShownAfterTheFirstResult() {
        Activity screen = Robolectric.setupActivity(AddTaxActivity.class);
        View ad = screen.findViewById(R.id.adView);
        // The ad starts GONE and becomes VISIBLE once the first result is computed.
        assertEquals(View.GONE, ad.getVisibility());
        ((EditText) screen.findViewById(R.id.add_tax_price)).setText("100");
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
