/*
 * Draws a dimmed overlay with a see-through circular hole at the center, ringed in red, plus a
 * caption near the top and an arrow bitmap at the upper left. init builds the paints and an
 * offscreen bitmap with its own canvas, sized from the constructor arguments or else from the
 * display. onDraw repaints the whole scene into that bitmap on every pass and then copies it onto
 * the view's canvas. The offscreen bitmap is what lets the CLEAR paint erase real pixels to
 * transparency. The hole radius is fixed on the first draw.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import jp.co.fenvelin.android.ninshin.R;

public class CenterCircleView extends View {

    private static final int CIRCLE_LINE_WIDTH = 5;

    /**
     * Radius of the hole in pixels, computed once on the first onDraw and never updated
     * afterwards.
     */
    private int r;
    private boolean isFirstLoop = true;
    private Paint paintCircle, paintCircleFrame, paintBg, paintText;
    private String mText;
    private Bitmap mArrowBitmap;
    private int circleWidth;

    private int screenHeight;
    private int screenWidht;
    private Bitmap bitmap;
    private Canvas canvas2;

    public CenterCircleView(Context context, int w, int h) {
        super(context);
        screenWidht = w;
        screenHeight = h;
        init();
    }

    public CenterCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setColor(0x00000000);
        PorterDuffXfermode xfermodeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // With CLEAR, anything drawn with this paint resets the target pixels to fully
        // transparent, which cuts the hole in the offscreen bitmap.
        paintCircle.setXfermode(xfermodeClear);

        paintCircleFrame = new Paint();
        paintCircleFrame.setAntiAlias(true);
        paintCircleFrame.setColor(Color.RED);
        // The style stays at the default fill, so the frame paint draws a solid red disk; the
        // smaller cleared disk drawn after it leaves only a ring circleWidth wide.
        paintCircleFrame.setStrokeWidth(getResources().getDisplayMetrics().density * CIRCLE_LINE_WIDTH);

        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(Color.BLACK);
        paintBg.setAlpha(192);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(getResources().getDisplayMetrics().density * 14);

        mText = getResources().getString(R.string.overlay_text);
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);

        // The attribute-set constructors never set the size, so both fields are 0 here and the
        // full display size is used instead.
        if (screenWidht <= 0 || screenHeight <= 0) {
            screenWidht = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
        bitmap = Bitmap.createBitmap(screenWidht, screenHeight, Bitmap.Config.ARGB_8888);
        canvas2 = new Canvas(bitmap);
        circleWidth = (int) (getResources().getDisplayMetrics().density * CIRCLE_LINE_WIDTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirstLoop) {
            isFirstLoop = false;
            // Integer math; for example, a width of 1080 gives 2*1080/5 = 432 px.
            r = 2 * getWidth() / 5;
        }
        // The bitmap is wiped first because the background paint has alpha 192, and drawing it
        // over the previous frame would darken the overlay on every pass.
        canvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas2.drawRect(0, 0, getWidth(), getHeight(), paintBg);

        canvas2.drawText(mText, getWidth() / 2f, getHeight() / 8f, paintText);
        canvas2.drawBitmap(mArrowBitmap, getWidth() / 8f, getHeight() / 8f, new Paint());

        // The red disk must come before the cleared one, or the clear would be painted over and no
        // hole would show.
        canvas2.drawCircle(getWidth() / 2f, getHeight() / 2f, r + circleWidth, paintCircleFrame);
        canvas2.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paintCircle);

        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }
}
