/*
 * Screen that strips a tax percentage out of a price that includes it. onCreate wires the tax and
 * price fields into a RecalculateContainer and only the price field into a RedoButtonHandler,
 * attaches the container and disables both, then fills the tax field from stored preferences. The
 * rate shares the OneHundredPreferences file and the taxRate key with AddTaxActivity, so both
 * screens show the last rate saved by either one. onStop writes the field's current text back to
 * that key.
 */
package no.talrano.onehundredpercent.tax;

import android.content.Context;
import android.content.SharedPreferences;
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

public class RemoveTaxActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_tax);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.remove_tax_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.remove_tax_price));
        // Only the price field is registered with the redo handler; the tax field is a source but
        // not in the redo set.
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.remove_tax_price_without_tax),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.remove_tax_result_header)
        );
        // Tax is added first and price second, the order recalculate reads them in.
        recalculateContainer.addSource((EditText) findViewById(R.id.remove_tax_tax));
        recalculateContainer.addSource((EditText) findViewById(R.id.remove_tax_price));
        recalculateContainer.attach();
        recalculateContainer.disable();

        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        String taxRate = settings.getString("taxRate", getString(R.string.add_tax_default_vat));
        // A stored rate that MainActivity.isNumeric rejects, such as text saved unchecked by
        // either tax screen, falls back to the default VAT string resource.
        if (!MainActivity.isNumeric(taxRate)) {
            taxRate = getString(R.string.add_tax_default_vat);
        }
        ((EditText) findViewById(R.id.remove_tax_tax)).setText(taxRate);

        findViewById(R.id.remove_tax_price).requestFocus();
    }

    @Override
    protected void onStop(){
        // The tax text is saved as typed, with no validation; the check in onCreate handles bad
        // values on the next start.
        super.onStop();

        // We need an Editor object to make preference changes.
        SharedPreferences settings = getSharedPreferences("OneHundredPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String s = ((EditText) findViewById(R.id.remove_tax_tax)).getText().toString();
        editor.putString("taxRate", s);

        // Commit the edits!
        editor.commit();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double tax = arguments.get(0);
        double price = arguments.get(1);
        // Dividing by the tax multiplier reverses AddTaxActivity: price 125 with tax 25 gives 125
        // / 1.25 = 100.00.
        double newPrice = price / (1 + tax/100d);

        // Two decimals below 10000, otherwise rounded to a whole number: 25000 with tax 25 gives
        // "20000".
        if(newPrice < 10000)
            return String.format("%.2f", newPrice);

        return String.format("%.0f", newPrice);
    }

}
