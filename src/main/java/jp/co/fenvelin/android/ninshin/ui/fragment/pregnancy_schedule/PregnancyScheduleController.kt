/*
 * Builds an Epoxy list from a PregnancyScheduleModel. Each section produces a sticky header model
 * followed by an item model. The item's five week containers are filled at bind time with content
 * views inflated by getContentView. Assigning itemState is what triggers a rebuild, and every
 * content view shares the same view model, so taps on content reach that view model.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.airbnb.epoxy.EpoxyController

import jp.co.fenvelin.android.ninshin.PregnancyScheduleHeaderBindingModel_
import jp.co.fenvelin.android.ninshin.PregnancyScheduleItemBindingModel_
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.databinding.EpoxyPregnancyScheduleItemBinding
import jp.co.fenvelin.android.ninshin.databinding.PregnancyScheduleContentViewBinding
import jp.co.fenvelin.android.ninshin.models.ContentModel
import jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModel
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel

class PregnancyScheduleController(
    private val context: Context,
    private val viewModel: PregnancyScheduleViewModel
) : EpoxyController() {

  init {
    // Epoxy drops any model whose id repeats an earlier one. Item ids are section titles, so
    // titles must be unique, or items go missing and the header/item alternation that
    // isStickyHeader relies on breaks.
    setFilterDuplicates(true)
  }

  /**
   * Only reassigning the property triggers requestModelBuild; changing the current model's
   * contents in place does not.
   */
  var itemState: PregnancyScheduleModel = PregnancyScheduleModel()
    set(value) {
      field = value
      requestModelBuild()
    }

  // Each section adds a header followed by its item, so headers sit at even positions.
  override fun isStickyHeader(position: Int): Boolean {
    // For example, position 0 is section 0's header, position 1 is its item, and position 2 is
    // section 1's header.
    return position % 2 == 0
  }

  @SuppressLint("InflateParams", "RtlHardcoded")
  override fun buildModels() {
    itemState.sections.forEachIndexed { i, state ->
      PregnancyScheduleHeaderBindingModel_()
        .id(i)
        .state(state)
        .also { add(it) }

      // The header uses the section index as its id, while the item uses the section title as its
      // id.
      PregnancyScheduleItemBindingModel_()
        .id(state.sectionTitle)
        .viewModel(viewModel)
        .state(state)
        .onBind { model, holder, _ ->
          val binding = holder.dataBinding as EpoxyPregnancyScheduleItemBinding

          // Holders are recycled, so each container is emptied before views are added; otherwise
          // content from an earlier bind would pile up.
          binding.weekContent1.removeAllViews()
          // Weeks 0 and 1 are always read, so weeks needs at least two entries. It needs four when
          // showWeek is set and five when showLastWeek is set.
          model.state().weeks[0].contents.forEach { binding.weekContent1.addView(getContentView(it)) }
          binding.weekContent2.removeAllViews()
          model.state().weeks[1].contents.forEach { binding.weekContent2.addView(getContentView(it)) }
          binding.weekContent3.removeAllViews()
          // Containers are cleared even when their week is hidden, so a recycled holder never
          // shows another section's content.
          if (model.state().showWeek) {
            model.state().weeks[2].contents.forEach { binding.weekContent3.addView(getContentView(it)) }
          }
          binding.weekContent4.removeAllViews()
          if (model.state().showWeek) {
            model.state().weeks[3].contents.forEach { binding.weekContent4.addView(getContentView(it)) }
          }
          binding.weekContent5.removeAllViews()
          if (model.state().showLastWeek) {
            model.state().weeks[4].contents.forEach { binding.weekContent5.addView(getContentView(it)) }
          }
        }
        .also { add(it) }
    }
  }

  @SuppressLint("InflateParams", "RtlHardcoded")
  fun getContentView(content: ContentModel): View {

    // The view is inflated with no parent and attached later by addView in the bind callback.
    val binding = DataBindingUtil.inflate<PregnancyScheduleContentViewBinding>(
      LayoutInflater.from(context),
      R.layout.pregnancy_schedule_content_view,
      null, false,
    )

    binding.viewModel = viewModel
    binding.state = content

    return binding.root
  }
}
