/*
 * Draws a row of page-indicator dots, centered in the view, with the dot for the current page in
 * the selected color. build sets the page count and a scale factor, and setPosition moves the
 * highlight. Both trigger a redraw. onDraw lays out the dots DISTANCE*scale apart at radius
 * RADIUS*scale, with the row centered horizontally and vertically.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import jp.co.fenvelin.android.ninshin.R;

public class IndicatorView extends View {

    private Paint mPaint;
    private int mNumOfPages;
    private int mPosition;
    /**
     * Multiplies both the dot spacing and the dot radius; build sets it.
     */
    private float mScale = 1.0f;

    private final float RADIUS = 2.5f;
    private final float DISTANCE = 15.0f;
    private final int LINE_WEIGHT = 1;
    private final int LINE_COLOR_SELECTED;
    private int LINE_COLOR_NOSELECT;

    public IndicatorView(Context context) {
        super(context);
        mPaint = new Paint();
        LINE_COLOR_SELECTED = getResources().getColor(R.color.indicator_selected);
        LINE_COLOR_NOSELECT = getResources().getColor(R.color.indicator_normal);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        LINE_COLOR_SELECTED = getResources().getColor(R.color.indicator_selected);
        LINE_COLOR_NOSELECT = getResources().getColor(R.color.indicator_normal);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        LINE_COLOR_SELECTED = getResources().getColor(R.color.indicator_selected);
        LINE_COLOR_NOSELECT = getResources().getColor(R.color.indicator_normal);
    }

    public void setPosition(int position) {
        // Positions at or above the page count are ignored, so before build is called (count 0)
        // every non-negative position is dropped. Negative values pass and leave no dot
        // highlighted.
        if (position < mNumOfPages) {
            mPosition = position;
            invalidate();
        }
    }

    public int getPosition() {
        return mPosition;
    }

    public int getNumOfViews() {
        return mNumOfPages;
    }

    public void build(int numOfPages, float scale) {
        mNumOfPages = numOfPages;
        mScale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setStrokeWidth(LINE_WEIGHT);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);

        for (int i = 0; i < mNumOfPages; i++) {
            // The row spans DISTANCE*(n-1)*scale and is centered. For example, with width 300, 5
            // pages and scale 2, the span is 120, so the dots fall at 90, 120, 150, 180 and 210.
            float mRectCenterX = (getWidth() - DISTANCE * (mNumOfPages - 1) * mScale) / 2 + DISTANCE * i * mScale;
            float mRectCenterY = getHeight() / 2f;
            if (mPosition == i) {
                mPaint.setColor(LINE_COLOR_SELECTED);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                mPaint.setColor(LINE_COLOR_NOSELECT);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            // With scale 2 the radius is 5 px.
            canvas.drawCircle(mRectCenterX, mRectCenterY, RADIUS * mScale, mPaint);
        }
    }
}
