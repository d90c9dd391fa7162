/*
 * Drives each calculator screen in Robolectric by writing text into its input fields and reading
 * the result view straight away, so the screens must recompute as the text changes. The tests
 * check worked results and how they are formatted, the caps on very large percentages, and
 * defaults. They also check that the tax rate and the interest settings are kept in shared
 * preferences between screen instances.
 */
package no.talrano.onehundredpercent;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import no.talrano.onehundredpercent.interest.InterestCalculateActivity;
import no.talrano.onehundredpercent.ratio.AddPercentActivity;
import no.talrano.onehundredpercent.ratio.FindPercentActivity;
import no.talrano.onehundredpercent.ratio.GetPercentActivity;
import no.talrano.onehundredpercent.rebate.AfterRebateActivity;
import no.talrano.onehundredpercent.rebate.FindRebateActivity;
import no.talrano.onehundredpercent.tax.AddTaxActivity;
import no.talrano.onehundredpercent.tax.RemoveTaxActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Sets the first field and then the second, then returns the result text. Between the two
     * steps the screen computes with the old second value, so only the final result is checked.
     */
    static String type(Activity activity, int result, int first, String firstText, int second, String secondText) {
        ((EditText) activity.findViewById(first)).setText(firstText);
        ((EditText) activity.findViewById(second)).setText(secondText);
        return text(activity, result);
    }

    /**
     * This works for any TextView, including the EditText inputs.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addTax() {
        Activity screen = Robolectric.setupActivity(AddTaxActivity.class);
        // 100 plus 25% tax is 100 × 1.25 = 125, shown with two decimals as "125.00".
        assertEquals("125.00", type(screen, R.id.add_tax_price_with_tax, R.id.add_tax_tax, "25", R.id.add_tax_price, "100"));
    }

    @Test
    public void removeTax() {
        Activity screen = Robolectric.setupActivity(RemoveTaxActivity.class);
        // 125 / 1.25 = 100, so "100.00".
        assertEquals("100.00", type(screen, R.id.remove_tax_price_without_tax, R.id.remove_tax_tax, "25", R.id.remove_tax_price, "125"));
    }

    @Test
    public void taxRateTypedOnEitherScreenShowsOnTheNextOpenOfBoth() {
        // The rate starts at 25. It is set to 12 and the screen is paused and stopped, which is
        // where the test expects it to be saved. The other tax screen then shows 12, and 15 typed
        // there comes back on the first screen.
        ActivityController<AddTaxActivity> add = Robolectric.buildActivity(AddTaxActivity.class).setup();
        assertEquals("25", text(add.get(), R.id.add_tax_tax));
        ((EditText) add.get().findViewById(R.id.add_tax_tax)).setText("12");
        add.pause().stop();
        ActivityController<RemoveTaxActivity> remove = Robolectric.buildActivity(RemoveTaxActivity.class).setup();
        assertEquals("12", text(remove.get(), R.id.remove_tax_tax));
        ((EditText) remove.get().findViewById(R.id.remove_tax_tax)).setText("15");
        remove.pause().stop();
        assertEquals("15", text(Robolectric.setupActivity(AddTaxActivity.class), R.id.add_tax_tax));
    }

    @Test
    public void percentChange() {
        Activity screen = Robolectric.setupActivity(AddPercentActivity.class);
        // From 80 to 100 is (100 − 80) / 80 = 0.25, shown with one decimal as "25.0%".
        assertEquals("25.0%", type(screen, R.id.add_percent_add_percents, R.id.add_percent_original, "80", R.id.add_percent_new, "100"));
    }

    @Test
    public void findPercent() {
        Activity screen = Robolectric.setupActivity(FindPercentActivity.class);
        // 30 of 120 is 30 / 120 = 25.0%.
        assertEquals("25.0%", type(screen, R.id.find_percent_is_percents, R.id.find_percent_numerator, "30", R.id.find_percent_denominator, "120"));
    }

    @Test
    public void getPercent() {
        Activity screen = Robolectric.setupActivity(GetPercentActivity.class);
        // 15% of 200 is 30, shown as "30.0" with no percent sign.
        assertEquals("30.0", type(screen, R.id.get_percent_is_sum, R.id.get_percent_percent, "15", R.id.get_percent_sum, "200"));
    }

    @Test
    public void findRebate() {
        Activity screen = Robolectric.setupActivity(FindRebateActivity.class);
        // Paying 150 of 200 is a rebate of (200 − 150) / 200 = 25.0%.
        assertEquals("25.0%", type(screen, R.id.find_rebate_your_rebate, R.id.find_rebate_original_price, "200", R.id.find_rebate_you_paid, "150"));
    }

    @Test
    public void afterRebate() {
        Activity screen = Robolectric.setupActivity(AfterRebateActivity.class);
        // 200 less 25% is 150, shown as "150.00".
        assertEquals("150.00", type(screen, R.id.rebate_after_new_price, R.id.rebate_after_original_price, "200", R.id.rebate_after_percent, "25"));
    }

    @Test
    public void compoundInterestFollowsTheChosenIntervalAndKeepsInterestAndYears() {
        ActivityController<InterestCalculateActivity> controller = Robolectric.buildActivity(InterestCalculateActivity.class).setup();
        Activity screen = controller.get();
        // The defaults are 5% over 10 years. Yearly gives 1000 × 1.05^10 = 1628.89, monthly gives
        // 1000 × (1 + 0.05/12)^120 = 1647.01, and continuous gives 1000 × e^0.5 = 1648.72. Going
        // back to yearly restores the first total.
        assertEquals("5", text(screen, R.id.calculate_interest_interest));
        assertEquals("10", text(screen, R.id.calculate_interest_years));
        ((EditText) screen.findViewById(R.id.calculate_interest_initial_sum)).setText("1000");
        assertEquals("1628.89", text(screen, R.id.calculate_interest_total));
        screen.findViewById(R.id.calculate_interest_monthly).performClick();
        assertEquals("1647.01", text(screen, R.id.calculate_interest_total));
        screen.findViewById(R.id.calculate_interest_continuous).performClick();
        assertEquals("1648.72", text(screen, R.id.calculate_interest_total));
        screen.findViewById(R.id.calculate_interest_yearly).performClick();
        assertEquals("1628.89", text(screen, R.id.calculate_interest_total));

        // The returned total is ignored. Only the 4% and 3 years that are then saved by pause and
        // stop matter, as the reopened screen shows.
        type(screen, R.id.calculate_interest_total, R.id.calculate_interest_interest, "4", R.id.calculate_interest_years, "3");
        controller.pause().stop();
        Activity reopened = Robolectric.setupActivity(InterestCalculateActivity.class);
        assertEquals("4", text(reopened, R.id.calculate_interest_interest));
        assertEquals("3", text(reopened, R.id.calculate_interest_years));
    }

    @Test
    public void capsKeepPercentResultsShort() {
        Activity change = Robolectric.setupActivity(AddPercentActivity.class);
        // From 0 to 1 divides by zero, giving +Infinity, which is capped as "> 100000%". From 1 to
        // −2000 is −200100%, which is capped as "< −100000%".
        assertEquals("> 100000%", type(change, R.id.add_percent_add_percents, R.id.add_percent_original, "0", R.id.add_percent_new, "1"));
        assertEquals("< -100000%", type(change, R.id.add_percent_add_percents, R.id.add_percent_original, "1", R.id.add_percent_new, "-2000"));
        Activity find = Robolectric.setupActivity(FindPercentActivity.class);
        // 1 / 0 and −1 / 0 give +Infinity and −Infinity, which hit the two 100000% caps.
        assertEquals("> 100000%", type(find, R.id.find_percent_is_percents, R.id.find_percent_numerator, "1", R.id.find_percent_denominator, "0"));
        assertEquals("< -100000%", type(find, R.id.find_percent_is_percents, R.id.find_percent_numerator, "-1", R.id.find_percent_denominator, "0"));
        Activity rebate = Robolectric.setupActivity(FindRebateActivity.class);
        // The rebate screen caps at 1000% instead. Paying −20 of 1 is (1 + 20) / 1 = 2100%, and
        // paying 20 of 1 is −1900%.
        assertEquals("> 1000%", type(rebate, R.id.find_rebate_your_rebate, R.id.find_rebate_original_price, "1", R.id.find_rebate_you_paid, "-20"));
        assertEquals("< -1000%", type(rebate, R.id.find_rebate_your_rebate, R.id.find_rebate_original_price, "1", R.id.find_rebate_you_paid, "20"));
    }

    @Test
    public void resultsFrom10000UpAreWholeNumbers() {
        Activity add = Robolectric.setupActivity(AddTaxActivity.class);
        // 10000.32 × 1.25 = 12500.4, which drops its decimals to "12500". 12500 / 1.25 gives
        // "10000". 10000 × 1.05^10 = 16288.95 rounds up to "16289", so the value is rounded, not
        // cut off.
        assertEquals("12500", type(add, R.id.add_tax_price_with_tax, R.id.add_tax_tax, "25", R.id.add_tax_price, "10000.32"));
        Activity remove = Robolectric.setupActivity(RemoveTaxActivity.class);
        assertEquals("10000", type(remove, R.id.remove_tax_price_without_tax, R.id.remove_tax_tax, "25", R.id.remove_tax_price, "12500"));
        Activity interest = Robolectric.setupActivity(InterestCalculateActivity.class);
        ((EditText) interest.findViewById(R.id.calculate_interest_initial_sum)).setText("10000");
        assertEquals("16289", text(interest, R.id.calculate_interest_total));
    }

    @Test
    public void rebateOver100PercentLeavesNothingToPay() {
        Activity screen = Robolectric.setupActivity(AfterRebateActivity.class);
        // 150% off 200 would be −100, so the test expects it clamped to "0.00".
        assertEquals("0.00", type(screen, R.id.rebate_after_new_price, R.id.rebate_after_original_price, "200", R.id.rebate_after_percent, "150"));
    }

    @Test
    public void storedValuesThatAreNotNumbersFallBackToTheDefaults() {
        // commit writes at once, so the empty and non-numeric values are stored before the screens
        // read them. The screens must then fall back to 25, 5 and 10.
        RuntimeEnvironment.getApplication().getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE).edit()
                .putString("taxRate", "").putString("interestSavingsInterest", "five").putString("interestSavingsYears", "").commit();
        assertEquals("25", text(Robolectric.setupActivity(AddTaxActivity.class), R.id.add_tax_tax));
        assertEquals("25", text(Robolectric.setupActivity(RemoveTaxActivity.class), R.id.remove_tax_tax));
        Activity interest = Robolectric.setupActivity(InterestCalculateActivity.class);
        assertEquals("5", text(interest, R.id.calculate_interest_interest));
        assertEquals("10", text(interest, R.id.calculate_interest_years));
    }
}
