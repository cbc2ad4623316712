/*
 * Shows one still image: the drawable picked by taijiImageId, fixed at the last TAIJI_IDS entry,
 * is decoded on each draw and stretched to fill the whole view. onMeasure reuses the width spec
 * for the height, so the view is laid out square when its width is exact.
 */
package jp.co.fenvelin.android.ninshin.next.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import jp.co.fenvelin.android.ninshin.R;

public class BabyView extends View {
    /**
     * An instance field may read the static table declared below it, because static fields are set
     * when the class loads, before any instance exists. Nothing in this class changes the value
     * afterwards.
     */
    private int taijiImageId = TAIJI_IDS[10][0];

    /**
     * Rows 0 to 9 hold seven ids each, with the seventh repeating the fourth, and row 10 holds
     * one; this class reads only row 10, column 0.
     */
    public static final int[][] TAIJI_IDS = {
            {
                    R.drawable.taiji_01,
                    R.drawable.taiji_02,
                    R.drawable.taiji_03,
                    R.drawable.taiji_04,
                    R.drawable.taiji_05,
                    R.drawable.taiji_06,
                    R.drawable.taiji_04,
            },
            {
                    R.drawable.taiji_07,
                    R.drawable.taiji_08,
                    R.drawable.taiji_09,
                    R.drawable.taiji_10,
                    R.drawable.taiji_11,
                    R.drawable.taiji_12,
                    R.drawable.taiji_10,
            },
            {
                    R.drawable.taiji_13,
                    R.drawable.taiji_14,
                    R.drawable.taiji_15,
                    R.drawable.taiji_16,
                    R.drawable.taiji_17,
                    R.drawable.taiji_18,
                    R.drawable.taiji_16,
            },
            {
                    R.drawable.taiji_19,
                    R.drawable.taiji_20,
                    R.drawable.taiji_21,
                    R.drawable.taiji_22,
                    R.drawable.taiji_23,
                    R.drawable.taiji_24,
                    R.drawable.taiji_22,
            },
            {
                    R.drawable.taiji_25,
                    R.drawable.taiji_26,
                    R.drawable.taiji_27,
                    R.drawable.taiji_28,
                    R.drawable.taiji_29,
                    R.drawable.taiji_30,
                    R.drawable.taiji_28,
            },
            {
                    R.drawable.taiji_31,
                    R.drawable.taiji_32,
                    R.drawable.taiji_33,
                    R.drawable.taiji_34,
                    R.drawable.taiji_35,
                    R.drawable.taiji_36,
                    R.drawable.taiji_34,
            },
            {
                    R.drawable.taiji_37,
                    R.drawable.taiji_38,
                    R.drawable.taiji_39,
                    R.drawable.taiji_40,
                    R.drawable.taiji_41,
                    R.drawable.taiji_42,
                    R.drawable.taiji_40,
            },
            {
                    R.drawable.taiji_43,
                    R.drawable.taiji_44,
                    R.drawable.taiji_45,
                    R.drawable.taiji_46,
                    R.drawable.taiji_47,
                    R.drawable.taiji_48,
                    R.drawable.taiji_46,
            },
            {
                    R.drawable.taiji_49,
                    R.drawable.taiji_50,
                    R.drawable.taiji_51,
                    R.drawable.taiji_52,
                    R.drawable.taiji_53,
                    R.drawable.taiji_54,
                    R.drawable.taiji_52,
            },
            {
                    R.drawable.taiji_55,
                    R.drawable.taiji_56,
                    R.drawable.taiji_57,
                    R.drawable.taiji_58,
                    R.drawable.taiji_59,
                    R.drawable.taiji_60,
                    R.drawable.taiji_58,
            },
            {
                    R.drawable.taiji_61,
            }
    };

    public BabyView(Context context,AttributeSet atributes) {
        super(context, atributes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Decoded again on every draw; no bitmap is kept between draws.
        Bitmap img = BitmapFactory.decodeResource(getResources(), taijiImageId);
        // The source covers the whole bitmap and the destination the whole view, so width and
        // height scale independently and the image distorts when aspect ratios differ; e.g. a
        // 600×800 bitmap in a 1000×1000 view stretches about 1.67× across and 1.25× down.
        Rect srcRect = new Rect(0, 0, img.getWidth(), img.getHeight());
        Rect dstRect = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(img, srcRect, dstRect, null);
    }
}
