/*
 * Shows the target weight settings screen, bound to a Hilt-provided TargetWeightViewModel. It
 * reacts to three values the model emits: close pops the back stack, update re-evaluates the
 * binding, and moveToTargetWeight opens either the pregnancy screen or the postpartum screen. The
 * model decides when each action happens, and the fragment only observes from onViewCreated.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import jp.co.fenvelin.android.ninshin.databinding.FragmentTargetWeightSettingBinding
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel

@AndroidEntryPoint
class TargetWeightSettingFragment : Hilt_TargetWeightSettingFragment() {

    private lateinit var binding: FragmentTargetWeightSettingBinding
    /**
     * viewModels() scopes the model to this fragment. It survives view recreation but not the
     * removal of the fragment.
     */
    private val viewModel : TargetWeightViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTargetWeightSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUI()
    }


    private fun subscribeUI() {

        // Observing with viewLifecycleOwner stops the observers when the view is destroyed, so
        // observers are not stacked when the view is recreated.
        viewModel.close.nonNullObserve(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }

        viewModel.update.nonNullObserve(viewLifecycleOwner) {
            // invalidateAll re-evaluates every binding expression. This covers changes that the
            // bound values do not report on their own.
            binding.invalidateAll()
        }

        viewModel.moveToTargetWeight.nonNullObserve(viewLifecycleOwner) {
            // PREGNANT opens TargetWeightFragment, and any other type opens
            // PostpartumDietFragment.
            val fragment = if (it == TargetWeightViewModel.TargetWeightType.PREGNANT) {
                TargetWeightFragment.newInstance()
            } else {
                PostpartumDietFragment.newInstance()
            }
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        fun newInstance(): TargetWeightSettingFragment {
            // No arguments are put in the Bundle, so the fragment starts with an empty one.
            val args = Bundle()
            val fragment = TargetWeightSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
