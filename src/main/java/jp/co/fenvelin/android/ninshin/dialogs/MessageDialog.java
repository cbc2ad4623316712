/*
 * Shows a dialog with an HTML explanation header above a grid of message images read from a
 * resource array, and sends the tapped message through LineManager. onCreateDialog builds the
 * window, binds the grid and close button with ButterKnife, adds the header, fills the adapter and
 * resolves the target-fragment listener. The close button dismisses the dialog and then notifies
 * that listener.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.adapter.MessageImageAdapter;
import jp.co.fenvelin.android.ninshin.util.LineManager;
import jp.co.fenvelin.android.ninshin.view.HeaderGridView;

public class MessageDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private Dialog mDialog;
    private MessageDialogListener listener;

    @BindView(R.id.message_gridview)
    HeaderGridView mMessageGridView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_message);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        // Binding must come after setContentView, because mMessageGridView is found inside the
        // dialog content and is used right after.
        ButterKnife.bind(this, mDialog);

        // header
        FrameLayout header = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_message_header, null);
        TextView view = header.findViewById(R.id.message_explanation);
        view.setText(Html.fromHtml(getString(R.string.message_dialog_text)));
        mMessageGridView.addHeaderView(header);

        // gridview
        TypedArray array = getResources().obtainTypedArray(R.array.messages);
        List<Integer> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not a resource reference yields 0, which is still added to the
            // list.
            int id = array.getResourceId(i, 0);
            messages.add(id);
        }
        // The typed array is recycled once its ids have been copied into the list.
        array.recycle();
        MessageImageAdapter adapter = new MessageImageAdapter(getActivity(), R.layout.item_message_image, messages);
        mMessageGridView.setAdapter(adapter);
        mMessageGridView.setOnItemClickListener(this);

        // The cast fails if the target fragment does not implement MessageDialogListener. With no
        // target, close only dismisses the dialog.
        listener = (MessageDialogListener) getTargetFragment();
        return mDialog;
    }

    @OnClick(R.id.close_button)
    public void clickClose(View v) {
        mDialog.dismiss();
        if (listener != null) {
            listener.closed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions are shifted down by two before sending; for example, tapping position 5
        // sends index 3.
        LineManager.sendTodayPage(getActivity(), position-2);
    }

    public interface MessageDialogListener {
        public void closed();
    }
}
