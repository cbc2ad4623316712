// Stand-in for Sceneform's PlaneRenderer, written for this project: whether ArSceneView shades the floor that taps
// land on.
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {

    private final Runnable redraw;
    private boolean visible = true;

    /** The view passes how to redraw itself after a change. */
    public PlaneRenderer(Runnable redraw) {
        this.redraw = redraw;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        redraw.run();
    }
}
