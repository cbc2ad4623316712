/*
 * Wraps advice texts in a map of string keys to strings.
 */
package jp.co.fenvelin.android.ninshin.models

data class TodayMamaAdviceModel(
    val advice: Map<String, String>
)
