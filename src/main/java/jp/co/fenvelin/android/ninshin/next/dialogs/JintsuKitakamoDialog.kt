/*
 * Shows a full-width, untitled dialog whose image depends on whether YoteibiUtil reports elapsed
 * week 36. Tapping the image logs an analytics event, calls CommonUtil.showSelectApp with
 * week-specific strings, then dismisses. The after button only dismisses. show() checks the
 * fragment manager's tag first, so repeated calls keep a single dialog on screen.
 */
package jp.co.fenvelin.android.ninshin.next.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.DialogJintsuKitakamoBinding
import jp.co.fenvelin.android.ninshin.extensions.setOnClickPreListener
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil

class JintsuKitakamoDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun show(supportFragmentManager: FragmentManager) {
            val dialog = newInstance()
            if (supportFragmentManager.findFragmentByTag("JintsuKitakamoFragment") == null) {
                dialog.show(supportFragmentManager, "JintsuKitakamoFragment")
            }
        }

        /**
         * Attaches an empty Bundle as arguments.
         */
        private fun newInstance(): JintsuKitakamoDialog {

            val fragment = JintsuKitakamoDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // requestFeature has to run before setContentView, because Android rejects feature
        // requests once content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Inflated with no parent, so the window size comes from the setLayout call below.
        val binding = DataBindingUtil.inflate<DialogJintsuKitakamoBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_jintsu_kitakamo,
            null,
            false
        )
        dialog.setContentView(binding.root)

        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )

        // True only for exactly 36, for example a result of 35 or 37 selects the second image.
        val isTargetWeek = YoteibiUtil.getKeikaWeek() == 36

        val imageResId = if(isTargetWeek) {
            // 36w0d~36w6d
            R.drawable.jintsu_dialog_210209_001
        } else {
            R.drawable.jintsu_dialog_210209_002
        }

        binding.imageViewLayout.setOnClickPreListener {
            // Comparing the resource id works like testing isTargetWeek, because the _001 image is
            // picked only in week 36.
            if(imageResId == R.drawable.jintsu_dialog_210209_001) {
                PRAnalytics.getInstance().log("陣痛誘導ダイアログ_タップ_36w0d")
                CommonUtil.showSelectApp(activity, "jp.co.fenvelin.android.jintsu", "mamabiyori_36w0d", "陣痛誘導ダイアログ_タップ_36w0d", "陣痛誘導ダイアログ_タップ_36w0d")
            } else {
                // Every week other than 36 uses the 38w0d strings for both the log and the
                // showSelectApp arguments.
                PRAnalytics.getInstance().log("陣痛誘導ダイアログ_表示_38w0d")
                CommonUtil.showSelectApp(activity, "jp.co.fenvelin.android.jintsu", "mamabiyori_38w0d", "陣痛誘導ダイアログ_表示_38w0d", "陣痛誘導ダイアログ_表示_38w0d")
            }
            dismiss()
        }
        binding.imageView.setImageResource(imageResId)
        binding.afterBtn.setOnClickListener {
            dismiss()
        }

        // Back presses and outside taps do not close the dialog, so it closes only through the
        // image or afterBtn.
        this.isCancelable = false
        return dialog
    }
}
