/*
 * Collects model settings for the host: a pose picked from a horizontal image list, three
 * rotations, a floor height and a model height. The host passes the images, the selected index and
 * the current height through the setters before the dialog is created, because onCreateDialog
 * reads those fields. On OK, the text fields are parsed into an InputResult and passed to the
 * Callback, which is the attached context when it implements Callback. Cancel calls
 * onModelInfoCancel instead.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.adapter.ArBabyPoseAdapter;
import jp.co.fenvelin.android.ninshin.util.Logger;

public class ModelInfoDialog extends DialogFragment {

    private RecyclerView mRecyclerView = null;
    private ArBabyPoseAdapter mAdapter = null;

    private Callback callback;
    private int[] imageIds;
    private int imageIndex;
    private float modelHeight;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Only a context that implements Callback becomes the callback. Otherwise it stays null,
        // and both buttons close the dialog without reporting anything.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach, so the button handlers no longer call into a host that has detached.
        callback = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_model_info, null);

        // RecyclerViewを初期化する
        mRecyclerView = view.findViewById(R.id.poses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // imageIds and imageIndex are read here, so setImages and setSelectedImage must run before
        // the dialog is shown.
        mAdapter = new ArBabyPoseAdapter(getActivity(), imageIds, imageIndex);
        mRecyclerView.setAdapter(mAdapter);

        TextInputEditText modelHeightInput = view.findViewById(R.id.modelHeightInput);
        // Only the height field is prefilled; for example, 1.5f shows as 1.5 and the unset default
        // as 0.0. The rotation and floor fields keep their layout text.
        modelHeightInput.setText(String.valueOf(modelHeight));

        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Without a callback, the inputs are never parsed.
                    if (callback == null)
                        return;

                    float rotateX = getValueAsFloat(view, R.id.rotateXInput);
                    float rotateY = getValueAsFloat(view, R.id.rotateYInput);
                    float rotateZ = getValueAsFloat(view, R.id.rotateZInput);
                    float floorHeight = getValueAsFloat(view, R.id.floorHeightInput);
                    float modelHeight = getValueAsFloat(view, R.id.modelHeightInput);
                    // The pose comes from the adapter's current selection, which can differ from
                    // the initial imageIndex.
                    int index = mAdapter.getSelectedPose();

                    InputResult result = new InputResult(rotateX, rotateY, rotateZ, floorHeight, modelHeight, index);

                    callback.onModelInfoInputResult(result);
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null)
                            callback.onModelInfoCancel();
                    }
                })
                .create();
    }

    // EditTextから値を入力してfloatに変換する.変換エラーの場合は0を返す.
    private static float getValueAsFloat(@NonNull View contentView, int id) {
        // The id must name a TextView or a subclass of it; the TextInputEditText fields qualify.
        String value = ((TextView) contentView.findViewById(id)).getText().toString();

        try {
            // For example, "12.5" gives 12.5f, while "" or "abc" throws and ends in the 0 fallback
            // after the error is logged.
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            Logger.e(e);
            return 0;
        }
    }

    public interface Callback {
        void onModelInfoInputResult(InputResult result);

        void onModelInfoCancel();
    }

    /**
     * Immutable values from one OK press, where imageIndex is the adapter's selected pose.
     */
    public static class InputResult {
        public final float rotateX;
        public final float rotateY;
        public final float rotateZ;
        public final float floorHeight;
        public final float modelHeight;
        public final int imageIndex;

        public InputResult(float rotateX, float rotateY, float rotateZ, float floorHeight, float modelHeight, int imageIndex) {
            this.rotateX = rotateX;
            this.rotateY = rotateY;
            this.rotateZ = rotateZ;
            this.floorHeight = floorHeight;
            this.modelHeight = modelHeight;
            this.imageIndex = imageIndex;
        }

        @Override
        public String toString() {
            // Lists every field, which is useful for logging.
            return "InputResult{" +
                    "rotateX=" + rotateX +
                    ", rotateY=" + rotateY +
                    ", rotateZ=" + rotateZ +
                    ", floorHeight=" + floorHeight +
                    ", modelHeight=" + modelHeight +
                    ", imageIndex=" + imageIndex +
                    '}';
        }
    }

    /**
     * Keeps the given array; the adapter is built from it in onCreateDialog.
     */
    public void setImages(int[] imageIds) {
        this.imageIds = imageIds;
    }

    public void setSelectedImage(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    /**
     * Only prefills the height field; the value the callback receives is parsed again from that
     * field.
     */
    public void setModelHeight(float modelHeight) {
        this.modelHeight = modelHeight;
    }
}
