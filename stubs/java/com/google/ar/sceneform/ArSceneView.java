// Stand-in for Sceneform's ArSceneView, written for this project: a SurfaceView filled with a plain grey in place of
// the camera image. It owns the Scene and passes touches to it; while the plane renderer is visible it shades the
// lower half, where the level scene camera sees the floor.
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView implements SurfaceHolder.Callback {

    private final Scene scene;
    private final PlaneRenderer planeRenderer = new PlaneRenderer(this::drawSurface);
    private final Paint planePaint = new Paint();

    public ArSceneView(Context context) {
        super(context);
        scene = new Scene(this);
        planePaint.setColor(0x30FFFFFF);
        getHolder().addCallback(this);
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scene.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing holds the surface between draws.
    }

    /** Does nothing while there is no surface; the surface callbacks draw once there is. */
    private void drawSurface() {
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(0xFF707070);
        if (planeRenderer.isVisible()) {
            canvas.drawRect(0f, getHeight() / 2f, getWidth(), getHeight(), planePaint);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }
}
