/*
 * Turns parsed input numbers into the text shown as a result.
 */
package no.talrano.onehundredpercent.helpers;

import java.util.ArrayList;

public interface RecalculableInterface {
    /**
     * Values arrive in the order their fields were added as sources.
     */
    String recalculate(ArrayList<Double> sources);
}
