/*
 * A progress dialog that shows the loading message and ignores taps outside its box.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.app.ProgressDialog;
import android.content.Context;

import jp.co.fenvelin.android.ninshin.R;

/**
 * カスタマイズされたProgress Dialog
 */
public class PRProgressDialog extends ProgressDialog {
    public PRProgressDialog(Context context) {
        super(context);

        // ロード外のタップ操作を抑制する
        setCanceledOnTouchOutside(false);

        setMessage(context.getString(R.string.transmission_load_text));
    }
}
