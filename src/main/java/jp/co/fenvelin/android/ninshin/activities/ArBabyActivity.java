/*
 * Places a pregnancy-stage baby model on a tapped plane in the camera scene and lets the user
 * pose, scale, move and photograph it. onCreate reads the current week and term and looks up a
 * starting height. It then starts loading every model of that term asynchronously into baby. It
 * also routes each scene touch through onPeekTouch to both the AR fragment and a gesture detector.
 * A plane tap, accepted only once all models have loaded, places or moves one shared anchor and
 * opens ModelInfoDialog; the dialog's result creates the model node under that anchor and sets its
 * model, angle and scale. The term indexes three parallel four-row tables, so it must lie between
 * 1 and 4.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ar.core.Anchor;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.BaseArFragment;

import java.io.File;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.dialogs.ModelInfoDialog;
import jp.co.fenvelin.android.ninshin.next.fragments.EditPhotoFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;

public class ArBabyActivity extends AppCompatActivity implements
        BaseArFragment.OnTapArPlaneListener,
        ModelInfoDialog.Callback,
        Scene.OnPeekTouchListener
{
    private static final String TAG = ArBabyActivity.class.getName();

    private ImageView closeButton;
    private ImageView cameraButton;
    private ArFragment arFragment;
    /**
     * One slot per model of the current term, filled asynchronously as each load completes; a slot
     * stays null until then, or if its load fails.
     */
    private Renderable[] baby;
    /**
     * Fed every scene touch by onPeekTouch; one-finger drags rotate the model node and two-finger
     * drags slide it.
     */
    private GestureDetector gestureDetector;
    private FragmentPerformanceTracer performanceTracer = new FragmentPerformanceTracer();

    /**
     * The week is used only to look up the starting height; the term, counted from 1, picks the
     * row in arBabyIds, arBabyPoseIds and arBabyDefaultAngle.
     */
    private int ninshin_week;
    private int ninshin_term;

    /**
     * Pairs a pregnancy week with the height value offered to the dialog as its starting model
     * height.
     */
    private class ArBabySize
    {
        int week;
        float size;

        private ArBabySize(int week, float size)
        {
            this.week = week;
            this.size = size;
        }
    }

    /**
     * Looked up by exact week in getArBabySize; weeks outside 4 to 42 have no entry and give 0,
     * while week 20, for example, yields 20.0.
     */
    private ArBabySize arBabySizes[] = {
            new ArBabySize(4,   0.25f),
            new ArBabySize(5,   0.4f),
            new ArBabySize(6,   0.9f),
            new ArBabySize(7,   1.2f),
            new ArBabySize(8,   1.8f),
            new ArBabySize(9,   2.6f),
            new ArBabySize(10,  3.6f),
            new ArBabySize(11,  5.1f),
            new ArBabySize(12,  6.5f),
            new ArBabySize(13,  7.5f),
            new ArBabySize(14,  8.7f),
            new ArBabySize(15,  10.7f),
            new ArBabySize(16,  11.5f),
            new ArBabySize(17,  14.0f),
            new ArBabySize(18,  15.0f),
            new ArBabySize(19,  16.0f),
            new ArBabySize(20,  20.0f),
            new ArBabySize(21,  22.0f),
            new ArBabySize(22,  25.0f),
            new ArBabySize(23,  27.0f),
            new ArBabySize(24,  32.0f),
            new ArBabySize(25,  34.0f),
            new ArBabySize(26,  36.0f),
            new ArBabySize(27,  38.0f),
            new ArBabySize(28,  40.0f),
            new ArBabySize(29,  41.0f),
            new ArBabySize(30,  42.0f),
            new ArBabySize(31,  43.0f),
            new ArBabySize(32,  44.0f),
            new ArBabySize(33,  44.5f),
            new ArBabySize(34,  45.0f),
            new ArBabySize(35,  45.5f),
            new ArBabySize(36,  46.0f),
            new ArBabySize(37,  47.0f),
            new ArBabySize(38,  48.0f),
            new ArBabySize(39,  49.0f),
            new ArBabySize(40,  50.0f),
            new ArBabySize(41,  50.5f),
            new ArBabySize(42,  51.0f)
    };

    private Button removeModelButton;
    /**
     * Height passed to the dialog as its starting value: the table value for the week at first,
     * then whatever height the user last confirmed.
     */
    private float arbaby_size;

    /**
     * Single anchor reused for every placement; a new plane tap swaps its anchor instead of adding
     * another node.
     */
    private AnchorNode anchorNode;
    /**
     * Child of anchorNode that holds the chosen model; created on the first dialog result or
     * cancel, and while it is null the gesture handler ignores drags.
     */
    private Node modelNode;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arbaby);

        // パフォーマンス計測
        performanceTracer.start(this);

        PRAnalytics.getInstance().sendScreen("ホーム_AR");

        ninshin_week = TaijiUtil.getNinshinWeek();
        ninshin_term = TaijiUtil.getNinshinTerm();

        // Computed only after the week is known; gives 0 if the week has no table entry.
        arbaby_size = getArBabySize(ninshin_week);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRAnalytics.getInstance().log("AR_写真を撮る");

                // Each shot targets the same file name in the cache directory, as PNG at quality
                // 100.
                File f = new File(ImageUtil.getCashDirPath(getApplicationContext()), "arbaby.png");
                ImageUtil.takeSnapshot(arFragment.getArSceneView(), f, Bitmap.CompressFormat.PNG, 100 ,new ImageUtil.TakeSnapshotCallback() {
                    @Override
                    public void onSuccess(@NonNull Bitmap result) {
                        // On success the photo editor is layered over the whole content view and
                        // put on the back stack, so Back returns to the AR scene.
                        EditPhotoFragment fragment = EditPhotoFragment.newInstance();
                        getSupportFragmentManager().beginTransaction()
                                .add(android.R.id.content, fragment)
                                .addToBackStack(null)
                                .commit();
                    }

                    @Override
                    public void onFail() {
                        CommonUtil.showToast(ArBabyActivity.this, getString(R.string.snapshot_fail));
                    }
                });
            }
        });


        removeModelButton = findViewById(R.id.removeModelButton);

        // Setup AR fragment.
        arFragment = (ArFragment) getSupportFragmentManager().findFragmentById(R.id.ux_fragment);

        // Plane taps arrive in onTapPlane; the peek listener sees every touch before Sceneform
        // dispatches it, which is where gestures are read.
        arFragment.setOnTapArPlaneListener(this);
        arFragment.getArSceneView().getScene().addOnPeekTouchListener(this);

        // SceneFormデフォルトのハンドアニメーションをカスタムレイアウトに差し替え
        arFragment.getPlaneDiscoveryController().hide();
        // The default plane-discovery hand is hidden, its container emptied and the custom layout
        // inflated into it; inflate with attach true returns the container itself, which then
        // becomes the instruction view.
        ViewGroup handContainer = (ViewGroup)findViewById(R.id.sceneform_hand_layout);
        handContainer.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        View handLayout = layoutInflater.inflate(R.layout.ar_hand_layout, handContainer, true);
        arFragment.getPlaneDiscoveryController().setInstructionView(handLayout);

        // 胎児を読み込む
        baby = new Renderable[arBabyIds[ninshin_term-1].length];
        // Every model of the term is requested at once; each completion writes into its own index
        // n, a final copy of i, so results may arrive in any order.
        for (int i = 0 ; i < baby.length; i++) {
            final int n = i;
            ModelRenderable.builder()
                    .setSource(this, arBabyIds[ninshin_term-1][n])
                    .build()
                    .thenAccept(renderable -> baby[n] = renderable)
                    .exceptionally(
                            throwable -> {
                                // A failed load only shows a toast; its slot stays null, and plane
                                // taps are ignored while any slot is null.
                                onErrorLoadingModel(throwable);
                                return null;
                            });
        }

        // ===== gestures =====

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY)
            {
                // Drags do nothing until a model node exists; returning false leaves the event
                // unconsumed.
                if (modelNode == null)
                    return false;

                // One finger turns the model about world up by -distanceX degrees, then tilts it
                // about the camera's right vector by -distanceY; each rotation is premultiplied
                // onto the current world rotation, so it acts in world space.
                if (e2.getPointerCount() == 1) {
                    // Y方向回転
                    Quaternion yRot = Quaternion.axisAngle(
                            Vector3.up(),
                            -distanceX
                    );
                    modelNode.setWorldRotation(Quaternion.multiply(yRot, modelNode.getWorldRotation()));

                    // X, Z方向回転
                    Vector3 diff = arFragment.getArSceneView().getScene().getCamera().getRight();
                    // Zeroing y keeps the tilt axis horizontal whatever the phone's pitch;
                    // normalizing restores unit length.
                    diff.y = 0.0f;
                    Quaternion xzRot = Quaternion.axisAngle(
                            diff.normalized(),
                            -distanceY
                    );
                    modelNode.setWorldRotation(Quaternion.multiply(xzRot, modelNode.getWorldRotation()));
                }

                else if (e2.getPointerCount() == 2) {
                    // 2本指タッチは移動
                    Vector3 diff = getMoveVector(distanceX, distanceY, 0.001f);
                    // Two fingers move the node in the horizontal plane by the offset from
                    // getMoveVector, at 0.001 world units per pixel of scroll.
                    modelNode.setWorldPosition(Vector3.add(modelNode.getWorldPosition(), diff));
                }

                return true;
            }

            // Builds a ground-plane offset from the camera's right and forward axes with y
            // removed; scroll distance is old minus new, so distanceX = 100 means the finger went
            // 100 px left and gives the right axis scaled by -0.1, moving the model 0.1 units left
            // with the finger.
            private Vector3 getMoveVector(float distanceX, float distanceY, float speedScale) {

                Vector3 la = arFragment.getArSceneView().getScene().getCamera().getRight();
                la.y = 0.0f;
                la = la.normalized();
                la = la.scaled(-distanceX * speedScale);

                // Dragging up gives a positive distanceY and pushes the model along the flattened
                // forward axis, away from the viewer.
                Vector3 fo = arFragment.getArSceneView().getScene().getCamera().getForward();
                fo.y = 0.0f;
                fo = fo.normalized();
                fo = fo.scaled(distanceY * speedScale);

                Vector3 ret = Vector3.add(la, fo);
                return ret;
            }
        });
    }

    @Override
    public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        // Forwarding to the fragment first keeps its own tap and plane handling working; the
        // detector then reads the same event for drags.
        arFragment.onPeekTouch(hitTestResult, motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Linear scan for an exact week match; returns 0.0 when nothing matches, as for week 3 or 43.
     */
    private float getArBabySize(int week)
    {
        float size = 0.0f;
        for (int i = 0; i < arBabySizes.length; i++) {
            if (arBabySizes[i].week == week) {
                size = arBabySizes[i].size;
                break;
            }
        }
        return size;
    }

    @Override
    public void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent) {

        // モデル読み込み完了待ち
        for (int i = 0; i < arBabyIds[ninshin_term-1].length; i++) {
            // Taps are ignored until every model of the term has loaded, because the dialog result
            // may select any index.
            if (baby[i] == null)
                return;
        }

        // The first tap adds an anchor node to the scene; later taps detach the old ARCore anchor
        // and give the same node a new one, so the model node under it moves to the new spot
        // rather than being duplicated.
        if (anchorNode == null) {
            Anchor anchor = hitResult.createAnchor();
            anchorNode = new AnchorNode(anchor);
            anchorNode.setParent(arFragment.getArSceneView().getScene());
        } else {
            anchorNode.getAnchor().detach();
            anchorNode.setAnchor(hitResult.createAnchor());
        }

        // The dialog opens on every placement; its callbacks create or update the model node.
        showModelInfoDialog();
    }


    /**
     * Runs when the dialog confirms. Creating the node under anchorNode needs an anchor, which
     * onTapPlane makes before it first opens the dialog. The chosen model then gets its default
     * turn, a 0.1 lift above the anchor and a scale from the entered height.
     */
    @Override
    public void onModelInfoInputResult(ModelInfoDialog.InputResult result) {

        // Create the baby node and add it to the anchor.
        if (modelNode == null) {
            modelNode = new Node();
            modelNode.setParent(anchorNode);
            // Tapping the model reopens the dialog, prefilled with the current pose and height.
            modelNode.setOnTapListener(new Node.OnTapListener() {
                @Override
                public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
                    showModelInfoDialog();
                }
            });
        }

        // Non-positive indexes fall back to the first model; the index is kept so the next dialog
        // preselects it.
        selectedImage = 0;
        if (result.imageIndex > 0)
            selectedImage = result.imageIndex;
        modelNode.setRenderable(baby[selectedImage]);
        // The table angle is passed as the second Euler component: 90 for the first model in terms
        // 2 to 4, and 0 for every other model.
        Quaternion abRot = CommonUtil.getEulerAngleQuaternion(0.0f, arBabyDefaultAngle[ninshin_term-1][selectedImage], 0.0f);
        modelNode.setLocalRotation(abRot);
        modelNode.setLocalPosition(new Vector3(0.0f, 0.1f, 0.0f));

        // The height in cm becomes a uniform scale of one hundredth, so 25 cm gives 0.25 on every
        // axis; the raw cm value is kept for the next dialog.
        float scale = result.modelHeight;  // cm
        arbaby_size = scale;
        scale *= 0.01f;
        modelNode.setLocalScale(new Vector3(scale, scale, scale));

        // The camera button appears only once a model has been configured.
        if (cameraButton.getVisibility() == View.GONE)
            cameraButton.setVisibility(View.VISIBLE);

        // The plane dots are hidden once a model is shown.
        arFragment.getArSceneView().getPlaneRenderer().setVisible(false);
    }

    /**
     * Cancel creates the model node just as a confirmed result does, but sets no model, rotation,
     * position or scale.
     */
    @Override
    public void onModelInfoCancel() {
        // Create the baby node and add it to the anchor.
        if (modelNode == null) {
            modelNode = new Node();
            modelNode.setParent(anchorNode);
            modelNode.setOnTapListener(new Node.OnTapListener() {
                @Override
                public void onTap(HitTestResult hitTestResult, MotionEvent motionEvent) {
                    showModelInfoDialog();
                }
            });
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // パフォーマンス計測
        performanceTracer.stop(this);
    }

    /**
     * Shows the load failure's localized message as a short toast.
     */
    private void onErrorLoadingModel(Throwable throwable) {
        Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * AR上の赤ちゃん
     */

    // 妊娠期ごとの赤ちゃんモデル
    public static final int arBabyIds[][] = {
        { R.raw.taiji_02_3, R.raw.taiji_02_5 },
        { R.raw.baby_1, R.raw.taiji_03_2, R.raw.taiji_04_3, R.raw.taiji_04_4, R.raw.taiji_04_5 },
        { R.raw.baby_2, R.raw.taiji_05_2, R.raw.taiji_06_2, R.raw.taiji_06_5, R.raw.taiji_07_4 },
        { R.raw.baby_3, R.raw.taiji_08_2, R.raw.taiji_09_3, R.raw.taiji_10_2, R.raw.taiji_11_4 }
    };

    /**
     * Pose thumbnails for the dialog, one row per term and one column per model, in the same shape
     * as arBabyIds so the chosen index also selects the matching model.
     */
    public static final int arBabyPoseIds[][] = {
        { R.drawable.pose_taiji_03, R.drawable.pose_taiji_05 },
            { R.drawable.pose_taiji_04, R.drawable.pose_taiji_08, R.drawable.pose_taiji_15, R.drawable.pose_taiji_16, R.drawable.pose_taiji_18 },
            { R.drawable.pose_taiji_07, R.drawable.pose_taiji_20, R.drawable.pose_taiji_26, R.drawable.pose_taiji_29, R.drawable.pose_taiji_34 },
            { R.drawable.pose_taiji_11, R.drawable.pose_taiji_38, R.drawable.pose_taiji_45, R.drawable.pose_taiji_50, R.drawable.pose_taiji_58 }
    };

    /**
     * Default rotation in degrees for each model, in the same shape as arBabyIds; applied when a
     * dialog result arrives.
     */
    public static final int arBabyDefaultAngle[][] = {
        { 0, 0 },
            { 90, 0,  0, 0, 0 },
            { 90, 0,  0, 0, 0 },
            { 90, 0,  0, 0, 0 },
    };

    /**
     * Index of the chosen model within the term's row, shared by the dialog preselection and
     * onModelInfoInputResult.
     */
    private int selectedImage = 0;

    /**
     * Prefills the dialog with the term's pose images, the current height and the last selection,
     * and shows it under the tag modelInfo.
     */
    private void showModelInfoDialog() {
        ModelInfoDialog dlg = new ModelInfoDialog();
        dlg.setImages(arBabyPoseIds[ninshin_term - 1]);
        dlg.setModelHeight(arbaby_size);
        dlg.setSelectedImage(selectedImage);
        dlg.show(getSupportFragmentManager(), "modelInfo");
    }
}
