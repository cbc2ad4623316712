/*
 * Inflates the advice tab through data binding and wires its three buttons to open other screens.
 * Two of them pass a localized title and a fixed page address to showWeb; the third swaps in
 * MoneyContentFragment through the activity's fragment manager.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.databinding.FragmentAdviceBinding
import jp.co.fenvelin.android.ninshin.extensions.setOnClickPreListener
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.ui.fragment.money_content.MoneyContentFragment

/**
 * Advice tab: a menu of the food list and maternity yoga pages and the money page. The web pages
 * are added over android.R.id.content; the money page replaces this tab in R.id.fragmentRoot on
 * the back stack, so its back button returns here.
 */
class AdviceFragment : AbstractFragment() {

    private lateinit var binding: FragmentAdviceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAdviceBinding.inflate(inflater, container, false)
        // Ties what the binding observes to the view's lifecycle, so observation stops when the
        // view is destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.foodListButton.setOnClickPreListener {
            showWeb(getString(R.string.advice_menu_food_list), "https://app.example/uploads/app_ads/ninshin/pregnancy_food.html")
        }
        binding.yogaButton.setOnClickPreListener {
            showWeb(getString(R.string.yoga_title), "https://app.example/uploads/app_ads/ninshin/maternity_yoga.html")
        }
        binding.moneyButton.setOnClickPreListener {
            // Uses the activity's manager, so R.id.fragmentRoot is looked up among the activity's
            // views rather than inside this fragment's own view.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentRoot, MoneyContentFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showWeb(title: String, url: String) {
        // Adding rather than replacing keeps this tab underneath the page; the TAG_WEB tag lets
        // other code find the page by tag, and the back stack entry lets back remove it.
        requireActivity().supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, WebFragment.newInstance(title, url, ""), AppConsts.TAG_WEB)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * Lets Java callers write AdviceFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): AdviceFragment {
            return AdviceFragment()
        }
    }
}
