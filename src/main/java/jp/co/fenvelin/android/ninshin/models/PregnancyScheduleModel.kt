/*
 * Root of the pregnancy schedule: sections, empty by default.
 */
package jp.co.fenvelin.android.ninshin.models

data class PregnancyScheduleModel(
    val sections: List<SectionModel> = listOf()
)
