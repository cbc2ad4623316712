// Stand-in for Sceneform's PlaneDiscoveryController, written for this project: shows or hides the view that tells
// the user to find a plane.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {

    private View instructionView;
    private boolean shown;

    PlaneDiscoveryController(View instructionView) {
        this.instructionView = instructionView;
        apply();
    }

    public void show() {
        shown = true;
        apply();
    }

    public void hide() {
        shown = false;
        apply();
    }

    /** The new view takes over the current shown or hidden state. */
    public void setInstructionView(View view) {
        instructionView = view;
        apply();
    }

    private void apply() {
        instructionView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
