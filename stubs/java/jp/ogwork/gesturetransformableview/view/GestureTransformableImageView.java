// Stand-in for gesturetransformableview's GestureTransformableImageView, written for this project: an image view
// whose image one finger drags and two fingers pinch-scale about their midpoint. The gesture flag picks which of the
// two are on (GESTURE_DRAGGABLE | GESTURE_SCALABLE, the callers' 5).
package jp.ogwork.gesturetransformableview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureTransformableImageView extends AppCompatImageView {

    public static final int GESTURE_DRAGGABLE = 1;
    public static final int GESTURE_SCALABLE = 4;

    private final int gestureFlag;
    private final ScaleGestureDetector scaleDetector;
    private float translateX;
    private float translateY;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public GestureTransformableImageView(Context context) {
        this(context, GESTURE_DRAGGABLE | GESTURE_SCALABLE);
    }

    public GestureTransformableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, GESTURE_DRAGGABLE | GESTURE_SCALABLE);
    }

    public GestureTransformableImageView(Context context, int gestureFlag) {
        this(context, null, gestureFlag);
    }

    private GestureTransformableImageView(Context context, AttributeSet attrs, int gestureFlag) {
        super(context, attrs);
        this.gestureFlag = gestureFlag;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The image point under the fingers' midpoint stays under it.
                float factor = detector.getScaleFactor();
                translateX = detector.getFocusX() + (translateX - detector.getFocusX()) * factor;
                translateY = detector.getFocusY() + (translateY - detector.getFocusY()) * factor;
                scale *= factor;
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((gestureFlag & GESTURE_SCALABLE) != 0) {
            scaleDetector.onTouchEvent(event);
        }
        if ((gestureFlag & GESTURE_DRAGGABLE) != 0) {
            int action = event.getActionMasked();
            // When the first finger of two lifts, the drag goes on from the other one.
            int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                translateX += event.getX(index) - lastX;
                translateY += event.getY(index) - lastY;
                invalidate();
            }
            lastX = event.getX(index);
            lastY = event.getY(index);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}
