/*
 * Turns chart axis values into text labels taken from a list of strings, as an MPAndroidChart
 * ValueFormatter. The list is stored as an array by setWeightValues, and getFormattedValue hands
 * labels out in call order using a counter that wraps back to zero.
 */
package jp.co.fenvelin.android.ninshin.view.weight_graph;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import jp.co.fenvelin.android.ninshin.util.Logger;

public class WeightValueFormatter extends ValueFormatter {

    private String[] mValues = new String[0];
    private int mValueCount = 0;

    private int indexCount = 0;

    public WeightValueFormatter(List<String> values) {
        if (values != null) {
            setWeightValues(values.toArray(new String[values.size()]));
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        Logger.d("### value:[" + value + "] index:[" + index + "] indexCount:[" + indexCount + "] ###");

        if (indexCount >= mValueCount) {
            indexCount = 0;
        }
        // The rounded value only decides whether a label is returned. A value that rounds outside
        // 0..count-1, or an empty array, gives an empty label and leaves the counter unchanged.
        if (index < 0 || index >= mValueCount || indexCount >= mValueCount) {
            return "";
        }
        return mValues[indexCount++];
    }

    public void setWeightValues(String[] values) {
        if (values == null) {
            values = new String[0];
        }
        mValues = values;
        mValueCount = values.length;
    }
}
