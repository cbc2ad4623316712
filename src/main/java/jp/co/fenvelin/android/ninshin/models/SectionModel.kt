/*
 * Gson-mapped schedule section whose label and week count drive display flags.
 */
package jp.co.fenvelin.android.ninshin.models

import com.google.gson.annotations.SerializedName

data class SectionModel(
    @SerializedName(value = "section_title") val sectionTitle: String,
    @SerializedName(value = "section_label") val sectionLabel: String? = null,
    val weeks: List<WeekModel> = listOf()
) {
    val showWeek: Boolean
        get() = sectionLabel != null

    /**
     * Becomes true only above four weeks, for example with five.
     */
    val showLastWeek: Boolean
        get() = 4 < weeks.size

    /**
     * An out-of-range index yields an empty title instead of throwing; for example, index 4 with
     * four weeks gives "".
     */
    fun getWeekTitle(index: Int): String {
        return when (weeks.size <= index) {
            true -> ""
            false -> weeks[index].weekTitle
        }
    }
}
