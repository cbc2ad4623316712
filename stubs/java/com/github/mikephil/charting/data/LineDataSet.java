// Stand-in for MPAndroidChart's LineDataSet, written for this project: entries joined by straight lines, with the
// look LineChart draws them in (widths and radii in dp).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Keeps the given entry list and each drawing setting as plain fields for LineChart to read back.
 */
public class LineDataSet implements ILineDataSet {

    /** How points are joined; only straight lines are drawn. */
    public enum Mode {
        /**
         * Only LINEAR here, whereas MPAndroidChart's Mode also has stepped and cubic-bezier modes.
         */
        LINEAR
    }

    private final List<Entry> entries;
    private Mode mode = Mode.LINEAR;
    private int color = Color.DKGRAY;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int circleColor = Color.DKGRAY;
    private float circleHoleRadius = 2f;
    private int circleHoleColor = Color.WHITE;
    private int highLightColor = Color.GRAY;
    private boolean drawValues = true;

    /** The label would name the set in a legend, which this chart does not draw. */
    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped, unlike the library, which returns it from getLabel().
        this.entries = entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    @Override
    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setCircleHoleColor(int circleHoleColor) {
        this.circleHoleColor = circleHoleColor;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
