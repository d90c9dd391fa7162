/*
 * Screen that reports what percentage one number is of another. onCreate inflates the layout,
 * creates and hides the ad banner, and registers the numerator and denominator fields with both a
 * RedoButtonHandler and a RecalculateContainer, numerator first. The container is then attached
 * and both helpers start disabled. This activity is passed to the container as its
 * RecalculableInterface, and recalculate formats the share, capping extreme values.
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

public class FindPercentActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_percent);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.add_tax_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.find_percent_numerator));
        redoButtonHandler.addEditText((EditText) findViewById(R.id.find_percent_denominator));
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.find_percent_is_percents),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.find_percent_result_header)
        );
        // Numerator is added before denominator; recalculate reads index 0 as numerator and index
        // 1 as denominator.
        recalculateContainer.addSource((EditText) findViewById(R.id.find_percent_numerator));
        recalculateContainer.addSource((EditText) findViewById(R.id.find_percent_denominator));
        recalculateContainer.attach();
        recalculateContainer.disable();

        findViewById(R.id.find_percent_numerator).requestFocus();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double numerator = arguments.get(0);
        double denominator = arguments.get(1);
        // Share as a percentage: 15 of 60 gives 0.25 * 100 = 25.0.
        double percent = (numerator / denominator) * 100d;

        // A zero denominator with a positive numerator gives positive infinity and returns this
        // label; with a negative numerator it gives negative infinity and returns the label below.
        if(percent > 100000)
            return "> 100000%";

        if(percent < -100000)
            return "< -100000%";

        // One decimal place followed by a literal percent sign.
        return String.format("%.1f%%", percent);
    }
}
