// Stand-in for Sceneform's BaseArFragment, written for this project. There is no AR session or camera: the fragment
// shows an ArSceneView (a plain grey surface) with the plane-discovery instruction centred over it. A tap that hits
// no node and meets the scene's virtual floor (see Scene) is a plane tap: the listener gets an ARCore HitResult and
// Plane made here through their protected constructors, whose anchor holds the floor point as its pose. The
// instruction shows until the first plane tap.
package com.google.ar.sceneform.ux;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.ar.core.Anchor;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;

public abstract class BaseArFragment extends Fragment {

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private static final int REQUEST_CODE_PERMISSIONS = 1010;

    private ArSceneView arSceneView;
    private PlaneDiscoveryController planeDiscoveryController;
    private GestureDetector tapDetector;
    private HitTestResult peekResult;
    private OnTapArPlaneListener onTapArPlaneListener;
    private boolean planeTapped;

    /** Permissions asked for when the fragment is created, besides the camera this stand-in does not use. */
    public abstract String[] getAdditionalPermissions();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        for (String permission : getAdditionalPermissions()) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        arSceneView = new ArSceneView(requireContext());
        root.addView(arSceneView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout handLayout = new FrameLayout(requireContext());
        handLayout.setId(R.id.sceneform_hand_layout);
        root.addView(handLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        planeDiscoveryController = new PlaneDiscoveryController(handLayout);
        tapDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onSingleTap(e);
                return true;
            }
        });
        // Quick taps count one by one instead of as double taps.
        tapDetector.setOnDoubleTapListener(null);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!planeTapped) {
            planeDiscoveryController.show();
        }
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public PlaneDiscoveryController getPlaneDiscoveryController() {
        return planeDiscoveryController;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener listener) {
        this.onTapArPlaneListener = listener;
    }

    /** Takes the scene's touches (the host passes them on from its peek listener) to find plane taps. */
    public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        peekResult = hitTestResult;
        tapDetector.onTouchEvent(motionEvent);
    }

    private void onSingleTap(MotionEvent motionEvent) {
        if (peekResult.getNode() != null) {
            return;
        }
        Vector3 point = arSceneView.getScene().hitTestFloor(motionEvent);
        if (point == null) {
            return;
        }
        planeTapped = true;
        planeDiscoveryController.hide();
        if (onTapArPlaneListener != null) {
            onTapArPlaneListener.onTapPlane(new FloorHitResult(Pose.makeTranslation(point.x, point.y, point.z)),
                    new FloorPlane(), motionEvent);
        }
    }

    /** The virtual floor. Its ARCore methods are not backed by a session and must not be called. */
    private static final class FloorPlane extends Plane {
    }

    private static final class FloorHitResult extends HitResult {

        private final Pose pose;

        FloorHitResult(Pose pose) {
            this.pose = pose;
        }

        @Override
        public Anchor createAnchor() {
            return new FloorAnchor(pose);
        }
    }

    /** An anchor fixed at a pose; detaching stops its tracking. */
    private static final class FloorAnchor extends Anchor {

        private final Pose pose;
        private boolean detached;

        FloorAnchor(Pose pose) {
            this.pose = pose;
        }

        @Override
        public Pose getPose() {
            return pose;
        }

        @Override
        public TrackingState getTrackingState() {
            return detached ? TrackingState.STOPPED : TrackingState.TRACKING;
        }

        @Override
        public void detach() {
            detached = true;
        }
    }
}
