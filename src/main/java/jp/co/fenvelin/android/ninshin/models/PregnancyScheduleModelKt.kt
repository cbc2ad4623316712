/*
 * Data-binding adapters for the schedule's text views. Each section gets a background colour
 * chosen from its label. A content line that has a URL is underlined and routes taps to the view
 * model, and otherwise has both reset. The week-period text comes from the view model only when
 * YoteibiUtil.hasYoteibi() is true.
 */
@file:JvmName("PregnancyScheduleModelKt")

package jp.co.fenvelin.android.ninshin.models

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.widget.TextView

import androidx.databinding.BindingAdapter

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.extensions.setOnClickPreListener
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel

@BindingAdapter("sectionBackColor")
fun TextView.setSectionBackColor(sectionLabel: String?) {
    // Newlines are stripped before matching, so a label split across lines still maps. A null or
    // unknown label gets the last colour.
    val color = when (sectionLabel?.replace("\n", "")) {
        "後期" -> "#FFDDCE"
        "中期" -> "#CDE7F4"
        "初期" -> "#DFF4C8"
        else -> "#FFD669"
    }
    setBackgroundColor(Color.parseColor(color))
}

@BindingAdapter(requireAll = true, value = ["content", "viewModel"])
fun TextView.setUnderLine(content: ContentModel, viewModel: PregnancyScheduleViewModel) {
    // From API 28, fallback line spacing is turned off so that fallback-font glyphs don't enlarge
    // line height.
    if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) this.setFallbackLineSpacing(false)
    // Only items with a URL get the underline and click handler; a view rebound with an item
    // without one loses both.
    content.contents?.url?.let {
        this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // This listener disables the view for 700 ms per tap, so a quick double tap calls
        // onContentUrlClick only once.
        this.setOnClickPreListener {
            viewModel.onContentUrlClick(content)
        }
    } ?: run {
        this.paintFlags = this.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        this.setOnClickListener(null)
        this.isClickable = false
    }
    text = content.content
}

@BindingAdapter(requireAll = true, value = ["weekPeriod", "viewModel"])
fun TextView.setWeekPeriod(weekTitle: String, viewModel: PregnancyScheduleViewModel) {
    // When this is false, a fixed string resource replaces the view model's text for weekTitle.
    text = if (YoteibiUtil.hasYoteibi()) {
        viewModel.getTargetWeekDay(weekTitle)
    } else {
        context.resources.getText(R.string.pregnancy_schedule_not_yoteibi_week_period)
    }
}
