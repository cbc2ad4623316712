/*
 * Lets the user enter pre-pregnancy weight, height and a target weight gain, and shows the BMI, a
 * recommended gain and the resulting target weight. Saved values are loaded as a chain: the saved
 * weight's observer asks the view model for the height, and the height's observer asks for the
 * target gain. Each edit field's text changes call a recalculation that writes derived values back
 * through the data binding. The isTargetWeightGain flag stops the recommended gain from replacing
 * a saved gain while that chain is loading.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.jakewharton.rxbinding4.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.databinding.FragmentTargetWeightBinding
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.DecimalFilterUtil
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel
import kotlin.math.roundToLong

@AndroidEntryPoint
class TargetWeightFragment : Hilt_TargetWeightFragment() {

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, so arguments is never null.
         */
        fun newInstance(): TargetWeightFragment {
            val fragment = TargetWeightFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentTargetWeightBinding
    private val viewModel: TargetWeightViewModel by viewModels()
    /**
     * True from the moment the saved weight arrives until the saved gain arrives. While true,
     * calculationBmi leaves the gain field alone, so the loaded gain is not replaced by the
     * recommended one.
     */
    private var isTargetWeightGain = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTargetWeightBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        subscribeUI()
        tryShowRecommendResettingDialog()
    }

    private fun subscribeUI() {
        // Hides the keyboard for all three fields before popping the back stack, whichever field
        // had focus.
        viewModel.close.nonNullObserve(viewLifecycleOwner) {
            CommonUtil.hideKeyboard(requireContext(), binding.prePregnancyWeightEdit)
            CommonUtil.hideKeyboard(requireContext(), binding.heightEdit)
            CommonUtil.hideKeyboard(requireContext(), binding.targetWeightGainEdit)
            parentFragmentManager.popBackStack()
        }
        // Loading the height here, and the gain only in the height observer, keeps the order
        // weight, height, gain that isTargetWeightGain depends on.
        viewModel.weight.nonNullObserve(viewLifecycleOwner) {
            isTargetWeightGain = true
            binding.setWeight("$it")
            viewModel.getBeforePregnancyHeight()
        }
        viewModel.height.nonNullObserve(viewLifecycleOwner) {
            binding.setHeight("$it")
            viewModel.getTargetWeightGain_2()
        }
        viewModel.targetWeightGain.nonNullObserve(viewLifecycleOwner) {
            isTargetWeightGain = false
            binding.setTargetWeightGain("$it")
        }
        // Starts the load chain. It runs after the observers above are registered, so none of its
        // results are missed.
        viewModel.getBeforePregnancyWeight()
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        binding.prePregnancyWeightEdit.apply {
            filters = arrayOf(DecimalFilterUtil(100, 1))
        }
        // textChanges emits the current text on subscribe, so the BMI is computed once at setup.
        // distinctUntilChanged skips emissions whose text did not change.
        binding.prePregnancyWeightEdit.textChanges().map { it.toString() }.distinctUntilChanged().subscribe { calculationBmi()
        }
        // Tapping the overlay clears the weight, then focuses the field and opens the keyboard.
        binding.prePregnancyWeightEditFilterView.setOnClickListener {
            binding.setWeight("")
            setEditFocus(binding.prePregnancyWeightEdit)
        }
        binding.heightEdit.apply {
            filters = arrayOf(DecimalFilterUtil(100, 1))
        }
        binding.heightEdit.textChanges().map { it.toString() }.distinctUntilChanged().subscribe {  calculationBmi()
        }
        binding.heightEditFilterView.setOnClickListener {
            binding.setHeight("")
            setEditFocus(binding.heightEdit)
        }

        binding.targetWeightGainEdit.apply {
            filters = arrayOf(DecimalFilterUtil(100, 1))
        }
        binding.targetWeightGainEdit.textChanges().map { it.toString() }.distinctUntilChanged().subscribe {  calculationTargetWeightGain()
        }
        binding.targetWeightGainEditFilterView.setOnClickListener {
            binding.setTargetWeightGain("")
            setEditFocus(binding.targetWeightGainEdit)
        }
    }

    private fun setEditFocus(editText: EditText) {
        // Without touch-mode focusability, requestFocus fails on a touch device and the keyboard
        // has no target.
        editText.isFocusableInTouchMode = true
        editText.requestFocus(View.FOCUS_UP)
        CommonUtil.showKeyboard(requireContext(), editText)
    }

    private fun calculationBmi() {
        binding.setIsWeightEditFilterViewVisible(binding.prePregnancyWeightEdit.text.toString().isNotEmpty())
        binding.setIsHeightEditFilterViewVisible(binding.heightEdit.text.toString().isNotEmpty())
        // An empty field counts as 0, so a partly filled form still yields a BMI of 0.0 rather
        // than an error.
        val weight = if (binding.prePregnancyWeightEdit.text.toString().isEmpty()) {0F} else binding.prePregnancyWeightEdit.text.toString().toFloat()
        // Height is typed in centimetres and divided by 100 to get metres.
        val height = if (binding.heightEdit.text.toString().isEmpty()) {0F} else binding.heightEdit.text.toString().toFloat() / 100
        // Rounds to one decimal place. For example, 55 kg and 160 cm give 1.6 m, then 55 / 2.56 =
        // 21.48, ×10 = 214.8, rounded to 215, /10 = "21.5". A zero height gives "0.0".
        val bmi = (if (height == 0F) 0F else weight / (height * height)).times(10.0).roundToLong().div(10.0).toString()
        val bmiSpannable = Spannable.Factory.getInstance().newSpannable(bmi)
        val underlineSpan = UnderlineSpan()
        bmiSpannable.setSpan(underlineSpan, 0, bmi.length, bmiSpannable.getSpanFlags(underlineSpan))
        binding.bmiText.setText(bmiSpannable, TextView.BufferType.SPANNABLE)
        // Recommended weight gain by BMI range
        val targetWeightGain = when {
            // The bands are tested against the rounded string, so a raw BMI of 18.46 becomes 18.5
            // and falls in the "13.0" band. A BMI of 0 (a missing input) gives an empty
            // recommendation.
            bmi.toFloat() <= 0 -> ""
            bmi.toFloat() < 18.5 -> "15.0"
            bmi.toFloat() >= 18.5 && bmi.toFloat() < 25.0 -> "13.0"
            bmi.toFloat() >= 25.0 && bmi.toFloat() < 30.0 -> "10.0"
            else -> "5.0"
        }
        // Only the gain field is protected during loading. The target weight below is still
        // recomputed.
        if (!isTargetWeightGain) binding.setTargetWeightGain(targetWeightGain)
        // Example: 55 kg with a BMI of 21.5 gives 55 + 13.0 = "68.0". With no recommendation, the
        // target weight is the weight alone.
        binding.setTargetWeight((weight + if (targetWeightGain.isEmpty()) 0F else targetWeightGain.toFloat()).toString())
    }

    private fun calculationTargetWeightGain() {
        // Uses the typed gain as it is, so a manual entry overrides the BMI recommendation until
        // calculationBmi runs again.
        binding.setIsTargetWeightGainEditFilterViewVisible(binding.targetWeightGainEdit.text.toString().isNotEmpty())
        val weight = if (binding.prePregnancyWeightEdit.text.toString().isEmpty()) {0F} else binding.prePregnancyWeightEdit.text.toString().toFloat()
        val targetWeightGain = binding.targetWeightGainEdit.text.toString()
        binding.setTargetWeightGain(targetWeightGain)
        binding.setTargetWeight((weight + if (targetWeightGain.isEmpty()) 0F else targetWeightGain.toFloat()).toString())
    }

    private fun tryShowRecommendResettingDialog() {
        // Defaults to true, so the dialog is eligible until the user has pressed OK once.
        val tmpFlag = SharedPreferenceUtils.getBoolean(requireContext(), "show_resetting_dialog", true)
        // -1 is the default for a missing value, so any stored gain, including 0, counts as old
        // data.
        val hasOldData = SharedPreferenceUtils.getFloat(requireContext(), "before_pregnancy_target_weight_gain", -1F) != -1F
        val isSetUp = NinshinKVS.getBirthday() == null
        // The dialog appears only when all three hold: the flag is still set, a stored gain
        // exists, and NinshinKVS.getBirthday() returns null.
        if (tmpFlag && isSetUp && hasOldData) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setTitle(getString(R.string.recommend_resetting_dialog_title))
            dialogBuilder.setMessage(getString(R.string.recommend_resetting_dialog_message))
            // Pressing OK stores false, so the dialog is not offered again. Dismissing it any
            // other way leaves the flag set.
            dialogBuilder.setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                SharedPreferenceUtils.saveBoolean(dialogBuilder.context, "show_resetting_dialog", false)
            }
            dialogBuilder.create().show()
        }
    }

}
