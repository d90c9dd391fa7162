/*
 * Screen that computes a given percentage of a sum. onCreate inflates the layout, creates and
 * hides the ad banner, builds a RedoButtonHandler and a RecalculateContainer, attaches the
 * container and leaves both disabled. The percent and sum fields are both sources of the
 * container, while only the sum field is registered with the redo handler. recalculate returns the
 * resulting amount without any cap.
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

public class GetPercentActivity extends AppCompatActivity implements RecalculableInterface {

    protected RedoButtonHandler redoButtonHandler;
    protected RecalculateContainer recalculateContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_percent);

        MainActivity.createAd((AdView) findViewById(R.id.adView));
        MainActivity.hideAd((AdView) findViewById(R.id.adView));

        redoButtonHandler = new RedoButtonHandler(
                (ImageButton) findViewById(R.id.get_percent_redo),
                this
        );
        redoButtonHandler.addEditText((EditText) findViewById(R.id.get_percent_sum));
        // Only the sum field was registered with the redo handler above; the percent field is a
        // source but not part of the redo set.
        redoButtonHandler.disable();

        recalculateContainer = new RecalculateContainer(
                this,
                (TextView) findViewById(R.id.get_percent_is_sum),
                (AdView) findViewById(R.id.adView),
                redoButtonHandler,
                findViewById(R.id.get_percent_result_header)
        );
        // Percent is added first and sum second, matching the indices recalculate reads.
        recalculateContainer.addSource((EditText) findViewById(R.id.get_percent_percent));
        recalculateContainer.addSource((EditText) findViewById(R.id.get_percent_sum));
        recalculateContainer.attach();
        recalculateContainer.disable();

        findViewById(R.id.get_percent_percent).requestFocus();
    }

    @Override
    public String recalculate(ArrayList<Double> arguments){
        double percent = arguments.get(0);
        double sum = arguments.get(1);
        // Percent is turned into a fraction before multiplying: 12.5 percent of 80 gives 80 *
        // 0.125 = 10.0.
        double new_sum = sum * (percent/100);

        // Unlike the ratio screens there are no range labels here, and the amount shows one
        // decimal place.
        return String.format("%.1f", new_sum);
    }

}
