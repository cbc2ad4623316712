package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.widget.ViewFlipper;

/**
 * ViewFlipper that survives being detached while its receiver is not registered. Some Android
 * versions throw IllegalArgumentException from ViewFlipper.onDetachedFromWindow in that case; the
 * flipping is then just stopped.
 */
public class FixableViewFlipper extends ViewFlipper {

    public FixableViewFlipper(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            stopFlipping();
        }
    }
}
