/*
 * Shows a screen for stopping or resuming a child's pregnancy week count. The Child travels in the
 * fragment arguments. newInstance also records a target fragment and request code for reporting
 * back. The stop and restart buttons open the same confirmation dialog. Its OK action flips the
 * child's stop state, saves the child through AppDatabase2, sends RESULT_OK to the target and pops
 * the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.fenvelin.android.ninshin.core.AppDatabase2
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentWeeksPregnancyCountBinding
import jp.co.fenvelin.android.ninshin.models.Child
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil
import java.util.Calendar

class WeeksPregnancyCountFragment : AbstractFragment() {
    private lateinit var binding: NextFragmentWeeksPregnancyCountBinding
    /**
     * The child is read lazily from the arguments, so the fragment must be created with a bundle
     * holding a Child under CHILD_KEY. The same object is later changed and saved, so reads after
     * the toggle see the new values.
     */
    private val child: Child by lazy { requireArguments().getSerializable(CHILD_KEY) as Child }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NextFragmentWeeksPregnancyCountBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@WeeksPregnancyCountFragment
        }

        Logger.d("### child:[${child}] ###")

        this.binding = binding

        // Only a type of exactly 1 counts as stopped; 0 or any other value shows as counting.
        binding.isStopping = (child.stopGekkeibiType == 1)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEventListener()
    }

    private fun setEventListener() {
        // Each button disables itself on tap so a quick double tap can't pop twice or open two
        // dialogs. The dialog's dismiss listener turns the stop and restart buttons back on.
        binding.back.setOnClickListener { v ->
            v.isEnabled = false
            parentFragmentManager.popBackStack()
        }
        binding.stopBtn.setOnClickListener { v ->
            v.isEnabled = false
            showDialog(v)
        }
        binding.restartBtn.setOnClickListener { v ->
            v.isEnabled = false
            showDialog(v)
        }
    }

    private fun showDialog(v: View) {
        // The analytics label follows the state before any change: type 1 logs the start tap,
        // anything else logs the stop tap.
        if (child.stopGekkeibiType == 1) {
            PRAnalytics.getInstance().log("妊娠週数の開始ボタンタップ")
        } else {
            PRAnalytics.getInstance().log("妊娠週数の停止ボタンタップ")
        }
        // The dismiss listener runs after OK and after cancel, so the tapped button is always
        // enabled again.
        AlertDialog.Builder(requireContext())
            .setTitle("確認")
            .setMessage(if (child.stopGekkeibiType != 1) "停止してよろしいですか？" else "再開してよろしいですか？")
            .setPositiveButton("OK") { dialog, which ->
                var message: String
                message = if (child.stopGekkeibiType == 1) {
                    String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay())
                } else {
                    String.format("%dw%dd", YoteibiUtil.getStopKeikaWeek(child.stopGekkeibi), YoteibiUtil.getStopKeikaWeekDay(child.stopGekkeibi))
                }
                if (child.stopGekkeibiType == 1) {
                    PRAnalytics.getInstance().log("妊娠週数を開始")
                } else {
                    PRAnalytics.getInstance().log("妊娠週数を停止")
                }
                // Toggle between counting (type 0) and stopped at the current time (type 1)
                child.stopGekkeibi = if (child.stopGekkeibiType == 1) 0 else Calendar.getInstance().timeInMillis
                // This reads the type after stopGekkeibi was already set, but the type is still
                // unchanged, so both lines toggle from the same old state. For example, type 0
                // becomes stopGekkeibi = now in millis and type 1, while type 1 becomes 0 and 0.
                child.stopGekkeibiType = if (child.stopGekkeibiType == 1) 0 else 1
                val db: AppDatabase2 = AppDatabase2(requireContext())
                db.saveChild(child)
                val targetFragment = targetFragment
                // A null target skips the callback; the fragment still saves the change and
                // closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                parentFragmentManager.popBackStack()
            }
            .setNegativeButton("キャンセル", null)
            .setOnDismissListener { v.isEnabled = true }
            .show()
    }

    companion object {
        private const val CHILD_KEY = "CHILD_KEY"

        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int, child: Child): WeeksPregnancyCountFragment {
            val fragment = WeeksPregnancyCountFragment()
            // The target and request code stored here are the values read back when OK is
            // confirmed.
            fragment.setTargetFragment(target, requestCode)
            val bundle = Bundle()
            bundle.putSerializable(CHILD_KEY, child)
            fragment.arguments = bundle
            return fragment
        }
    }
}
