/*
 * Makes a ScrollView that stops claiming drag gestures when its content already fits, so touch
 * moves reach the child views instead. Other actions are handled by the normal ScrollView logic.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MotionableScrollView extends ScrollView {

    /**
     * Keeps the low byte of the action, which removes the pointer-index bits of multi-touch
     * events.
     */
    public static final int ACTION_MASK = 0xff;

    public MotionableScrollView(Context context) {
        super(context);
    }

    public MotionableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*
    * Scrollした場合のみTouch Eventを親Viewにはわたす
    * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // When nothing can scroll, move events are never intercepted, so a child keeps the
                // whole gesture.
                if (canScroll()) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    return false;
                }

            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    private boolean canScroll() {
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            // For example, a view 800 px tall holding a 700 px child with 20 px padding top and
            // bottom gives 800 < 740, which is false, so it cannot scroll.
            return getHeight() < childHeight + getPaddingTop() + getPaddingBottom();
        }
        return false;
    }
}
