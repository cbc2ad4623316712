/*
 * Shows a form for height and target weight, bound to a fragment-scoped TargetWeightViewModel
 * through data binding. onCreateView must run first because the binding is lateinit and is used by
 * both later setup steps. Observed height and target weight are written into the binding as
 * strings. Tapping an overlay view clears its field, focuses it and opens the keyboard. When the
 * view model emits close, the keyboard is hidden and the fragment pops itself off the back stack.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import jp.co.fenvelin.android.ninshin.databinding.FragmentPostpartumDietBinding
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.DecimalFilterUtil
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel

@AndroidEntryPoint
class PostpartumDietFragment : Hilt_PostpartumDietFragment() {
    companion object {
        fun newInstance() = PostpartumDietFragment()
    }

    private lateinit var binding: FragmentPostpartumDietBinding
    private val viewModel by viewModels<TargetWeightViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPostpartumDietBinding.inflate(inflater, container, false).apply {
            // Lets binding expressions follow LiveData only while the view lifecycle is active.
            lifecycleOwner = viewLifecycleOwner

        }
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()
        subscribeUI()
    }

    private fun subscribeUI() {
        // Hides the keyboard for both fields, since either may hold focus, before leaving the
        // screen.
        viewModel.close.nonNullObserve(viewLifecycleOwner) {
            CommonUtil.hideKeyboard(requireContext(), binding.heightEdit)
            CommonUtil.hideKeyboard(requireContext(), binding.targetWeightEdit)
            parentFragmentManager.popBackStack()
        }
        viewModel.height.nonNullObserve(viewLifecycleOwner) {
            binding.height = it.toString()
        }
        viewModel.targetWeight.nonNullObserve(viewLifecycleOwner) {
            binding.targetWeight = it.toString()
        }
        // Runs after the observers are attached, so the loaded values reach the fields.
        viewModel.getPostpartumDietInfo()
    }

    private fun setListener() {
        binding.heightEdit.filters = arrayOf(DecimalFilterUtil(100, 1))
        // The overlay view captures the tap instead of the field, which is then cleared and
        // focused.
        binding.heightEditFilterView.setOnClickListener {
            binding.height = ""
            setEditFocus(binding.heightEdit)
        }
        binding.targetWeightEdit.filters = arrayOf(DecimalFilterUtil(100, 1))
        binding.targetWeightEditFilterView.setOnClickListener {
            binding.targetWeight = ""
            setEditFocus(binding.targetWeightEdit)
        }
    }

    private fun setEditFocus(editText: EditText) {
        editText.run {
            // Lets the field take focus from code, so the keyboard has a target.
            isFocusableInTouchMode = true
            requestFocus(View.FOCUS_UP)
        }
        CommonUtil.showKeyboard(requireContext(), editText)
    }
}
