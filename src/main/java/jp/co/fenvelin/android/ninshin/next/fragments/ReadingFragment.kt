/*
 * Picks a reading-article URL from the pregnancy stage or the baby's age, records a matching
 * analytics screen name, and replaces the parent's container with a WebFragment that loads that
 * URL. All of this happens inside onCreateView. With no stored birthday, the elapsed pregnancy
 * month chooses one of three stages. With a birthday, the month figure returned by YoteibiUtil
 * chooses newborn, one of months 1 to 11, or one year. The fragment still returns its own inflated
 * binding root, while the transaction is committed asynchronously.
 */
package jp.co.fenvelin.android.ninshin.next.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.core.AppDatabase2
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentReadingBinding
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil

class ReadingFragment : AbstractFragment() {

    /**
     * Assigned in onCreateView and force-unwrapped there, so it must not be read before the view
     * is created.
     */
    private var binding: NextFragmentReadingBinding? = null

    companion object {
        /**
         * Takes no arguments, because every input is read from NinshinKVS and the database when
         * the view is created.
         */
        @JvmStatic
        fun newInstance(): ReadingFragment {
            return ReadingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NextFragmentReadingBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding!!.lifecycleOwner = this

        // Every branch below assigns all three values, so none of them is still empty when logged
        // or passed on.
        var url = ""
        var screenViewEvent = ""
        var screenViewLog = ""

        val birthday = NinshinKVS.getBirthday()

        // A missing birthday selects the pregnancy articles; a present one selects the childcare
        // articles.
        if (birthday == null) {
            // 誕生日が登録されていない場合
            val child = AppDatabase2(activity as Context?).child
            // Only stopGekkeibiType 1 switches to the month counted from child.stopGekkeibi. A
            // null child or any other type falls back to getKeikaMonth.
            val todayMonth = if (child != null && child.stopGekkeibiType == 1) {
                YoteibiUtil.getStopKeikaMonth(child.stopGekkeibi)
            } else {
                YoteibiUtil.getKeikaMonth()
            }
            Logger.d("### todayMonth:[$todayMonth] ###")

            // The month maps to stages as follows: 4 or less (including 0 or negative) is shoki, 5
            // to 7 is chuki, and 8 or more is kouki. For example, month 6 gives the chuki URL and
            // screen name.
            if (todayMonth <= 4) {
                url = "https://reading.example/ninshin/ninshin?age=ninshin-shoki"
                screenViewEvent = "おすすめ_よみもの_shoki"
                screenViewLog = "おすすめ_よみもの_shoki"
            } else if (5 <= todayMonth && 7 >= todayMonth) {
                url = "https://reading.example/ninshin/ninshin?age=ninshin-chuki"
                screenViewEvent = "おすすめ_よみもの_chuki"
                screenViewLog = "おすすめ_よみもの_chuki"
            } else {
                url = "https://reading.example/ninshin/ninshin?age=ninshin-kouki"
                screenViewEvent = "おすすめ_よみもの_kouki"
                screenViewLog = "おすすめ_よみもの_kouki"
            }
        } else {
            // Reads the birthday from NinshinKVS again instead of using the local value. Only
            // pair.first is used below, compared against the date from calculateSecondDate.
            val pair = YoteibiUtil.getSangoMonthAndDay(
                NinshinKVS.getBirthday(),
                YoteibiUtil.calculateSecondDate()
            )

            Logger.d("### pair:[$pair] ###")

            // 0 maps to shinseiji. Each value from 1 to 11 maps to seigo-N, with N echoed in the
            // screen names; for example, 3 gives age=seigo-3 and "おすすめ_よみもの_seigo-3". Any other
            // value, such as 12 or more or a negative number, falls to 1-sai.
            when (pair.first) {
                0 -> {
                    url = "https://reading.example/ikuji/ikuji?age=shinseiji"
                    screenViewEvent = "おすすめ_よみもの_sinseiji"
                    screenViewLog = "おすすめ_よみもの_sinseiji"
                }
                1 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-1"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                2 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-2"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                3 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-3"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                4 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-4"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                5 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-5"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                6 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-6"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                7 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-7"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                8 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-8"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                9 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-9"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                10 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-10"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                11 -> {
                    url = "https://reading.example/ikuji/ikuji?age=seigo-11"
                    screenViewEvent = "おすすめ_よみもの_seigo-${pair.first}"
                    screenViewLog = "おすすめ_よみもの_seigo-${pair.first}"
                }
                else -> {
                    url = "https://reading.example/ikuji/ikuji?age=1-sai"
                    screenViewEvent = "おすすめ_よみもの_1-sai"
                    screenViewLog = "おすすめ_よみもの_1-sai"
                }
            }
        }

        Logger.d("### url:[$url] screenViewEvent:[$screenViewEvent] screenViewLog:[$screenViewLog ###")
        // Only screenViewLog goes to analytics, and it is sent before the web fragment is shown.
        PRAnalytics.getInstance().log(screenViewLog)
        // Uses the parent's manager, so the WebFragment replaces whatever occupies R.id.container
        // under the tag AppConsts.TAG_WEB. The transaction is not added to the back stack. The
        // title comes from the recommend string resource, and the empty string and false are
        // passed through unchanged.
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                WebFragment.newInstance(
                    getString(R.string.home_bottom_nav_recommend),
                    url,
                    "",
                    false
                ),
                AppConsts.TAG_WEB
            )
            .commit()

        // Safe to unwrap here because binding was assigned at the top of this method.
        return binding!!.root
    }
}
