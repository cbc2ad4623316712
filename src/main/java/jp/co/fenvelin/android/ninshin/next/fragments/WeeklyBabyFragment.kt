/*
 * Shows a baby page for either a pregnancy week or a month after birth, and lets the user step
 * back and forward through it. Each call checks whether NinshinKVS holds a birthday to choose the
 * mode. Without a birthday the fragment uses `week`, an index into SANZEN_IMAGE and sanzen.json.
 * With one it uses `month`, an index into SANGO_IMAGE and sango.json. onCreateView sets the
 * starting index and calls refresh, the prev and next buttons move the index within its range and
 * redraw, and a local broadcast received while resumed fills an unset index and redraws.
 */
package jp.co.fenvelin.android.ninshin.next.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.Random

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppDatabase2
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentWeeklyBabyBinding
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.next.views.AnimationBabyView
import jp.co.fenvelin.android.ninshin.util.JsonUtil
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.TaijiUtil
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil

import org.json.JSONException

class WeeklyBabyFragment : AbstractFragment() {
    companion object {
        /**
         * Pregnancy images indexed by week, where index 0 is pregnancy week 4. Each image covers
         * four indices and the last covers three, giving 39 entries for indices 0 to 38, the range
         * the prev and next buttons allow.
         */
        private val SANZEN_IMAGE = intArrayOf(
          R.drawable.taiji_01,
          R.drawable.taiji_01,
          R.drawable.taiji_01,
          R.drawable.taiji_01,
          R.drawable.taiji_07,
          R.drawable.taiji_07,
          R.drawable.taiji_07,
          R.drawable.taiji_07,
          R.drawable.taiji_13,
          R.drawable.taiji_13,
          R.drawable.taiji_13,
          R.drawable.taiji_13,
          R.drawable.taiji_19,
          R.drawable.taiji_19,
          R.drawable.taiji_19,
          R.drawable.taiji_19,
          R.drawable.taiji_25,
          R.drawable.taiji_25,
          R.drawable.taiji_25,
          R.drawable.taiji_25,
          R.drawable.taiji_31,
          R.drawable.taiji_31,
          R.drawable.taiji_31,
          R.drawable.taiji_31,
          R.drawable.taiji_37,
          R.drawable.taiji_37,
          R.drawable.taiji_37,
          R.drawable.taiji_37,
          R.drawable.taiji_43,
          R.drawable.taiji_43,
          R.drawable.taiji_43,
          R.drawable.taiji_43,
          R.drawable.taiji_49,
          R.drawable.taiji_49,
          R.drawable.taiji_49,
          R.drawable.taiji_49,
          R.drawable.taiji_55,
          R.drawable.taiji_55,
          R.drawable.taiji_55
        )

        /**
         * Post-birth images indexed by month: 13 entries for months 0 to 12, matching the limit of
         * 12 passed to getMonthFromBirthdayWithLimit and the bound checked by the next button.
         */
        private val SANGO_IMAGE = intArrayOf(
          R.drawable.baby01,
          R.drawable.baby02,
          R.drawable.baby03,
          R.drawable.baby04,
          R.drawable.baby05,
          R.drawable.baby06,
          R.drawable.baby07,
          R.drawable.baby08,
          R.drawable.baby09,
          R.drawable.baby10,
          R.drawable.baby11,
          R.drawable.baby12,
          R.drawable.baby13
        )

        @JvmStatic
        fun newInstance(): WeeklyBabyFragment {
            // The Bundle is empty, and nothing in this class reads the arguments; the state comes
            // from NinshinKVS and the database instead.
            val args = Bundle()
            val fragment = WeeklyBabyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. refresh, setEventListener and setJintsuBanner all use it, so none
     * of them may run before the view is inflated.
     */
    private lateinit var binding: NextFragmentWeeklyBabyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NextFragmentWeeklyBabyBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
        }

        if (NinshinKVS.getBirthday() == null) {
            val db = AppDatabase2(requireContext())
            // If the database flag is set, the week counts from the child's stopGekkeibi;
            // otherwise it comes from getKeikaWeekLimited.
            week = if (db.isSelectedBabyStopGekkeibi) {
                val child = db.child
                YoteibiUtil.getStopKeikaWeekLimited(child.stopGekkeibi)
            } else {
                YoteibiUtil.getKeikaWeekLimited()
            }
            // Turns the elapsed week into an array index, so pregnancy week 4 becomes 0 and week
            // 42 becomes 38; refresh adds the 4 back for the label.
            week -= 4
        } else {
            // Limited to 12 so the month stays a valid index into SANGO_IMAGE.
            month = YoteibiUtil.getMonthFromBirthdayWithLimit(12)
        }

        refresh()

        return binding.root
    }

    /**
     * -1 means the index has not been computed yet. Only the field for the current mode gets set
     * in onCreateView; the other stays -1.
     */
    private var week = -1
    private var month = -1

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A starting index is computed only while it is still -1, so a broadcast never moves
            // an index the user has already stepped to. Unlike onCreateView, this path ignores the
            // stopGekkeibi setting.
            if (null == NinshinKVS.getBirthday()) {
                if (-1 == week) {
                    week = YoteibiUtil.getKeikaWeekLimited() -4
                }
            } else {
                if (-1 == month) {
                    month = YoteibiUtil.getMonthFromBirthdayWithLimit(12)
                }
            }
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        val f = IntentFilter()
        f.addAction("RECEIVER_REFRESH")
        // Registered only while resumed and removed in onPause, so broadcasts sent while the
        // fragment is paused never reach refresh, and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            receiver,
            f
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            receiver
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEventListener()
    }

    private fun setEventListener() {
        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.prev.setOnClickListener {
            if (null == NinshinKVS.getBirthday()) {
                // Returning from the lambda leaves week unchanged and skips refresh, so week never
                // drops below 0, the first SANZEN_IMAGE index.
                week -= when ((week - 1) < 0) {
                    true -> return@setOnClickListener
                    false -> 1
                }
            } else {
                // Same early return, keeping month at 0 or above.
                month -= if (month - 1 < 0) return@setOnClickListener else 1
            }
            refresh()
        }
        binding.next.setOnClickListener {
            if (null == NinshinKVS.getBirthday()) {
                // Stops at 38, the last SANZEN_IMAGE index (pregnancy week 42).
                week += when ((week + 1) > 38) {
                    true -> return@setOnClickListener
                    false -> 1
                }
            } else {
                // Stops at 12, the last SANGO_IMAGE index.
                month += if (month + 1 > 12) return@setOnClickListener else 1
            }
            refresh()
        }
        // nextInt can be negative, and a negative odd value gives a remainder of -1. The test
        // therefore reduces to even for banner A and odd for banner B.
        val randomNumber = Random().nextInt()
        when (randomNumber % 2 == 0) {
            true -> setJintsuBanner(R.drawable.jintsu_banner_a, "赤ちゃんのようす_陣痛バナーA_表示", "赤ちゃんのようす_陣痛バナーA_タップ", "https://links.example/banner-a")
            false -> setJintsuBanner(R.drawable.jintsu_banner_b, "赤ちゃんのようす_陣痛バナーB_表示", "赤ちゃんのようす_陣痛バナーB_タップ", "https://links.example/banner-b")
        }
    }

    private fun refresh() {
        if (null == NinshinKVS.getBirthday()) {
            // Entries of the asset are read by the same index as SANZEN_IMAGE; a null result
            // leaves each text empty.
            val yousuInfo = JsonUtil.getWeeklyYousuJsonInfo(requireContext(), "next/sanzen.json")
            binding.now.text = "妊娠${week +4 }週"
            binding.image.setImageResource(SANZEN_IMAGE[week])
            binding.hand.visibility = View.VISIBLE
            binding.sizeBaby.visibility = View.VISIBLE
            // A JSONException is only printed. Fields set before the failing read keep their new
            // values, and those after it keep whatever they showed before.
            try {
                binding.sizeBaby.text = yousuInfo?.getJSONObject(week)?.getString("measuring") ?: ""
                binding.yousuBaby.text = yousuInfo?.getJSONObject(week)?.getString("comment") ?: ""
                binding.yousuMamaHeader.visibility = View.VISIBLE
                binding.yousuMama.visibility = View.VISIBLE
                binding.yousuMama.text = yousuInfo?.getJSONObject(week)?.getString("explanation") ?: ""
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // A keikaWeek of 0 is replaced by 4 before it is turned into the row used for
            // TAIJI_IDS.
            var keikaWeek: Int = when (YoteibiUtil.getKeikaWeek() != 0) {
                true -> YoteibiUtil.getKeikaWeek()
                false -> 4
            }
            val day = YoteibiUtil.getKeikaDay() % 7
            val taijiMonth = TaijiUtil.getMonthFromWeeks(keikaWeek)
            var taijiWeek: Int
            val r = Random()
            // Pick a random pose other than 0 and the one tied to the current day
            do {
                // Draws 0 to 4 until the value is neither 0 nor di, where di is the day in the
                // week except that day 6 maps to 3. Example: day 2 leaves 1, 3 or 4; day 6 leaves
                // 1, 2 or 4; day 0 leaves 1 to 4. At most two of five values are excluded, so the
                // loop ends.
                taijiWeek = r.nextInt(5)
                val di = when (day == 6) {
                    true -> 3
                    false -> day
                }
                if (taijiWeek !in arrayOf(0, di)) break
            } while (true)
            // Uses row taijiMonth and column taijiWeek of TAIJI_IDS; the next line then sets this
            // view to GONE.
            binding.imageBaby.setImageResource(AnimationBabyView.TAIJI_IDS[taijiMonth][taijiWeek])
            binding.imageBaby.visibility = View.GONE
        } else {
            // Post-birth mode reads only the comment field, indexed by month, and hides the size,
            // hand and mama views that pregnancy mode shows.
            val yousuInfo = JsonUtil.getWeeklyYousuJsonInfo(requireContext(), "next/sango.json")
            binding.now.text = "生後${month}ヵ月"
            binding.image.setImageResource(SANGO_IMAGE[month])
            binding.hand.visibility = View.GONE
            binding.sizeBaby.visibility = View.GONE
            try {
                binding.yousuBaby.text = yousuInfo?.getJSONObject(month)?.getString("comment") ?: ""
                binding.yousuMamaHeader.visibility = View.GONE
                binding.yousuMama.visibility = View.GONE
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            binding.imageBaby.visibility = View.GONE
        }
    }

    /**
     * Logs onDisplayTag as soon as it is called, which happens once for each setEventListener
     * call. It then sets a click handler that logs onClickTag and hands url to an activity through
     * ACTION_VIEW.
     */
    fun setJintsuBanner(resourceId: Int, onDisplayTag: String, onClickTag: String, url: String) {
        val toJintsu = binding.toJintsu
        PRAnalytics.getInstance().log(onDisplayTag)
        toJintsu.setImageResource(resourceId)
        toJintsu.setOnClickListener {
            PRAnalytics.getInstance().log(onClickTag)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            requireActivity().startActivity(intent)
        }
    }
}
