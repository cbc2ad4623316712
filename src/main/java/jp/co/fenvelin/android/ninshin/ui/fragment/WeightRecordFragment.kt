/*
 * Shows and edits the weight record for one date, backed by a fragment-scoped
 * WeightManagementViewModel. onCreateView binds the layout to the view model and attaches an input
 * filter to the weight field. onViewCreated then subscribes to the view model's events, which
 * close the screen, pick a date, confirm deletion or redraw the bindings, and finally asks it to
 * load the record once.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.databinding.FragmentWeightRecordBinding
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.DecimalFilterUtil
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel

import org.threeten.bp.LocalDate

@AndroidEntryPoint
class WeightRecordFragment : Hilt_WeightRecordFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private lateinit var binding: FragmentWeightRecordBinding

    /**
     * Scoped to this fragment and created on first access, so it outlives configuration changes.
     */
    val viewModel: WeightManagementViewModel by viewModels()

    companion object {
        fun newInstance(): WeightRecordFragment {
            return WeightRecordFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentWeightRecordBinding.inflate(inflater, container, false).apply {
            // Using the view's lifecycle lets LiveData expressions in the layout stop updating
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        binding.viewModel = viewModel

        //フィルター設定
        binding.weightEdit.filters = arrayOf<InputFilter>(DecimalFilterUtil(100, 1))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeUI()
    }

    /**
     * Every observer is registered before findWeightRecord runs, so events it emits reach this
     * view.
     */
    private fun subscribeUI() {

        // 保存後の画面閉じる処理
        viewModel.close.nonNullObserve(viewLifecycleOwner) {
            //キーボードが出ていた時のキーボードを隠す
            CommonUtil.hideKeyboard(requireContext(), binding.weightEdit)
            // The keyboard is hidden first, while the edit field is still attached, and then this
            // fragment leaves the back stack.
            parentFragmentManager.popBackStack()
        }

        viewModel.weightRecordDateUpdate.nonNullObserve(viewLifecycleOwner) {
            // DatePickerDialog months start at 0 and LocalDate months at 1, so March arrives as 2
            // and is stored as 3. The record for the new date is then looked up.
            val listener =
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    viewModel.weightRecordDate = LocalDate.of(year, month + 1, dayOfMonth)
                    viewModel.findWeightRecord()
                }
            DatePickerDialog(
                requireContext(), R.style.MyDatePickerDialogTheme,
                listener,
                viewModel.weightRecordDate.year,
                viewModel.weightRecordDate.monthValue - 1,
                viewModel.weightRecordDate.dayOfMonth
            ).show()
        }

        // Only the positive button deletes; the negative one just dismisses the dialog.
        viewModel.weightDeleteConfirm.nonNullObserve(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.weight_record_delete_dialog_title)
                .setMessage(R.string.weight_record_delete_dialog_message)
                .setPositiveButton(R.string.weight_record_delete_dialog_done_btn) { _, _ ->
                    //削除
                    viewModel.deleteWeightRecord()
                }
                .setNegativeButton(R.string.weight_record_delete_dialog_cancel_btn) { _, _ ->

                }
                .create()
                .show()

        }

        // Re-evaluates every binding expression, which also refreshes view model values that are
        // not observable.
        viewModel.update.nonNullObserve(viewLifecycleOwner) {
            //ViewModelの値を最新にする
            binding.invalidateAll()
        }

        //開始時の１度だけ
        viewModel.findWeightRecord()
    }
}
