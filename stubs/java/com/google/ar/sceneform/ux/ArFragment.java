// Stand-in for Sceneform's ArFragment, written for this project: the BaseArFragment to put in a layout; it asks for
// no permissions of its own.
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {

    @Override
    public String[] getAdditionalPermissions() {
        return new String[0];
    }
}
