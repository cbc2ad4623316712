/*
 * Pairs a week title, read by Gson from week_title, with content entries.
 */
package jp.co.fenvelin.android.ninshin.models

import com.google.gson.annotations.SerializedName

data class WeekModel (
    @SerializedName("week_title")
    val weekTitle: String,
    val contents: List<ContentModel> = listOf()
)
