/*
 * ArFragment subclass that requests storage write permission in addition to the permissions
 * ArFragment asks for itself.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.Manifest;

import com.google.ar.sceneform.ux.ArFragment;

public class MyArFragment extends ArFragment {
    @Override
    public String[] getAdditionalPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
