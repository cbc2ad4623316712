/*
 * Shows a fixed table of benefits in a RecyclerView that MoneyContentController drives, and gives
 * the screen its navigation. onCreateView inflates the data-binding layout and hands the
 * companion's thirteen-item list and the host activity to a new controller. onViewCreated then
 * wires the buttons, so binding must already be set by that point. Row clicks add a WebFragment
 * over android.R.id.content. The banner and the induce button both call toKazokuNoHoken, which
 * instead replaces the fragment in R.id.fragmentRoot.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment.money_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.databinding.FragmentMoneyContentBinding
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment

//もらえるお金補助金specifications
class MoneyContentFragment : Fragment() {


    /**
     * newInstance takes no arguments and sets no Bundle, so the fragment carries no per-instance
     * state; the item list below is static and shared by every instance.
     */
    companion object {
        @JvmStatic
        fun newInstance() = MoneyContentFragment()

        /**
         * The order here is the order of the rows on screen, because the controller iterates the
         * list as given. Arguments are positional, so the three drawable ids must follow
         * MoneyContentItem's parameter order. Only four entries pass a tag (the first, fourth,
         * fifth and eighth). The other nine log their title as the analytics suffix.
         */
        private val moneyContentList = listOf(

                MoneyContentItem(
                        "妊婦健診費の助成",
                        R.drawable.shuhu_mama_ok,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_ok,
                        "14回分の妊婦健診（約10万円）",
                        "https://money.example/uploads/app_ads/ninshin/money_001.html",
                        "妊婦健診費"
                ),
                MoneyContentItem(
                        "出産育児一時金",
                        R.drawable.shuhu_mama_ok,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_ok,
                        "1人につき42万円",
                        "https://money.example/uploads/app_ads/ninshin/money_002.html"
                ),
                MoneyContentItem(
                        "児童手当",
                        R.drawable.shuhu_mama_ok,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_ok,
                        "中学校終了まで5,000円～1万5,000円",
                        "https://money.example/uploads/app_ads/ninshin/money_003.html"
                ),
                MoneyContentItem(
                        "医療費控除（確定申告）",
                        R.drawable.shuhu_mama_sankaku,
                        R.drawable.hukki_mama_sankaku,
                        R.drawable.taishoku_mama_sankaku,
                        "支払った金額による",
                        "https://money.example/uploads/app_ads/ninshin/money_004.html",
                        "医療費控除"
                ),
                MoneyContentItem(
                        "乳幼児医療費助成",
                        R.drawable.shuhu_mama_ok,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_ok,
                        "かかった医療費の全額、または一部（自治体や所得による違いあり）",
                        "https://money.example/uploads/app_ads/ninshin/money_005.html",
                        "乳幼児医療費"
                ),
                MoneyContentItem(
                        "高額療養費",
                        R.drawable.shuhu_mama_sankaku,
                        R.drawable.hukki_mama_sankaku,
                        R.drawable.taishoku_mama_sankaku,
                        "8万100円＋αを超えた分（一般所得者の場合）",
                        "https://money.example/uploads/app_ads/ninshin/money_006.html"
                ),
                MoneyContentItem(
                        "傷病手当金",
                        R.drawable.shuhu_mama_no,
                        R.drawable.hukki_mama_sankaku,
                        R.drawable.taishoku_mama_sankaku,
                        "日給（標準報酬日額）の3分の2相当額×休んだ日数分",
                        "https://money.example/uploads/app_ads/ninshin/money_007.html"
                ),
                MoneyContentItem(
                        "失業給付受給期間の延長",
                        R.drawable.shuhu_mama_no,
                        R.drawable.hukki_mama_no,
                        R.drawable.taishoku_mama_sankaku,
                        "賃金日額×給付率（0.5～0.8％）で計算した基本手当日額×日数分",
                        "https://money.example/uploads/app_ads/ninshin/money_008.html",
                        "失業給付"
                ),
                MoneyContentItem(
                        "未熟児養育医療制度",
                        R.drawable.shuhu_mama_sankaku,
                        R.drawable.hukki_mama_sankaku,
                        R.drawable.taishoku_mama_sankaku,
                        "かかった金額（所得により一部制限あり）",
                        "https://money.example/uploads/app_ads/ninshin/money_009.html"
                ),
                MoneyContentItem(
                        "児童扶養手当",
                        R.drawable.shuhu_mama_sankaku,
                        R.drawable.hukki_mama_sankaku,
                        R.drawable.taishoku_mama_sankaku,
                        "子ども1人目の場合、月額1万180円～4万3,160円（所得額に応じる）",
                        "https://money.example/uploads/app_ads/ninshin/money_010.html"
                ),
                MoneyContentItem(
                        "出産手当金",
                        R.drawable.shuhu_mama_no,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_sankaku,
                        "月給÷30日（標準報酬日額）×3分の2×産休を取った日数",
                        "https://money.example/uploads/app_ads/ninshin/money_011.html"
                ),
                MoneyContentItem(
                        "育児休業給付金",
                        R.drawable.shuhu_mama_no,
                        R.drawable.hukki_mama_ok,
                        R.drawable.taishoku_mama_no,
                        "育児休業開始から180日（6ヶ月）までは月給の67%、181日目からは50%を休んだ期間分",
                        "https://money.example/uploads/app_ads/ninshin/money_012.html"
                ),

                MoneyContentItem(
                        "産休・育休の国民年金保険の免除",
                        R.drawable.shuhu_mama_ok,
                        R.drawable.hukki_mama_no,
                        R.drawable.taishoku_mama_ok,
                        "出産予定日または出産日が属する月の前月から4カ月間の国民年金保険料が免除",
                        "https://money.example/uploads/app_ads/ninshin/money_013.html"
                )
        )
    }

    /**
     * Assigned in onCreateView; reading it before that call throws
     * UninitializedPropertyAccessException, so onViewCreated depends on running afterwards.
     */
    lateinit var binding: FragmentMoneyContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoneyContentBinding.inflate(inflater, container, false).apply {
            // The binding's lifecycle owner is the view's lifecycle, not the fragment's, so bound
            // observers stop when the view is destroyed even if the fragment instance survives.
            lifecycleOwner = viewLifecycleOwner
        }

        binding.moneyContentRecyclerView.apply {
            // A new controller is created every time the view is created, for example when Back
            // returns here after toKazokuNoHoken replaced this fragment. Its init requests the
            // build, so no further call is needed here.
            setController(MoneyContentController(moneyContentList, requireActivity()))
            // LinearLayoutManager defaults to a vertical list, giving one item per row.
            layoutManager = LinearLayoutManager(requireContext())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the button and the banner lead to the same page via toKazokuNoHoken.
        binding.induceMoneyButton.setOnClickListener { toKazokuNoHoken() }
        binding.bannerMoneyImageView.setOnClickListener { toKazokuNoHoken() }
        // This pops the newest back-stack entry of the manager that hosts this fragment. When this
        // fragment was shown with addToBackStack, that entry is the one that brought it in.
        binding.back.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * Replaces whatever is in R.id.fragmentRoot with a WebFragment for a fixed page, titled with
     * money_content_title. The third argument is empty, as in the row clicks. Because this is
     * replace rather than add, this fragment's view is destroyed; addToBackStack lets Back restore
     * it, which runs onCreateView again.
     */
    fun toKazokuNoHoken() {
        requireActivity().supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentRoot, WebFragment.newInstance(getString( R.string.money_content_title), "https://insurance.example/?utm_source=appli&utm_medium=money", ""))
                .addToBackStack(null).commit()
    }
}
