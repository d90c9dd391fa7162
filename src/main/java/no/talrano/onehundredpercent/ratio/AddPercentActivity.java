/*
 * Screen that reports the percentage change from an original value to a new value. onCreate
 * inflates the layout, creates and then hides the ad banner, registers both input fields with a
 * RedoButtonHandler and then, in the same order, as sources of a RecalculateContainer. It then
 * attaches the container and leaves both helpers disabled. The container is handed this activity
 * as its RecalculableInterface, so recalculate is the method it has for turning the two numbers
 * into result text.
 */
package no.talrano.onehundredpercent.ratio;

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

public class AddPercentActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_percent);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.add_tax_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.add_percent_original));
        redoButtonHandler.addEditText((EditText) findViewById(R.id.add_percent_new));
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.add_percent_add_percents),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.add_percent_result_header)
        );
        recalculateContainer.addSource((EditText) findViewById(R.id.add_percent_original));
        recalculateContainer.addSource((EditText) findViewById(R.id.add_percent_new));
        recalculateContainer.attach();
        recalculateContainer.disable();

        // Focus starts on the original value, the first field added as a source.
        findViewById(R.id.add_percent_original).requestFocus();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double price = arguments.get(0);
        double newPrice = arguments.get(1);
        // Relative change in percent: original 80 and new 100 give 100 * (1.25 - 1) = 25.0, and
        // new 60 gives -25.0.
        double percent = 100 * ((newPrice / price) - 1);

        // Results beyond plus or minus 100000 percent are shown as a fixed label instead of a
        // number; an original of 0 with a positive new value gives positive infinity and lands
        // here.
        if(percent > 100000)
            return "> 100000%";

        if(percent < -100000)
            return "< -100000%";

        // One decimal place, in the default locale's number format; %% prints a literal percent
        // sign.
        return String.format("%.1f%%", percent);
    }
}
