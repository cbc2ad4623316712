/*
 * Turns the given list of money content items into Epoxy rows, one binding model per item, in list
 * order. The init block requests the first build, so rows appear as soon as the controller is set
 * on a view. Each row's click listener logs an analytics event and then adds a WebFragment for the
 * item's URL over the activity's content view.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment.money_content

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.airbnb.epoxy.EpoxyController
import jp.co.fenvelin.android.ninshin.MoneyContentsItemBindingModel_
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment

class MoneyContentController(private val moneyContentItemList: List<MoneyContentItem>, val requireActivity: FragmentActivity) : EpoxyController() {

    companion object {
        /**
         * Prefix for the analytics event name; the suffix is the item's tag, or its title when the
         * tag is null.
         */
        const val GA_PREFIX = "もらえるお金・助成金_"
    }
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // Each model's id is modelCountBuiltSoFar, so the ids are 0, 1, 2… in list order and stay
        // unique within a build.
        moneyContentItemList.forEach { moneyContentItem ->
            MoneyContentsItemBindingModel_()
                .id(modelCountBuiltSoFar)
                .item(moneyContentItem)
                .listener { _, _, _, _ ->
                    PRAnalytics.getInstance().log("$GA_PREFIX${moneyContentItem.tag ?: moneyContentItem.title}")
                    val transaction = requireActivity.supportFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // This uses add on android.R.id.content, not replace, so the list stays
                    // underneath; addToBackStack lets Back remove only the WebFragment.
                    transaction.add(
                            android.R.id.content,
                            WebFragment.newInstance(requireActivity.getString(R.string.money_content_title),
                                    moneyContentItem.url,
                                    ""))
                    transaction.addToBackStack(null).commit()
                }.addTo(this)
        }
    }
}
