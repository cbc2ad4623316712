// Stand-in for Sceneform's Scene, written for this project: the root of the node tree. There is no camera device:
// the scene camera stands at the origin looking level along -z, with a virtual floor 1.2 m below it. A touch
// is hit-tested against the nodes (each renderable counts as a ball of its node's scale), shown to the peek
// listeners, and a tap on a node goes to its tap listener.
package com.google.ar.sceneform;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {

    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    /** Height of the floor; the camera stands at the origin, 1.2 m above it. */
    private static final float FLOOR_Y = -1.2f;
    /** Vertical field of view of the camera, in degrees. */
    private static final float FIELD_OF_VIEW = 60f;

    private final ArSceneView view;
    private final Node camera = new Node();
    private final List<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();
    private final GestureDetector tapDetector;
    private HitTestResult touchResult;

    Scene(ArSceneView view) {
        this.view = view;
        tapDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Node node = touchResult.getNode();
                if (node != null && node.getOnTapListener() != null) {
                    node.getOnTapListener().onTap(touchResult, e);
                }
                return true;
            }
        });
        // Quick taps count one by one instead of as double taps.
        tapDetector.setOnDoubleTapListener(null);
    }

    public Node getCamera() {
        return camera;
    }

    public void addOnPeekTouchListener(OnPeekTouchListener listener) {
        peekTouchListeners.add(listener);
    }

    boolean onTouchEvent(MotionEvent event) {
        touchResult = hitTest(event);
        for (OnPeekTouchListener listener : new ArrayList<>(peekTouchListeners)) {
            listener.onPeekTouch(touchResult, event);
        }
        tapDetector.onTouchEvent(event);
        return true;
    }

    /** Where the touch's ray meets the floor, or null when it points level or upwards. */
    public Vector3 hitTestFloor(MotionEvent event) {
        Vector3 origin = camera.getWorldPosition();
        Vector3 direction = ray(event);
        if (direction.y >= 0f) {
            return null;
        }
        return Vector3.add(origin, direction.scaled((FLOOR_Y - origin.y) / direction.y));
    }

    private HitTestResult hitTest(MotionEvent event) {
        Vector3 origin = camera.getWorldPosition();
        Vector3 direction = ray(event);
        Node nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        List<Node> pending = new ArrayList<>(getChildren());
        while (!pending.isEmpty()) {
            Node node = pending.remove(pending.size() - 1);
            pending.addAll(node.getChildren());
            if (node.getRenderable() == null) {
                continue;
            }
            Vector3 s = node.getWorldScale();
            float radius = Math.max(s.x, Math.max(s.y, s.z)) / 2f;
            Vector3 toCentre = Vector3.subtract(node.getWorldPosition(), origin);
            float along = Vector3.dot(toCentre, direction);
            float apart = Vector3.subtract(toCentre, direction.scaled(along)).length();
            if (along > 0f && apart <= radius && along < nearestDistance) {
                nearest = node;
                nearestDistance = along;
            }
        }
        return new HitTestResult(nearest);
    }

    /** Unit direction from the camera through the touched point of the view. */
    private Vector3 ray(MotionEvent event) {
        float w = view.getWidth();
        float h = view.getHeight();
        float t = (float) Math.tan(Math.toRadians(FIELD_OF_VIEW / 2f));
        Vector3 d = new Vector3((2f * event.getX() / w - 1f) * t * w / h, (1f - 2f * event.getY() / h) * t, -1f);
        return camera.getWorldRotation().rotateVector(d).normalized();
    }
}
