/*
 * Immutable data for one row: a title, three drawable resource ids, amount text, the page URL, and
 * an optional analytics tag that falls back to the title.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment.money_content

import androidx.annotation.DrawableRes

data class MoneyContentItem(
    val title: String,
    @DrawableRes val shuhuMama: Int,
    @DrawableRes val hukkiMama: Int,
    @DrawableRes val taishokuMama: Int,
    val amount: String,
    val url: String,
    val tag: String? = null
)
