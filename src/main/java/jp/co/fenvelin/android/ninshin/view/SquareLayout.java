/*
 * A FrameLayout whose children are measured in a square box sized by the width.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 1:1を出すレイアウト
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width; for
        // example, an exact 240px width gives a 240x240 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
