/*
 * Holds an optional URL and an integer openExternalBrowser flag, defaulting to 0.
 */
package jp.co.fenvelin.android.ninshin.models

data class UrlContentModel(
    val openExternalBrowser: Int = 0,
    val url: String? = null
)
