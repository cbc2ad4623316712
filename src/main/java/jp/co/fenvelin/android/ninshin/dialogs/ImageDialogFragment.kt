/*
 * Shows one drawable in a full-screen, transparent dialog and reports which of two taps the user
 * made. newInstance stores the drawable id in the arguments, and onCreateDialog reads it back.
 * onCreateDialog then wires the image and the close button: each calls the Listener only if
 * setListener was called first, then dismisses. createDialogListener builds a Listener that logs
 * an analytics tag and saves false under showFlag. On an image tap, that Listener also opens a
 * WebFragment over the activity's content view.
 */
package jp.co.fenvelin.android.ninshin.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils

class ImageDialogFragment : DialogFragment() {

    /**
     * Set through setListener; when it is not set (e.g. after recreation), taps only close the dialog.
     */
    lateinit var mListener: Listener

    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // ダイアログの生成、レイアウトのセット
        val dialog = Dialog(requireActivity())
        // The content view must be set before the findViewById calls below, which look up the
        // image and close button in this layout.
        dialog.setContentView(R.layout.fragment_image_dialog)

        dialog.window?.also {
            // 背景を透明にする
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // ダイアログのサイズを調整する（幅・高さとも画面いっぱい）
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // imageにクリックリスナー、タップしたら閉じる
        dialog.findViewById<ImageView>(R.id.dialog_fragment_img).apply {

            setOnClickListener {
                // Listener経由で伝達
                if (this@ImageDialogFragment::mListener.isInitialized) mListener.onClickDialogPositiveButton()
                // Resolves to DialogFragment.dismiss because ImageView has no dismiss; the close
                // button, by contrast, calls dismiss on the Dialog object itself.
                dismiss()
            }

            // bundleのresource_idを画像にセット
            arguments?.let { bundle ->
                setImageResource(bundle.getInt(RESOURCE_ID))
            }

        }

        // 閉じるボタンにクリックリスナー
        val button = dialog.findViewById<Button>(R.id.close_btn).apply {
            setOnClickListener {

                // Listener経由で伝達
                if (this@ImageDialogFragment::mListener.isInitialized) mListener.onClickDialogNegativeButton()

                dialog.dismiss() // 閉じる

            }
        }

        return dialog
    }

    // bundleにresource_idを指定して生成する
    companion object {
        /**
         * Shared key: newInstance writes the drawable id under it, and onCreateDialog reads it
         * back.
         */
        const val RESOURCE_ID : String = "resource_id"

        @JvmStatic
        fun newInstance(resourceId : Int) : ImageDialogFragment {
            return ImageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, resourceId)
                }
            }
        }

        /**
         * negativeTag defaults to null. In that case, the close button logs nothing but still
         * saves false under showFlag.
         */
        @JvmStatic
        fun createDialogListener(
            positiveTag          :String,
            negativeTag          :String? = null,
            showFlag             :String,
            title                :String,
            url                  :String,
            fragmentActivity     :FragmentActivity
        ): Listener {
            return object : Listener{
                override fun onClickDialogPositiveButton() {
                    PRAnalytics.getInstance().log(positiveTag)
                    // 一度でも表示したらもう出さない
                    SharedPreferenceUtils.saveBoolean(fragmentActivity, showFlag, false)
                    // add, not replace, keeps the current content under the WebFragment, and the
                    // back-stack entry lets Back remove it. The third argument is passed as an
                    // empty string.
                    fragmentActivity.supportFragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(
                            android.R.id.content,
                            WebFragment.newInstance(title, url, "")
                        )
                        .addToBackStack(null)
                        .commit()
                }

                override fun onClickDialogNegativeButton() {
                    negativeTag?.let{  PRAnalytics.getInstance().log(it) }
                    SharedPreferenceUtils.saveBoolean(fragmentActivity, showFlag, false)
                }
            }
        }
    }

    interface Listener {
        fun onClickDialogPositiveButton() // 画像タップ時に呼ばれる
        fun onClickDialogNegativeButton() // 閉じるボタンタップ時に呼ばれる
    }

}
