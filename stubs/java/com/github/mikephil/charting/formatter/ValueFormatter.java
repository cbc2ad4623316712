// Stand-in for MPAndroidChart's ValueFormatter, written for this project: turns an axis or entry value into its label.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {

    /** Whole numbers without decimals, others with one, e.g. 55 gives "55" and 55.25 gives "55.2". */
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.#").format(value);
    }
}
