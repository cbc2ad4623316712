/*
 * Keeps one shared date window for a weight line chart and turns it into range captions, x-axis
 * labels, a target line and chart styling. getRangeString moves the window by a week, a month or a
 * year and recomputes xAxisMaximum. getXLabel and setGraphOptions then read that window and
 * maximum, so getRangeString must run before setGraphOptions for the labels and the marker to
 * match. All state lives in companion vars, so every caller shares the same window. X values are
 * day numbers, counting from xAxisMinimum on the window's first day.
 */
package jp.co.fenvelin.android.ninshin.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.view.weight_graph.WeightGraphMarkerView
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters

class WeightGraphUtil {
    companion object {
        /**
         * First day of the shown window, which x value 1 stands for.
         */
        var standardBeforeLocalDate: LocalDate = LocalDate.now()
        /**
         * Inclusive last day of the window. getRangeString moves this date first and derives the
         * start from it.
         */
        var standardAfterLocalDate: LocalDate = LocalDate.now()
        var xAxisMinimum: Float = 1f
        var xAxisMaximum: Float = 7f

        /**
         * Puts both dates back on today and the axis back to 1..7, so the next NOW call builds a
         * window that ends today.
         */
        fun clear() {
            standardBeforeLocalDate = LocalDate.now()
            standardAfterLocalDate = LocalDate.now()
            xAxisMinimum = 1f
            xAxisMaximum = 7f
        }

        private fun getXLabel(context: Context, type: SelectType): Array<String> {
            // Index 0 stays empty because IndexAxisValueFormatter looks labels up by x index and x
            // starts at 1. Index i therefore labels the day i-1 days after the start.
            val list = arrayListOf("")
            when (type) {
                SelectType.DAY -> {
                    (xAxisMinimum.toInt()..xAxisMaximum.toInt()).forEach {
                        // With a start on the 1st and xAxisMaximum 7, x values 1 to 7 are labelled
                        // the 1st to the 7th.
                        list.add(
                            context.getString(R.string.weight_graph_day_graph_x_label_format,
                                standardBeforeLocalDate.plusDays((it - 1).toLong()).monthValue,
                                standardBeforeLocalDate.plusDays((it - 1).toLong()).dayOfMonth)
                        )
                    }
                }
                SelectType.MONTH -> {
                    // Only the 1st, 11th and 21st points and the last point get a label
                    (xAxisMinimum.toInt()..xAxisMaximum.toInt()).forEach {
                        val r = when {
                            it == 1 || it == 11 || it == 21 -> {
                                context.getString(R.string.weight_graph_day_graph_x_label_format,
                                    standardBeforeLocalDate.plusDays((it - 1).toLong()).monthValue,
                                    standardBeforeLocalDate.plusDays((it - 1).toLong()).dayOfMonth)
                            }
                            // This is checked after 1, 11 and 21. When the last point is 21, it
                            // gets the start-based label, which is the same day as the end. A
                            // 31-day window labels points 1, 11, 21 and 31.
                            it == xAxisMaximum.toInt() -> {
                                context.getString(R.string.weight_graph_day_graph_x_label_format, standardAfterLocalDate.monthValue, standardAfterLocalDate.dayOfMonth)
                            }
                            else -> { "" }
                        }
                        list.add(r)
                    }
                }
                else -> { }
            }
            Logger.d("### XLabel:[$list] ###")
            return list.toTypedArray()
        }

        fun getYearXLabel() : ArrayList<String> {
            return arrayListOf<String>().also { localList ->
                (0..12).forEach {
                    // Adds 13 month numbers, from the start month to the same month a year later.
                    // A start in April gives 4 through 12, then 1 through 4.
                    localList.add(standardBeforeLocalDate.plusMonths(it.toLong()).monthValue.toString())
                }
            }
        }

        /**
         * Sets the window for the chosen granularity and returns its caption. NOW keeps the
         * current end, NEXT moves it one step later and the else branch (BACK) one step earlier.
         * Then xAxisMaximum is recomputed from the new span.
         */
        fun getRangeString(context: Context, selectType: SelectType, rangeType: RangeType) : String {
            val r = when(selectType) {
                SelectType.DAY -> {
                    standardBeforeLocalDate = when(rangeType) {
                        // The start is six days before the end, so the inclusive window is seven
                        // days long. An end on the 7th gives a start on the 1st.
                        RangeType.NOW -> standardAfterLocalDate.minusWeeks(1).plusDays(1)
                        RangeType.NEXT -> {
                            standardAfterLocalDate = standardAfterLocalDate.plusWeeks(1)
                            standardAfterLocalDate.minusWeeks(1).plusDays(1)
                        }
                        else -> {
                            standardAfterLocalDate = standardAfterLocalDate.minusWeeks(1)
                            standardAfterLocalDate.minusWeeks(1).plusDays(1)
                        }
                    }
                    context.getString(R.string.weight_graph_day_range_graph_format,
                        standardBeforeLocalDate.monthValue, standardBeforeLocalDate.dayOfMonth, standardAfterLocalDate.monthValue, standardAfterLocalDate.dayOfMonth)
                }
                SelectType.MONTH -> {
                    standardBeforeLocalDate = when(rangeType) {
                        // minusMonths clamps to the last valid day of the month. An end on the
                        // 31st of a 31-day month goes back to the previous month's last day, and
                        // plusDays(1) then lands on the 1st. The window is one calendar month.
                        RangeType.NOW -> standardAfterLocalDate.minusMonths(1).plusDays(1)
                        RangeType.NEXT -> {
                            // plusMonths also clamps, so an end on the 31st that moves into a
                            // 30-day month becomes the 30th.
                            standardAfterLocalDate = standardAfterLocalDate.plusMonths(1)
                            standardAfterLocalDate.minusMonths(1).plusDays(1)
                        }
                        else -> {
                            standardAfterLocalDate = standardAfterLocalDate.minusMonths(1)
                            standardAfterLocalDate.minusMonths(1).plusDays(1)
                        }
                    }
                    context.getString(R.string.weight_graph_month_range_graph_format,
                        standardBeforeLocalDate.monthValue, standardBeforeLocalDate.dayOfMonth, standardAfterLocalDate.monthValue, standardAfterLocalDate.dayOfMonth)
                }
                else -> {
                    standardBeforeLocalDate = when(rangeType) {
                        RangeType.NOW -> {
                            // The end is pushed to the last day of its month. The start is the
                            // first day of the month after the same month a year earlier, so an
                            // end in March gives a start on the 1st of April and twelve whole
                            // months.
                            standardAfterLocalDate = standardAfterLocalDate.with(TemporalAdjusters.lastDayOfMonth())
                            standardAfterLocalDate.minusYears(1).plusMonths(1).with(TemporalAdjusters.firstDayOfMonth())
                        }
                        RangeType.NEXT -> {
                            standardAfterLocalDate = standardAfterLocalDate.plusYears(1).with(TemporalAdjusters.lastDayOfMonth())
                            standardAfterLocalDate.minusYears(1).plusMonths(1).with(TemporalAdjusters.firstDayOfMonth())
                        }
                        else -> {
                            standardAfterLocalDate = standardAfterLocalDate.minusYears(1).with(TemporalAdjusters.lastDayOfMonth())
                            standardAfterLocalDate.minusYears(1).plusMonths(1).with(TemporalAdjusters.firstDayOfMonth())
                        }
                    }
                    context.getString(R.string.weight_graph_year_range_graph_format,
                        standardBeforeLocalDate.year, standardBeforeLocalDate.monthValue, standardAfterLocalDate.year, standardAfterLocalDate.monthValue)
                }
            }
            // DAYS.between excludes the end day, and adding xAxisMinimum puts the last day on the
            // last x value. A seven-day window gives 6 + 1 = 7, and a 31-day month gives 30 + 1 =
            // 31.
            xAxisMaximum = ChronoUnit.DAYS.between(standardBeforeLocalDate, standardAfterLocalDate) + xAxisMinimum
            Logger.d("### xAxisMinimum:[$xAxisMinimum] xAxisMaximum:[$xAxisMaximum] standardBeforeLocalDate:[$standardBeforeLocalDate] standardAfterLocalDate:[$standardAfterLocalDate] ###")
            return r
        }

        fun getLimitLine(context: Context, targetWeight: Float): LimitLine {
            Logger.d("### targetWeight:[$targetWeight] ###")
            // A negative target weight falls back to 55.0, so the line is always drawn.
            val ll = LimitLine(if(targetWeight < 0) "55.0".toFloat() else targetWeight)
            return ll.apply {
                lineColor = ContextCompat.getColor(context, R.color.color_FFBA00)
                // Dashes are 28 long with gaps of 20, starting with no phase offset.
                enableDashedLine(28f, 20f, 0f)
                lineWidth = 2.4f
            }
        }

        /**
         * Wraps all entries in a single styled data set and returns a list holding only that set.
         */
        fun getLineDataSets(context: Context, entries: List<Entry>): List<ILineDataSet> {
            val lineDataSets = arrayListOf<ILineDataSet>()

            val dataSet = LineDataSet(entries, "")
            dataSet.apply {
                lineWidth = 2f
                circleRadius = 4.2f
                setDrawValues(false)
                mode = LineDataSet.Mode.LINEAR
                color = ContextCompat.getColor(context, R.color.color_42A7DD)
                setCircleColor(ContextCompat.getColor(context, R.color.color_42A7DD))
                // With a hole radius of 0, each point is drawn as a solid dot.
                circleHoleRadius = 0.0f
                circleHoleColor = ContextCompat.getColor(context, R.color.color_42A7DD)
                highLightColor = ContextCompat.getColor(context, R.color.color_00000000)
            }

            lineDataSets.add(dataSet)

            return lineDataSets
        }

        fun setGraphOptions(context: Context, lineChart: LineChart, yAxisMinimum: Float, yAxisMaximum: Float, selectedItemPosition: Int) {
            lineChart.setBackgroundColor(Color.TRANSPARENT)

            lineChart.description.isEnabled = false

            lineChart.axisRight.isEnabled = false

            lineChart.setScaleEnabled(false)

            if(SelectType.of(selectedItemPosition) != SelectType.YEAR) {
                // The marker receives xAxisMaximum as it is at construction, so a later
                // getRangeString call does not change it until setGraphOptions runs again.
                val marker = WeightGraphMarkerView(context, R.layout.weight_graph_marker_view, xAxisMaximum)
                marker.chartView = lineChart
                lineChart.marker = marker
            } else {
                lineChart.marker = null
            }

            lineChart.xAxis.apply {
                isEnabled = true
                // Sets one label interval per day step, so 7 - 1 = 6 for a week. YEAR requests 360
                // labels instead.
                labelCount = if(SelectType.of(selectedItemPosition) != SelectType.YEAR) xAxisMaximum.toInt() - xAxisMinimum.toInt() else 360
                Logger.d("### labelCount:[${xAxisMaximum.toInt() - xAxisMinimum.toInt()}] ###")
                position = XAxis.XAxisPosition.BOTTOM
                // Labels come from getXLabel, which reads the window as it is now. For YEAR it
                // yields only the empty entry.
                valueFormatter = IndexAxisValueFormatter(getXLabel(context, SelectType.of(selectedItemPosition)))
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.color_605A53)
                setDrawGridLines(false)
            }

            lineChart.axisLeft.apply {
                labelCount = 15
                xOffset = 12f
                // The y range comes from the caller and does not follow the data.
                axisMinimum = yAxisMinimum
                axisMaximum = yAxisMaximum
                enableGridDashedLine(7f, 7f, 0f)
                gridColor = ContextCompat.getColor(context, R.color.color_605A53)
                gridLineWidth = 1.1f
                setDrawAxisLine(false)
                textSize = 14f
                textColor = ContextCompat.getColor(context, R.color.color_605A53)
            }
        }
    }

    enum class SelectType(val type: Int) {
        DAY(0),
        MONTH(1),
        YEAR(2);
        companion object {
            /**
             * An unknown position falls back to DAY, which gives the marker and the daily labels.
             */
            fun of(type: Int) = values().firstOrNull { it.type == type } ?: DAY
        }
    }

    /**
     * getRangeString handles NOW and NEXT by name. Every other value, BACK here, takes its else
     * branches and moves the window one step earlier.
     */
    enum class RangeType(val type: Int) {
        NOW(0),
        BACK(1),
        NEXT(2)
    }
}
