/*
 * Screen that computes the price left after a percentage rebate. onCreate inflates the layout,
 * creates and hides the ad banner, and registers the original price and rebate percent fields, in
 * that order, with a RedoButtonHandler and a RecalculateContainer. The container is attached and
 * both helpers are left disabled, with this activity supplied as the RecalculableInterface whose
 * recalculate produces the new price.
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

public class AfterRebateActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_rebate);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.rebate_after_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.rebate_after_original_price));
        redoButtonHandler.addEditText((EditText) findViewById(R.id.rebate_after_percent));
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.rebate_after_new_price),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.rebate_after_result_header)
        );
        recalculateContainer.addSource((EditText) findViewById(R.id.rebate_after_original_price));
        recalculateContainer.addSource((EditText) findViewById(R.id.rebate_after_percent));
        recalculateContainer.attach();
        recalculateContainer.disable();

        // Focus starts on the original price, the first source.
        findViewById(R.id.rebate_after_original_price).requestFocus();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double price = arguments.get(0);
        // The rebate is entered as a percentage and divided to a fraction: 25 becomes 0.25.
        double rebate = arguments.get(1) / 100;
        // Math.max keeps the remaining share from going below 0, so a rebate over 100 percent
        // yields 0.00 instead of a negative price: price 200 with rebate 25 gives 150.00, with
        // rebate 120 gives 0.00.
        double newPrice = price * Math.max(0, 1-rebate);

        // Two decimal places, as a price.
        return String.format("%.2f", newPrice);
    }
}
