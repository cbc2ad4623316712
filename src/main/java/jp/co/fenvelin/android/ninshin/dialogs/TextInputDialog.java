/*
 * Shows an OK/Cancel AlertDialog with a label and a prefilled text field, and hands the typed text
 * to a Callback when OK is pressed. Callers set the label and initial text through setLabel and
 * setText before the dialog is shown, because onCreateDialog reads mLabel and mText once while it
 * builds the view. The callback comes either from the host context in onAttach or from a fragment
 * passed to setCallback. onDetach clears it, and the OK handler returns quietly when it is null.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.fenvelin.android.ninshin.R;

public class TextInputDialog extends DialogFragment {
    /**
     * Both default to empty strings, so an unset label or text shows blank.
     */
    private String mText  = "";
    private String mLabel = "";

    public interface Callback {
        void onTextInputResult(InputResult result);
    }

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutinflater = getActivity().getLayoutInflater();
        final View contentView = layoutinflater.inflate(R.layout.dialog_text_input, null);

        TextView    label = contentView.findViewById(R.id.label);
        label.setText(mLabel);

        TextInputEditText textInputEditText = contentView.findViewById(R.id.text);
        textInputEditText.setText(mText);

        return new AlertDialog.Builder(requireContext())
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Without a callback, the OK tap only closes the dialog.
                    if (callback == null) return;

                    // The text is read at click time from the same contentView, so the result
                    // reflects the user's edits rather than mText.
                    String text = getValueAsString(contentView, R.id.text);
                    InputResult res = new InputResult(text);
                    callback.onTextInputResult(res);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                })
                .create();
    }

    /**
     * Looks up the view as a TextView, which covers the TextInputEditText under R.id.text.
     */
    private static String getValueAsString(View contentView, @IdRes int id) {
        TextView editText = contentView.findViewById(id);
        return editText.getText().toString();
    }

    public static class InputResult {
        public final String text;

        public InputResult(String v) {
            this.text = v;
        }

        @Override
        public String toString() {
            return "InputResult{" + "text=" + text + '}';
        }
    }

    public void setText(String text) {
        mText = text;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * The cast throws ClassCastException if the fragment does not implement Callback. onAttach
     * runs when the dialog is shown, so a host context that also implements Callback replaces this
     * value.
     */
    public void setCallback(Fragment fragment) {
        callback = (Callback) fragment;
    }
}
