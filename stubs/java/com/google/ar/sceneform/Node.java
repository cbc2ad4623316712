// Stand-in for Sceneform's Node, written for this project: an object in the scene with a position, rotation and
// scale relative to its parent, a renderable and a tap listener.
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {

    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private NodeParent parent;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private Vector3 localScale = new Vector3(1f, 1f, 1f);
    private Renderable renderable;
    private OnTapListener onTapListener;

    /** Moves this node under the given Scene or Node, keeping its local values. */
    public void setParent(NodeParent parent) {
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = parent;
        parent.children.add(this);
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public OnTapListener getOnTapListener() {
        return onTapListener;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation;
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Vector3 getWorldPosition() {
        Node p = parentNode();
        if (p == null) {
            return new Vector3(localPosition);
        }
        Vector3 s = p.getWorldScale();
        Vector3 scaled = new Vector3(localPosition.x * s.x, localPosition.y * s.y, localPosition.z * s.z);
        return Vector3.add(p.getWorldPosition(), p.getWorldRotation().rotateVector(scaled));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = parentNode();
        if (p == null) {
            localPosition = new Vector3(position);
            return;
        }
        Vector3 d = p.getWorldRotation().inverted().rotateVector(Vector3.subtract(position, p.getWorldPosition()));
        Vector3 s = p.getWorldScale();
        localPosition = new Vector3(d.x / s.x, d.y / s.y, d.z / s.z);
    }

    public Quaternion getWorldRotation() {
        Node p = parentNode();
        return p == null ? localRotation : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = parentNode();
        localRotation = p == null ? rotation : Quaternion.multiply(p.getWorldRotation().inverted(), rotation);
    }

    /** Local scale times the parents' scales, axis by axis. */
    public Vector3 getWorldScale() {
        Node p = parentNode();
        if (p == null) {
            return new Vector3(localScale);
        }
        Vector3 s = p.getWorldScale();
        return new Vector3(localScale.x * s.x, localScale.y * s.y, localScale.z * s.z);
    }

    /** The node's +x axis in world space. */
    public Vector3 getRight() {
        return getWorldRotation().rotateVector(new Vector3(1f, 0f, 0f));
    }

    /** The node's -z axis in world space, the way it faces. */
    public Vector3 getForward() {
        return getWorldRotation().rotateVector(new Vector3(0f, 0f, -1f));
    }

    private Node parentNode() {
        return parent instanceof Node ? (Node) parent : null;
    }
}
