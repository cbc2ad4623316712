/*
 * Text item with optional link data; a URL there makes it clickable.
 */
package jp.co.fenvelin.android.ninshin.models

data class ContentModel(
    val content: String = "",
    val contents: UrlContentModel? = null,
)
