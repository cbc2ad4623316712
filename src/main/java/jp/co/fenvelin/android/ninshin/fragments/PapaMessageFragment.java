/*
 * Shows a week's condition message as HTML with inline drawable images, a fixed read-finish text,
 * and a button that opens MessageDialog. The week is taken from YoteibiUtil.getKeikaWeek() when
 * the view is created, so the text does not change until the view is rebuilt. The read-finish text
 * and the button are hidden unless NinshinKVS.isPapa() returns true.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.dialogs.MessageDialog;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class PapaMessageFragment extends Fragment implements MessageDialog.MessageDialogListener {

    @BindView(R.id.read_finish_text) TextView mReadFinishText;
    @BindView(R.id.condition_message) TextView mConditionMessage;
    @BindView(R.id.watch_button) TextView mWatchButton;

    /**
     * Looks up each img src as the name of a drawable resource in this app's package, so the HTML
     * from the database must name an existing drawable. It calls getActivity(), so it can only run
     * while the fragment is attached.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
            drawable = ContextCompat.getDrawable(getActivity(), id); // 渡されたsourceからDrawableを生成！ HTMLのimgタグに記述されたsourceがここに渡される
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  // Drawable の大きさ調整！
            return drawable;
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_message, container, false);
        ButterKnife.bind(this, view);

        Spanned readFinishText = Html.fromHtml(getString(R.string.papa_now_4_text));
        mReadFinishText.setText(readFinishText);

        init();
        return view;
    }

    @OnClick(R.id.watch_button)
    public void clickSee(View v) {
        MessageDialog dialog = new MessageDialog();
        // The dialog's target is this fragment's own target fragment, not this fragment, so
        // request code 10001 goes to whoever set that target; the dialog is shown on the
        // activity's manager under the tag "message".
        dialog.setTargetFragment(getTargetFragment(), 10001);
        dialog.show(getActivity().getSupportFragmentManager(), "message");
    }

    @Override
    public void closed() {

    }

    private void init() {
        AppDatabase db = new AppDatabase(getActivity());
        // getConditionByWeek must return a row for the current week; its message is parsed as
        // HTML, with imageGetter for images and no tag handler.
        Spanned messageText = Html.fromHtml(db.getConditionByWeek(YoteibiUtil.getKeikaWeek()).getMessage(), imageGetter, null);
        mConditionMessage.setText(messageText);


        if (!NinshinKVS.isPapa()) {
            // INVISIBLE keeps the space of both views, so the layout has the same spacing in
            // either case.
            mReadFinishText.setVisibility(View.INVISIBLE);
            mWatchButton.setVisibility(View.INVISIBLE);
        }
    }


}
