/*
 * Computes the compound growth of an initial sum from an interest rate in percent and a number of
 * years, compounded yearly, monthly or continuously as picked by radio buttons. onCreate registers
 * the three fields with a RecalculateContainer in the order interest, years, sum, which is the
 * order recalculate reads them. Only the sum is registered with the redo button. Interest and
 * years are saved in onStop and restored in onCreate, and the ad stays hidden until the first
 * result.
 */
package no.talrano.onehundredpercent.interest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import no.talrano.onehundredpercent.MainActivity;
import no.talrano.onehundredpercent.R;
import no.talrano.onehundredpercent.helpers.RecalculableInterface;
import no.talrano.onehundredpercent.helpers.RecalculateContainer;
import no.talrano.onehundredpercent.helpers.RedoButtonHandler;

public class InterestCalculateActivity extends AppCompatActivity implements RecalculableInterface {

    public static final int INTEREST_INTERVAL_YEARLY = 1;
    public static final int INTEREST_INTERVAL_MONTHLY = 2;
    public static final int INTEREST_INTERVAL_CONTINUOUS = 3;
    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;
    /**
     * Not saved, so every new instance starts yearly.
     */
    protected int interestInterval = INTEREST_INTERVAL_YEARLY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_calculate);
        MainActivity.createAd((AdView) findViewById(R.id.adView));
        // Kept hidden until the container shows it after the first result.
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler((ImageButton)findViewById(R.id.calculate_interest_redo), this);

        // Only the sum is cleared by redo; interest and years keep their values.
        redoButtonHandler.addEditText( (EditText) findViewById(R.id.calculate_interest_initial_sum) );
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(this, (TextView) findViewById(R.id.calculate_interest_total), (AdView) findViewById(R.id.adView), redoButtonHandler, findViewById(R.id.calculate_interest_initial_sum_header));
        // Order sets argument indices: interest 0, years 1, sum 2.
        recalculateContainer.addSource( (EditText) findViewById(R.id.calculate_interest_interest) );
        recalculateContainer.addSource( (EditText) findViewById(R.id.calculate_interest_years) );
        recalculateContainer.addSource( (EditText) findViewById(R.id.calculate_interest_initial_sum) );
        // Called after all sources, so the sum field, added last, gets the hide-keyboard listener.
        recalculateContainer.attach();

        recalculateContainer.disable();

        // Load saved interest and years
        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        String interest = settings.getString("interestSavingsInterest", getString(R.string.calculate_interest_default_interest));
        String years = settings.getString("interestSavingsYears", getString(R.string.calculate_interest_default_years));
        if (!MainActivity.isNumeric(interest)) interest = getString(R.string.calculate_interest_default_interest);
        // An empty string saved by onStop fails isNumeric and falls back to the default. Setting
        // the fields fires recalculate, but the empty sum keeps the waiting state.
        if (!MainActivity.isNumeric(years)) years = getString(R.string.calculate_interest_default_years);

        ((EditText) findViewById(R.id.calculate_interest_interest)).setText(interest);
        ((EditText) findViewById(R.id.calculate_interest_years)).setText(years);

        // Focus on the main initial field
        findViewById(R.id.calculate_interest_initial_sum).requestFocus();
    } // onCreate

    @Override
    protected void onStop() {
        super.onStop();
        // Store interest and years
        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Raw text is stored even if empty or invalid; onCreate checks it on load.
        String interest = ((EditText) findViewById(R.id.calculate_interest_interest)).getText().toString();
        String years = ((EditText) findViewById(R.id.calculate_interest_years)).getText().toString();
        editor.putString("interestSavingsInterest", interest);
        editor.putString("interestSavingsYears", years);
        editor.commit();
    } // onStop


    /**
     * Interval radio button handling
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        if (checked) {
            // Only a newly checked button changes the interval; an unknown id leaves it as it was.
            switch(view.getId()) {
                case R.id.calculate_interest_yearly:
                    interestInterval = INTEREST_INTERVAL_YEARLY;
                    break;
                case R.id.calculate_interest_monthly:
                    interestInterval = INTEREST_INTERVAL_MONTHLY;
                    break;
                case R.id.calculate_interest_continuous:
                    interestInterval = INTEREST_INTERVAL_CONTINUOUS;
                    break;
            }
            // Shows the new interval at once; with any field empty the result stays waiting.
            recalculateContainer.recalculate();
        }
    } // onRadioButtonClicked

    @Override
    public String recalculate(ArrayList<Double> arguments) {
        double interest = arguments.get(0);
        double years = arguments.get(1);
        double sum = arguments.get(2);

        // Percent to fraction: 6 becomes 0.06.
        double interest_factor = interest / 100.0;
        double time_factor = years; // If interest is yearly

        if (interestInterval == INTEREST_INTERVAL_MONTHLY) {
            interest_factor = interest_factor / 12.0;
            // Monthly: 6% over 2 years becomes 0.005 for 24 periods, so 1000 grows to 1000 ×
            // 1.005^24 ≈ 1127.16.
            time_factor = time_factor * 12;
        } else if (interestInterval == INTEREST_INTERVAL_CONTINUOUS) {
            // Continuous compounding: sum * e^(rate * years)
            interest_factor = Math.E - 1.0;
            // The shared formula adds 1 back to make the base e, and the exponent becomes rate ×
            // years: 1000 at 6% for 2 years gives 1000 × e^0.12 ≈ 1127.50.
            time_factor = (interest / 100.0) * years;
        }

        // Yearly: 1000 at 6% for 2 years gives 1000 × 1.06^2 = 1123.60.
        double total = sum * (Math.pow(1 + interest_factor, time_factor));

        // Below 10000 it shows two decimals; from 10000 it rounds to a whole number, so 12345.678
        // shows as "12346". The decimal sign follows the default locale.
        return total < 10000 ? // Formatting for larger numbers
                String.format("%.2f", total) :
                String.format("%.0f", total);
    } // recalculate



} // InterestCalculateActivity
