// Stand-in for MPAndroidChart's LineChart, written for this project: a View that draws its LineData as lines and
// points within the axis ranges (set ones, else the data's), with grid, limit lines and axis labels. A touch selects
// the nearest entry, which gets highlight lines and the marker; a pinch zooms along x while scaling is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter();
    /** Room kept around the plot where no labels are, in dp. */
    private static final float MARGIN = 8f;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final float density;

    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean scaleEnabled = true;
    private float zoom = 1f;
    private float panX;
    private float xMin;
    private float xMax;

    /**
     * Only the two-argument constructor exists here, while MPAndroidChart's LineChart also takes a
     * Context alone, or a Context, AttributeSet and style.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The x value under the focus stays where it is; the plot never gets narrower than the view.
                float newZoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 20f));
                float focus = detector.getFocusX() - content.left;
                panX = focus - (focus - panX) * newZoom / zoom;
                zoom = newZoom;
                panX = Math.min(0f, Math.max(panX, content.width() * (1f - zoom)));
                invalidate();
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Undoes any zoom. */
    public void fitScreen() {
        zoom = 1f;
        panX = 0f;
        invalidate();
    }

    /** Removes the data and the selection. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Ranges are taken from the data at each draw, so a redraw is all a data change needs. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Any one-finger down or move selects the entry nearest by x, with no distance limit, and
        // a drag never pans. In MPAndroidChart a drag pans a zoomed chart, and a tap highlights
        // only within the maximum highlight distance.
        if (data != null && event.getPointerCount() == 1
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            selectNearest(event.getX());
        }
        return true;
    }

    /** Selects the entry whose point is horizontally nearest to the touch, over all data sets. */
    private void selectNearest(float touchX) {
        List<ILineDataSet> sets = data.getDataSets();
        float best = Float.MAX_VALUE;
        for (int i = 0; i < sets.size(); i++) {
            for (int j = 0; j < sets.get(i).getEntryCount(); j++) {
                Entry e = sets.get(i).getEntryForIndex(j);
                float distance = Math.abs(px(e.getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    highlight = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text ("No
        // chart data available." by default).
        if (data == null) {
            return;
        }
        float[] x = range(xAxis, true);
        float[] left = range(axisLeft, false);
        float[] right = range(axisRight, false);
        xMin = x[0];
        xMax = x[1];

        // Each side leaves room for its y labels, or for half of an x label centred on the plot's edge.
        float labelHeight = xAxis.isEnabled() ? textHeight(xAxis) + dp(4f) : dp(MARGIN);
        float halfXLabel = xAxis.isEnabled() ? widestLabel(xAxis, x) / 2f : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + Math.max(yAxisWidth(axisLeft, left), halfXLabel),
                getPaddingTop() + (bottom ? dp(MARGIN) : labelHeight),
                getWidth() - getPaddingRight() - Math.max(yAxisWidth(axisRight, right), halfXLabel),
                getHeight() - getPaddingBottom() - (bottom ? labelHeight : dp(MARGIN)));

        drawYAxis(canvas, axisLeft, left, true);
        drawYAxis(canvas, axisRight, right, false);
        drawXAxis(canvas, bottom);

        // Points outside the plot are cut off, all but a rim wide enough for the circles on its edges.
        canvas.save();
        canvas.clipRect(content.left - dp(MARGIN), content.top - dp(MARGIN),
                content.right + dp(MARGIN), content.bottom + dp(MARGIN));
        for (ILineDataSet set : data.getDataSets()) {
            // Every data set is mapped with the left axis' range, whatever its axis dependency.
            // MPAndroidChart maps a set bound to the right axis with that axis' range.
            drawDataSet(canvas, set, left);
        }
        Entry selected = selectedEntry();
        if (selected != null) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            stroke(set.getHighLightColor(), 1f, null);
            float sx = px(selected.getX());
            float sy = py(selected.getY(), left);
            canvas.drawLine(sx, content.top, sx, content.bottom, linePaint);
            canvas.drawLine(content.left, sy, content.right, sy, linePaint);
        }
        canvas.restore();

        if (selected != null && marker != null) {
            marker.refreshContent(selected, highlight);
            marker.draw(canvas, px(selected.getX()), py(selected.getY(), left));
        }
    }

    /** The highlighted entry if its data set still holds it. */
    private Entry selectedEntry() {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float[] range) {
        path.reset();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY(), range));
            } else {
                path.lineTo(px(e.getX()), py(e.getY(), range));
            }
        }
        stroke(set.getColor(), set.getLineWidth(), null);
        canvas.drawPath(path, linePaint);

        textPaint.setTextSize(dp(9f));
        textPaint.setColor(set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), range);
            fillPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), fillPaint);
            if (set.getCircleHoleRadius() > 0f) {
                fillPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), fillPaint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(DEFAULT_FORMATTER.getFormattedValue(e.getY()), x,
                        y - dp(set.getCircleRadius()) - dp(2f), textPaint);
            }
        }
    }

    /** Grid, limit lines, axis line and labels of a y axis, mapped with that axis' own range. */
    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        int steps = Math.max(1, axis.getLabelCount());
        textStyle(axis);
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelX = isLeft ? content.left - dp(axis.getXOffset()) : content.right + dp(axis.getXOffset());
        for (int i = 0; i <= steps; i++) {
            // Labels sit at exact equal divisions of the range, so their values need not be round.
            // MPAndroidChart picks rounded intervals unless the label count is forced.
            float value = range[0] + i * (range[1] - range[0]) / steps;
            float y = py(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                stroke(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            canvas.drawText(format(axis, value), labelX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            float y = py(line.getLimit(), range);
            stroke(line.getLineColor(), line.getLineWidth(), line.getDashPathEffect());
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = isLeft ? content.left : content.right;
            stroke(axis.getGridColor(), axis.getGridLineWidth(), null);
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int steps = Math.max(1, xAxis.getLabelCount());
        textStyle(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float labelY = bottom ? content.bottom + dp(4f) - fm.ascent : content.top - dp(4f) - fm.descent;
        for (int i = 0; i <= steps; i++) {
            float value = xMin + i * (xMax - xMin) / steps;
            float x = px(value);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                stroke(xAxis.getGridColor(), xAxis.getGridLineWidth(), xAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            canvas.drawText(format(xAxis, value), x, labelY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            stroke(xAxis.getGridColor(), xAxis.getGridLineWidth(), null);
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    /** The axis' set minimum and maximum, else the data's; a single value is widened by 1 each way. */
    private float[] range(AxisBase axis, boolean xValues) {
        // Only the data's bounds or the custom limits are used, with no extra room.
        // MPAndroidChart's y axes add spaceTop and spaceBottom, 10 percent of the range each by
        // default, on any side without a custom limit.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                min = Math.min(min, xValues ? e.getX() : e.getY());
                max = Math.max(max, xValues ? e.getX() : e.getY());
            }
        }
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinimum();
        }
        if (axis.isAxisMaxCustom()) {
            max = axis.getAxisMaximum();
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        return new float[]{min, max};
    }

    /** Room a y axis takes beside the plot: its widest label plus the gap, or the margin when it is off. */
    private float yAxisWidth(YAxis axis, float[] range) {
        return axis.isEnabled() ? widestLabel(axis, range) + dp(axis.getXOffset()) : dp(MARGIN);
    }

    private float widestLabel(AxisBase axis, float[] range) {
        textStyle(axis);
        int steps = Math.max(1, axis.getLabelCount());
        float widest = 0f;
        for (int i = 0; i <= steps; i++) {
            float value = range[0] + i * (range[1] - range[0]) / steps;
            widest = Math.max(widest, textPaint.measureText(format(axis, value)));
        }
        return widest;
    }

    private float textHeight(ComponentBase component) {
        textStyle(component);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private String format(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter() != null ? axis.getValueFormatter() : DEFAULT_FORMATTER;
        return formatter.getFormattedValue(value);
    }

    private void textStyle(ComponentBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setColor(component.getTextColor());
    }

    private void stroke(int color, float widthDp, PathEffect effect) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(dp(widthDp));
        linePaint.setPathEffect(effect);
    }

    private float px(float x) {
        return content.left + panX + (x - xMin) / (xMax - xMin) * content.width() * zoom;
    }

    private float py(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private float dp(float value) {
        return value * density;
    }
}
