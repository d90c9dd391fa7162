/*
 * Screen that works out what rebate percentage was given, from the original price and the amount
 * paid. onCreate inflates the layout, creates and hides the ad banner, and registers both price
 * fields, original first, with a RedoButtonHandler and a RecalculateContainer. After attaching,
 * both helpers are disabled. recalculate, reached through the RecalculableInterface passed to the
 * container, returns the rebate as a percentage with a narrower cap than the ratio screens.
 */
package no.talrano.onehundredpercent.rebate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import no.talrano.onehundredpercent.MainActivity;
import no.talrano.onehundredpercent.R;
import no.talrano.onehundredpercent.helpers.RecalculableInterface;
import no.talrano.onehundredpercent.helpers.RecalculateContainer;
import no.talrano.onehundredpercent.helpers.RedoButtonHandler;

public class FindRebateActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_rebate);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.add_tax_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.find_rebate_original_price));
        redoButtonHandler.addEditText((EditText) findViewById(R.id.find_rebate_you_paid));
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.find_rebate_your_rebate),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.find_rebate_result_header)
        );
        // Original price is added first and the paid amount second, matching recalculate's indices
        // 0 and 1.
        recalculateContainer.addSource((EditText) findViewById(R.id.find_rebate_original_price));
        recalculateContainer.addSource((EditText) findViewById(R.id.find_rebate_you_paid));
        recalculateContainer.attach();
        recalculateContainer.disable();

        findViewById(R.id.find_rebate_original_price).requestFocus();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double price = arguments.get(0);
        double newPrice = arguments.get(1);
        // Discount as a share of the original: original 250 and paid 200 give 100 * 50 / 250 =
        // 20.0; paying more than the original gives a negative rebate.
        double percent = 100 * ((price - newPrice) / price);

        // The cap here is plus or minus 1000 percent; an original of 0 with a positive paid amount
        // gives negative infinity and returns the lower label.
        if(percent > 1000)
            return "> 1000%";

        if(percent < -1000)
            return "< -1000%";

        return String.format("%.1f%%", percent);
    }

}
