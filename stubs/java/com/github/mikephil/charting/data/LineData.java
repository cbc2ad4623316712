// Stand-in for MPAndroidChart's LineData, written for this project: the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Drops every data set; the chart then draws no points until new data is set. */
    public void clearValues() {
        dataSets.clear();
    }
}
