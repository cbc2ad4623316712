/*
 * Shows the pregnancy schedule list and handles navigation out of it. onCreateView loads the
 * schedule through JsonUtil, lets the view model derive the target week, wires the controller to a
 * sticky-header layout manager, and scrolls to the section holding the current week. onViewCreated
 * then subscribes to the view model's close and content-URL events, which either pop the back
 * stack or open the URL.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.databinding.FragmentPregnancyScheduleBinding
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModel
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.util.JsonUtil
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel

@SuppressLint("Range")
@AndroidEntryPoint
class PregnancyScheduleFragment : Hilt_PregnancyScheduleFragment() {

  private lateinit var listController: PregnancyScheduleController
  private val viewModel: PregnancyScheduleViewModel by viewModels()

  private lateinit var binding: FragmentPregnancyScheduleBinding

  companion object {
    fun newInstance(): PregnancyScheduleFragment {
      val fragment = PregnancyScheduleFragment()
      val args = Bundle()
      fragment.arguments = args
      return fragment
    }
  }

  @SuppressLint("FragmentLiveDataObserve")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    binding = FragmentPregnancyScheduleBinding.inflate(inflater, container, false).also {
      // Tying the binding to the view lifecycle stops its LiveData observation when the view is
      // destroyed.
      it.lifecycleOwner = viewLifecycleOwner
    }

    binding.viewModel = viewModel

    val pregnancySchedule = JsonUtil.getPregnancySchedule(requireContext())
    // This runs before the nowWeekForPrenatal check further down, which reads what the view model
    // holds after this call.
    viewModel.createTargetWeekDay(pregnancySchedule)

    listController = PregnancyScheduleController(requireContext(), viewModel)
    binding.recyclerView.setController(listController)
    // scrollToPosition casts this manager to LinearLayoutManager, and the sticky headers come from
    // the controller's isStickyHeader.
    binding.recyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
    listController.itemState = pregnancySchedule
    // An empty nowWeekForPrenatal means there is no current week, so the list stays at the top.
    if (viewModel.nowWeekForPrenatal.isNotEmpty()) scrollToPosition(pregnancySchedule)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    subscribeUI()
  }

  private fun subscribeUI() {
    viewModel.close.nonNullObserve(this) { parentFragmentManager.popBackStack() }
    // Type 1 opens the URL in an external app through ACTION_VIEW. Any other type adds a
    // WebFragment over the activity's content view and puts it on the back stack, so Back removes
    // it.
    viewModel.contentUrl.nonNullObserve(this) { (url, typeNumber) ->
      when (typeNumber) {
        1 -> {
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        else -> requireActivity().supportFragmentManager.beginTransaction()
          .add(android.R.id.content, WebFragment.newInstance("", url, ""), AppConsts.TAG_WEB)
          .addToBackStack(null).commit()
      }
    }
  }

  private fun scrollToPosition(pregnancySchedule: PregnancyScheduleModel) {
    // This finds the first section with any week titled as the current week; indexOfFirst returns
    // -1 when none matches.
    val index = pregnancySchedule.sections.indexOfFirst { section -> section.weeks.any { week -> week.weekTitle == viewModel.nowWeekForPrenatal } }
    if (index != -1) {
      // Each section occupies two adapter positions: header and item.
      (binding.recyclerView.layoutManager as LinearLayoutManager)
        .scrollToPositionWithOffset(index * 2, 0)
    }
  }
}
