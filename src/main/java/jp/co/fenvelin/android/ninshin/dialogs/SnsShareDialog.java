/*
 * Shows a borderless, full-width share dialog whose icons report which sharing target the user
 * picked. onCreateDialog builds the Dialog and lets ButterKnife bind the four ImageView fields and
 * click methods to it. setSnsButton then hides each app icon whose package
 * MainActivity.checkPackageName rejects, while the generic share icon stays visible. Each click
 * method passes a package name, or an empty string for the generic icon, to the Callback taken
 * from the host context in onAttach, and then dismisses the dialog; onDetach clears that callback.
 */
package jp.co.fenvelin.android.ninshin.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;

public class SnsShareDialog extends DialogFragment {

    private static final String TAG = SnsShareDialog.class.getSimpleName();

    /**
     * Package names passed to checkPackageName to decide icon visibility, and handed back to the
     * Callback as the chosen target.
     */
    public static final String PACKAGE_LINE = "jp.naver.line.android";
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static final String PACKAGE_INSTAGRAM = "com.instagram.android";

    /**
     * Receives the chosen target: one of the PACKAGE_ constants, or an empty string when the
     * generic share icon was tapped.
     */
    public interface Callback {
        void onSnsShareResult(String packageName);
    }

    private Callback callback;

    @BindView(R.id.sns_line)         ImageView mLine;
    @BindView(R.id.sns_twitter)      ImageView mTwitter;
    @BindView(R.id.sns_instagram)    ImageView mInstagram;
    @BindView(R.id.sns_share)        ImageView mShare;

    private Dialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements Callback is kept; otherwise callback stays null.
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
        View contentView = layoutinflater.inflate(R.layout.dialog_sns_share, null);

        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        // A ColorDrawable with color 0 is fully transparent, so the window adds no visible
        // background behind the layout.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setContentView( R.layout.dialog_sns_share );
        // The window spans the screen width, while its height follows the content.
        mDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false); // タッチで閉じるをキャンセル

        // Binding against the Dialog looks views up in its window, so setContentView has to run
        // first; this fills mLine through mShare and wires the @OnClick methods below.
        ButterKnife.bind(this, mDialog);

        setSnsButton(mDialog);

        // The close icon is wired by hand rather than through @OnClick, and it dismisses without
        // calling the callback.
        ImageView close = mDialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        return mDialog;
    }

    /**
     * Every icon is reset first, so the result depends only on the current check. For example, if
     * only PACKAGE_TWITTER passes, just mTwitter and mShare are visible.
     */
    private void setSnsButton(Dialog dialog) {
        mLine     .setVisibility(View.GONE);
        mTwitter  .setVisibility(View.GONE);
        mInstagram.setVisibility(View.GONE);
        mShare    .setVisibility(View.VISIBLE);

        if (MainActivity.checkPackageName(getActivity(), PACKAGE_LINE)) {
            mLine.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(getActivity(), PACKAGE_TWITTER)) {
            mTwitter.setVisibility(View.VISIBLE);
        }
        if (MainActivity.checkPackageName(getActivity(), PACKAGE_INSTAGRAM)) {
            mInstagram.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports PACKAGE_LINE to the host and then closes the dialog; the other three handlers follow
     * the same pattern with their own value.
     */
    @OnClick(R.id.sns_line)
    public void clickLine(View view) {
        callback.onSnsShareResult(PACKAGE_LINE);
        mDialog.dismiss();
    }

    @OnClick(R.id.sns_twitter)
    public void clickTwitter(View view) {
        callback.onSnsShareResult(PACKAGE_TWITTER);
        mDialog.dismiss();
    }

    @OnClick(R.id.sns_instagram)
    public void clickInstagram(View view) {
        callback.onSnsShareResult(PACKAGE_INSTAGRAM);
        mDialog.dismiss();
    }

    /**
     * An empty package name marks the generic share choice rather than a specific app.
     */
    @OnClick(R.id.sns_share)
    public void clickShare(View view) {
        callback.onSnsShareResult("");
        mDialog.dismiss();
    }

}
