package jp.co.fenvelin.android.ninshin.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentMamaBinding
import jp.co.fenvelin.android.ninshin.next.fragments.CalendarFragment
import jp.co.fenvelin.android.ninshin.next.fragments.HomeFragment
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinBaseFragment
import jp.co.fenvelin.android.ninshin.next.fragments.ReadingFragment
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import jp.co.fenvelin.android.ninshin.util.UnreadBadgeUtil

/**
 * Mama screen: a bar of five tabs under R.id.fragmentRoot. A tab's screen replaces the content of
 * R.id.fragmentRoot through the activity's fragment manager, where the tab screens and the screens
 * they open expect to live. The advice tab shows the unread count until it is opened.
 */
@AndroidEntryPoint
class MamaFragment : Hilt_MamaFragment() {

    private lateinit var binding: NextFragmentMamaBinding

    private val tabs
        get() = listOf(binding.home, binding.calendar, binding.weight, binding.advice, binding.reading)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NextFragmentMamaBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabs.forEach { tab -> tab.setOnClickListener { changeTab(tab.id) } }

        // The first home screen takes over the arguments from MainActivity (firstBoot,
        // showCampaign, showKenshin, fromPapa) and reads them itself.
        val home = HomeFragment.newInstance(false)
        arguments?.let { home.requireArguments().putAll(it) }
        showTab(R.id.home, home, AppConsts.TAG_HOME)

        // 健診の通知から開いたときは、健診の入力画面を重ねて開く
        if (arguments?.getBoolean(AppConsts.MAMA_HOME_SHOW_KENSHIN, false) == true) {
            requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, KenshinBaseFragment.newInstance(0))
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Shows the tab whose view id is given (R.id.home, calendar, weight, advice or reading). A
     * home screen opened here never shows the labour-app dialog.
     */
    fun changeTab(id: Int) {
        when (id) {
            R.id.home -> showTab(id, HomeFragment.newInstance(true), AppConsts.TAG_HOME)
            R.id.calendar -> showTab(id, CalendarFragment.newInstance(), "CALENDAR")
            R.id.weight -> showTab(id, WeightGraphFragment.newInstance(), "WEIGHT")
            R.id.advice -> showTab(id, AdviceFragment.newInstance(), "ADVICE")
            R.id.reading -> showTab(id, ReadingFragment.newInstance(), "RECOMMEND")
        }
    }

    private fun showTab(id: Int, fragment: Fragment, tag: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentRoot, fragment, tag)
            .commit()

        tabs.forEach {
            val color = if (it.id == id) R.color.colorAccent else R.color.colorSubFont
            it.setTextColor(ContextCompat.getColor(requireContext(), color))
        }

        // 開いたら既読にする
        if (id == R.id.advice) {
            UnreadBadgeUtil.initUnreadBudgeNum(requireContext(), SharedPreferenceUtils.ADVICE_UNREAD_BADGE_NUM)
        }
        // Nothing stores a count before the first read, so the badge shows 1 until then.
        val unread = SharedPreferenceUtils.getInt(requireContext(), SharedPreferenceUtils.ADVICE_UNREAD_BADGE_NUM, 1)
        binding.adviceBadge.text = unread.toString()
        binding.adviceBadge.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): MamaFragment {
            return MamaFragment()
        }
    }
}
