/*
 * Shows the home screen's pregnancy or postpartum status for the selected child and rotates a
 * speech-bubble message above the baby image. refresh() picks showBeforeBirth or showAfterBirth
 * depending on whether a birthday is stored, fills the bound views from YoteibiUtil values and CSV
 * assets, and restarts the bubble loop. It runs when the view is created and whenever a local
 * "RECEIVER_REFRESH" broadcast arrives while the fragment is resumed. The bubble loop is a
 * Runnable that reposts itself on the Handler every 7 seconds, and it is stopped by clearing that
 * handler. The photo flow copies the texts currently on screen into a TodayBabyInfo and hands it
 * to a share activity once storage permission is granted.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date

import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.activities.ArBabyActivity
import jp.co.fenvelin.android.ninshin.activities.TodayBabyShareActivity
import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.core.AppDatabase2
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.FragmentTodayBabyBinding
import jp.co.fenvelin.android.ninshin.dialogs.HomeShareDialog
import jp.co.fenvelin.android.ninshin.extensions.setOnClickPreListener
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.next.dialogs.UmaretaDialog
import jp.co.fenvelin.android.ninshin.next.fragments.CongratsSyussanFragment
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.next.fragments.WeeklyBabyFragment
import jp.co.fenvelin.android.ninshin.next.models.TodayBabyInfo
import jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule.PregnancyScheduleFragment
import jp.co.fenvelin.android.ninshin.util.AnimationHelper
import jp.co.fenvelin.android.ninshin.util.JsonUtil
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import jp.co.fenvelin.android.ninshin.util.TaijiUtil
import jp.co.fenvelin.android.ninshin.util.TextUtil
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil

/**
 * Acts as the HomeShareDialog listener: the dialog shown from the camera button calls back into
 * todayPhoto, arPhoto or closed.
 */
class TodayBabyFragment : AbstractFragment(), HomeShareDialog.HomeShareDialogListener {

    private lateinit var binding: FragmentTodayBabyBinding
    /**
     * One entry per line of taiji_voice.csv, indexed by month; the first comma-separated field of
     * each line is skipped when a voice is picked.
     */
    private lateinit var taijiVoices: List<String>
    /**
     * Created empty in onCreateView and filled by setTodayBabyInfo only just before it is passed
     * to the share activity.
     */
    private lateinit var todayBabyInfo: TodayBabyInfo
    /**
     * Set only when the host activity implements the callback; otherwise it stays null and the
     * umareta dialog's confirmation does nothing.
     */
    internal var mCallback: TodayBabyFragmentCallback? = null


    /**
     * Row index into taijiVoices: derived from the elapsed weeks before birth, fixed to 10 after
     * birth.
     */
    private var month: Int = 0
    private var todayBabyWeek = -1
    private var todayBabyMonth = -1

    /**
     * Set again in onCreateView because onDestroyView nulls it, so a recreated view gets a live
     * handler.
     */
    private var handler: Handler? = Handler()

    /**
     * Kept so that a tap on the bubble can cancel the popup animation that is still running before
     * a new message is shown.
     */
    private var popupAnimation: AnimatorSet? = null

    /**
     * Redraws the whole screen on a broadcast; it is registered only between onResume and onPause.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * Returns the special bubble string for today's date, or null when no homeBgInfo row covers
     * today or the matching row has no string resource.
     */
    private fun getSpecialHukidashi(): String? {
        val c: Calendar = Calendar.getInstance()
        // Encodes today as month*100+day, so 3 May becomes 503, which lets plain integer
        // comparison order dates within one year.
        val date: Int = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)

        // 最初に期間が一致した行だけを見る
        for (info in homeBgInfo) {
            // Bounds are inclusive; 503 matches the 428..505 row. A row whose start is greater
            // than its end, one that would cross the year end, can never match.
            if (info[0] <= date && info[1] >= date) {
                // Column 4 holds -1 for "no special text"; both current rows hold -1, so a match
                // in them yields null.
                return if (info[4] != -1) requireContext().getString(info[4]) else null
            }
        }

        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback is accepted silently, leaving mCallback
        // null.
        if (context !is TodayBabyFragmentCallback) return
        mCallback = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= FragmentTodayBabyBinding.inflate(inflater, container, false)
        // Ties binding updates to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Loaded before refresh() because refresh starts the bubble loop, which reads taijiVoices.
        taijiVoices= TaijiUtil.getTextListFromCsv(activity, "taiji_voice.csv")
        todayBabyInfo = TodayBabyInfo()
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // posted runnables may touch views.
        handler = Handler()

        // Fills every status view before the view is returned, so the first frame already shows
        // data.
        refresh()

        PRAnalytics.getInstance().log("ホーム_バナー広告_表示")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after onCreateView, so the bound views exist by then.
        setEventListener()
    }

    override fun onResume() {
        super.onResume()

        val activity = activity ?: return
        val filter = IntentFilter().apply {
            addAction("RECEIVER_REFRESH")
        }
        // Registered in onResume and removed in onPause, so refresh broadcasts sent while the
        // fragment is paused are not received.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
    }

    override fun onPause() {
        super.onPause()
        val activity = activity ?: return
        // Must mirror the registration in onResume; unregistering a receiver that was never
        // registered throws.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pending runnables are removed, and once the handler is null every handler?. call is a
        // no-op, so the loop cannot post itself again.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    private fun setEventListener() {
        // A tap clears any pending bubble runnable and the running animation, then shows a new
        // message at once and restarts the 7-second cycle from now.
        binding.babyLayout.hukidashi.setOnClickListener {
            PRAnalytics.getInstance().log("ふきだし_クリック")

            popupAnimation?.cancel()

            // Without this the old self-posting runnable would keep running alongside the new one
            // and messages would change twice as often.
            handler?.removeCallbacksAndMessages(null)
            showTaijiVoice()
        }

        binding.cameraButton.setOnClickPreListener {
            PRAnalytics.getInstance().log("ホーム_赤ちゃん記念写真")

            // AR機能設定が有効であればダイアログを表示する
            if (SharedPreferenceUtils.getBoolean(context, "ar_support", false)) {
                // The tag check keeps a rapid double tap from stacking two share dialogs.
                if (parentFragmentManager.findFragmentByTag("HomeShareDialog") == null) {
                    val dialog = HomeShareDialog()
                    // The dialog finds this fragment through its target to call todayPhoto or
                    // arPhoto.
                    dialog.setTargetFragment(this, 0)
                    dialog.show(parentFragmentManager, "HomeShareDialog")
                }
            } else {
                // Without the ar_support flag the dialog is skipped and the photo flow starts
                // directly.
                todayPhoto()
            }
        }

        binding.pregnancyScheduleButton.setOnClickPreListener {
            PRAnalytics.getInstance().log("ホーム_妊娠スケジュール表")

            // Replaces the content of fragmentRoot and adds the step to the back stack, so Back
            // returns to this screen.
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentRoot, PregnancyScheduleFragment.newInstance(),
                    "PregnancySchedule"
                )
                .addToBackStack(null)
                .commit()
        }

        binding.weeklyBabyBtn.setOnClickPreListener {
            // The analytics label depends on whether a birthday has been set, matching the button
            // text set in showBeforeBirth and showAfterBirth.
            val title = if (NinshinKVS.getBirthday() == null) {
                "ホーム_赤ちゃん・ママのようす"
            } else {
                "ホーム_赤ちゃんのようす"
            }

            PRAnalytics.getInstance().log(title)

            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentRoot, WeeklyBabyFragment.newInstance(), "WeeklyBaby")
                .addToBackStack(null)
                .commit()
        }

        binding.weightSeeBtn.setOnClickPreListener {
            PRAnalytics.getInstance().log("ホーム_体重")

            // Switches the tab of the fragment tagged "Mama" in the activity's manager; if that
            // fragment is absent or of another type, the tap does nothing.
            val fragment =
                requireActivity().supportFragmentManager.findFragmentByTag("Mama") as? MamaFragment
            fragment?.changeTab(R.id.weight)
        }

        binding.banner1Image.setOnClickPreListener {
            PRAnalytics.getInstance().log("ホーム_バナー広告_クリック")
            // The web page is added over android.R.id.content at activity level, covering the
            // whole screen, and is closed with Back.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    WebFragment.newInstance(
                        "お知らせ",
                        "https://mamab.jp/big_campaign/top?utm_source=ninshin&utm_medium=home_top_all_present&utm_content=big_campaign",
                        ""
                    ), AppConsts.TAG_WEB
                )
                .addToBackStack(null)
                .commit()
        }

        // Same flow as banner1Image but opens a different page.
        binding.banner2Image.setOnClickPreListener {
            PRAnalytics.getInstance().log("ホーム_バナー広告_クリック")

            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    WebFragment.newInstance(
                        "お知らせ",
                        "https://mamab.jp/premama_campaign/top?utm_source=ninshin&utm_medium=home_top_all&utm_content=premama_cp&utm_content=1",
                        ""
                    ), AppConsts.TAG_WEB
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Rebuilds the whole screen from stored state; called from onCreateView and from the broadcast
     * receiver.
     */
    private fun refresh() {
        // A new AppDatabase2 is created on each call and again inside showBeforeBirth.
        val appDb = AppDatabase2(requireContext())

        // NOTE: 産後か予定日前かどうかで表示を変える
        if (NinshinKVS.getBirthday() == null) {
            // Uses the stop-date variant when the selected child has a stopGekkeibi, otherwise the
            // regular elapsed week; a result of 0 is replaced by 4, so the month lookup never
            // receives week 0.
            var stopKeikaWeek =
                if (appDb.isSelectedBabyStopGekkeibi()) {
                    if (YoteibiUtil.getStopKeikaWeek(appDb.child.stopGekkeibi) != 0) {
                        YoteibiUtil.getStopKeikaWeek(appDb.child.stopGekkeibi)
                    } else {
                        4
                    }
                } else {
                    if (YoteibiUtil.getKeikaWeek() != 0) {
                        YoteibiUtil.getKeikaWeek()
                    } else {
                        4
                    }
                }

            // The month derived here selects the taijiVoices row used by the bubble loop.
            month = TaijiUtil.getMonthFromWeeks(stopKeikaWeek)

            var limit =
                if (appDb.isSelectedBabyStopGekkeibi()) {
                    YoteibiUtil.getStopKeikaWeekLimited(appDb.child.stopGekkeibi)
                } else {
                    YoteibiUtil.getKeikaWeekLimited()
                }

            todayBabyWeek = limit - 4
            showBeforeBirth()
        } else {
            // After birth the voice row is fixed at 10 whatever the baby's age.
            month = 10
            todayBabyMonth = YoteibiUtil.getMonthFromBirthdayWithLimit(12)
            showAfterBirth()
        }

        // For a child with a stopGekkeibi the bubble loop is not started, so the bubble keeps
        // whatever text it already had.
        if (!appDb.isSelectedBabyStopGekkeibi()) {
            // Clears the previous loop first; refresh can run many times and each call would
            // otherwise add another self-posting runnable.
            handler?.removeCallbacksAndMessages(null)
            showTaijiVoice()
        }
    }

    /**
     * 出産前(誕生日が未設定のとき)の表示
     */
    private fun showBeforeBirth() {
        // Fills the pre-birth layout: week and day, remaining days, pregnancy month, daily advice
        // for the mother and baby, and the umareta button.
        binding.weeklyBabyBtn.setText(R.string.weekly_baby_btn1)
        val appDb = AppDatabase2(requireContext())
        val child = appDb.child

        // 日々のアドバイスを取得
        val sanBeforeMamaAdvice = JsonUtil.getTodayMamaAdvice(requireContext())

        // Without a due date, every count is shown as dashes and the advice for key "0w0d" is
        // used.
        if (YoteibiUtil.hasYoteibi()) {
            val day: String
            // Every value comes from the stopGekkeibi-based functions when that date is selected,
            // otherwise from the current-date functions.
            if (appDb.isSelectedBabyStopGekkeibi()) {
                day =
                    String.format(
                        "%dw%dd",
                        YoteibiUtil.getStopKeikaWeek(child.stopGekkeibi),
                        YoteibiUtil.getStopKeikaWeekDay(child.stopGekkeibi)
                    )

                // 予定日がセットされている場合、「あと--日」と表示
                binding.babyLayout.yoteibiCount.text =
                    YoteibiUtil.getStopNokoriDay(child.stopGekkeibi).toString()

                // 「妊娠(--)ヶ月」と表示
                binding.babyLayout.todayMonth.text =
                    String.format("妊娠%dヶ月", YoteibiUtil.getStopKeikaMonth(child.stopGekkeibi))

                binding.sanBeforeMamaDay.text =
                    String.format(
                        "%dw%dd",
                        YoteibiUtil.getStopKeikaWeek(child.stopGekkeibi),
                        YoteibiUtil.getStopKeikaWeekDay(child.stopGekkeibi)
                    )
            } else {
                // The key has the form weeks+"w"+days+"d", e.g. 12 weeks 3 days gives "12w3d", and
                // it is used both for display and as the advice lookup key.
                day = String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay())

                // 予定日がセットされている場合、「あと--日」と表示
                binding.babyLayout.yoteibiCount.text = YoteibiUtil.getNokoriDay().toString()

                // 「妊娠(--)ヶ月」と表示
                binding.babyLayout.todayMonth.text =
                    String.format("妊娠%dヶ月", YoteibiUtil.getKeikaMonth())

                binding.sanBeforeMamaDay.text =
                    String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay())
            }
            // Missing keys give null; a key present with an empty string is treated differently
            // below.
            val mamaAdvice = sanBeforeMamaAdvice.advice[day]
            Logger.d("### weekDay:[$day] mamaAdvice:[$mamaAdvice] ###")
            binding.babyLayout.weekDay.text = day
            // Three cases: non-empty advice is shown, an empty string hides the advice block, and
            // a missing key shows the fixed 42w0d-after message.
            if (!mamaAdvice.isNullOrEmpty()) {
                binding.sanBeforeMamaLayout.visibility = View.VISIBLE
                binding.sanBeforeMamaMessage.text =
                    mamaAdvice
                        ?: getString(
                            R.string.today_baby_san_before_today_42w0d_after_mama_message
                        )
            } else if (mamaAdvice == "") {
                binding.sanBeforeMamaLayout.visibility = View.GONE
            } else {
                binding.sanBeforeMamaLayout.visibility = View.VISIBLE
                binding.sanBeforeMamaMessage.text =
                    getString(R.string.today_baby_san_before_today_42w0d_after_mama_message)
            }
        } else {
            // 予定日がセットされていない場合、ハイフンで表す
            binding.babyLayout.yoteibiCount.text = "---"

            binding.babyLayout.weekDay.text = "--w--d"

            // 「妊娠(--)ヶ月」と表示
            binding.babyLayout.todayMonth.text = "妊娠--ヶ月"

            binding.sanBeforeMamaDay.text = "--w--d"

            // The advice block's visibility is not changed here, so it keeps whatever state an
            // earlier refresh left.
            binding.sanBeforeMamaMessage.text =
                sanBeforeMamaAdvice.advice["0w0d"]
        }

        // XXは「日」と表示
        binding.babyLayout.yoteibiCountBg.setImageResource(R.drawable.yotebi_count)

        binding.babyLayout.oneDay.text = "日"

        // 予定日まで21日以内の場合、産まれたボタンを表示する
        if (YoteibiUtil.getNokoriDay() <= 21 && !appDb.isSelectedBabyStopGekkeibi()) {
            // Shown only when 21 days or fewer remain, e.g. 20 remaining shows it and 22 hides it;
            // a child with a stopGekkeibi never gets it.
            binding.babyLayout.umareta.visibility = View.VISIBLE
            binding.babyLayout.umareta.setImageResource(R.drawable.umaretayo_button)
        } else {
            binding.babyLayout.umareta.visibility = View.GONE
        }

        // Reassigned on each refresh, replacing the listener showAfterBirth may have set on the
        // same view.
        binding.babyLayout.umareta.setOnClickPreListener {
            PRAnalytics.getInstance().log("産まれたらタップしてね")

            val listener = object : UmaretaDialog.Listener {
                override fun clicked() {
                    mCallback?.onUmareta()
                }
            }
            // Confirming in the dialog calls the host's onUmareta through mCallback.
            UmaretaDialog(requireContext(), this, listener).show()
        }

        // 産後の赤ちゃん表示を隠す
        binding.babyLayout.sangoBaby.visibility = View.GONE

        binding.sanAfterLayout.visibility = View.GONE
        binding.sanBeforeLayout.visibility = View.VISIBLE

        // The day count is based on today, or on stopGekkeibi when that date is selected.
        val today: String = if (!appDb.isSelectedBabyStopGekkeibi()) {
            YoteibiUtil.getNaka(Date()).toString() + "日目"
        } else {
            YoteibiUtil.getNaka(Date(child.stopGekkeibi)).toString() + "日目"
        }
        binding.sanBeforeBabyDay.text = today

        val week: Int
        val weekDay: Int
        // These week and day values feed the baby message and may differ from the ones in the
        // "%dw%dd" key above because they come from the *ForBabyMessage functions.
        if (appDb.isSelectedBabyStopGekkeibi()) {
            week = YoteibiUtil.getStopKeikaWeekForBabyMessage(child.stopGekkeibi)
            weekDay = YoteibiUtil.getStopKeikaWeekDay(child.stopGekkeibi)
        } else {
            week = YoteibiUtil.getKeikaWeekForBabyMessage()
            weekDay = YoteibiUtil.getKeikaWeekDay()
        }

        // Weeks below 4 and above 42 use fixed strings; weeks 4..42 are looked up in
        // today_baby.csv.
        val todayText = if (week < 4) {
            getString(R.string.today_baby_san_before_today_4w0d_before_baby_message)
        } else if (week > 42) {
            getString(R.string.today_baby_san_before_today_42w0d_after_baby_message)
        } else {
            getTodayBabyText(week, weekDay)
        }

        Logger.d("### day:[$weekDay] week:[$week] todayText:[$todayText] ###")

        // CSV text may contain HTML markup, so it is converted to a Spanned before display.
        binding.sanBeforeBabyMessage.text = TextUtil.getFromHtml(todayText)
    }

    /**
     * 出産後(誕生日が設定済みのとき)の表示
     */
    private fun showAfterBirth() {
        // Reuses the pre-birth views for age: yoteibiCount shows months, oneDay the unit "ヶ月", and
        // weekDay the remaining days.
        binding.weeklyBabyBtn.setText(R.string.weekly_baby_btn2)

        // 生後--ヶ月--日
        val pair = YoteibiUtil.getSangoMonthAndDay(
            NinshinKVS.getBirthday(),
            YoteibiUtil.calculateSecondDate()
        )
        // pair.first is the number of months since birth and pair.second the leftover days, e.g. 2
        // and 5 display as "2" "ヶ月" "5日".
        binding.babyLayout.yoteibiCount.text = pair.first.toInt().toString() + ""
        binding.babyLayout.oneDay.text = "ヶ月"
        // The accent colour is set here and is not reset by showBeforeBirth.
        binding.babyLayout.weekDay.text = String.format("%d日", pair.second)
        binding.babyLayout.weekDay.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        binding.babyLayout.yoteibiCountBg.setImageResource(R.drawable.getsurei_count)
        binding.babyLayout.todayMonth.text = ""

        // 出産後は「記念画像を見るボタン」を表示
        binding.babyLayout.umareta.setImageResource(R.drawable.kinengazou_button)

        binding.babyLayout.umareta.visibility = View.VISIBLE

        // 産後の赤ちゃん表示を表示する
        binding.babyLayout.sangoBaby.visibility = View.VISIBLE

        // 胎児はGone
        binding.babyLayout.animationBaby.visibility = View.GONE

        // The same umareta view now opens the congratulation fragment over the whole activity,
        // with the step on the back stack.
        binding.babyLayout.umareta.setOnClickListener {
            PRAnalytics.getInstance().log("記念画像をもう一度見る")
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, CongratsSyussanFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        binding.sanAfterLayout.visibility = View.VISIBLE
        binding.sanBeforeLayout.visibility = View.GONE

        binding.sanAfterDay.text = "生後${YoteibiUtil.getDayFromBirthDay()}日目"
        // The day count is capped at 396 before the lookup, so the CSV only needs rows up to that
        // value.
        val todayText =
            getSangoTodayBabyText(YoteibiUtil.getDayFromBirthDayWithLimit(396))
        binding.sanAfterMamaMessage.text = TextUtil.getFromHtml(todayText)
    }

    /**
     * 産後のメッセージを取得
     */
    private fun getSangoTodayBabyText(day: Int): String {
        // Scans sango_today_baby.csv line by line and returns column 1 of the first row whose
        // column 0 equals day.
        try {
            val isr =
                InputStreamReader(requireContext().assets.open("sango_today_baby.csv"))
            val reader = BufferedReader(isr)
            var line = reader.readLine()
            while (line != null) {
                // Plain comma split: message text cannot contain commas, and a non-numeric first
                // column throws NumberFormatException.
                val values = line.split(",")
                if (values[0].toInt() == day) {
                    reader.close()
                    return values[1]
                }
                line = reader.readLine()
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Reached when no row matches or the asset cannot be read; the caller gets an
        // IllegalArgumentException rather than an empty string.
        throw IllegalArgumentException("suitable text not found")
    }

    /**
     * 週齢から該当するメッセージを返す
     *
     * @param week 週齢
     * @param day 日齢
     * @return メッセージ
     */
    private fun getTodayBabyText(week: Int, day: Int): String {
        // Reads today_baby.csv, where column 0 is the week and columns 1..7 are assumed to hold
        // the texts for days 0..6.
        Logger.d("### getTodayBabyText week:[$week] day:[$day] ###")
        try {
            val isr = InputStreamReader(requireContext().assets.open("today_baby.csv"))
            val reader = BufferedReader(isr)
            var line = reader.readLine()
            while (line != null) {
                val values = line.split(",")
                if (values[0].toInt() == week) {
                    reader.close()
                    // Day is offset by one past the week column, e.g. week 10 day 3 returns
                    // values[4]; a short row throws IndexOutOfBoundsException.
                    return values[day + 1]
                }
                line = reader.readLine()
            }
            reader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Thrown for weeks with no row or on read failure; refresh only calls this for weeks
        // 4..42.
        throw IllegalArgumentException("suitable text not found")
    }

    /**
     * 胎児の吹き出しをセットする
     */
    private fun showTaijiVoice() {
        // Posts the first run immediately; each branch except the campaign one reposts the same
        // Runnable 7 seconds later, which forms the loop.
        handler?.post(object : Runnable {
            override fun run() {
                // The campaign keyword is shown once, the flag is cleared, and no repost follows,
                // so the bubble stays on it until the next tap or refresh.
                if (NinshinKVS.isShowCampaignKeyword()) {
                    // キーワード「ママびより」を表示する
                    binding.babyLayout.hukidashi.text = TextUtil.getFromHtml("合言葉は<br>【ママびより】")
                    NinshinKVS.setShowCampaignKeyword(false)
                } else if (NinshinKVS.getTaijiVoiceMessage() == 0) {
                    // 最初のカスタムの吹き出し表示だけパターン表示しない
                    val message = "体さわってさわって〜!"
                    binding.babyLayout.hukidashi.text = message
                    binding.babyLayout.hukidashi.alpha = 1f
                    NinshinKVS.setTaijiVoiceMessage(1)
                    // The first custom message is shown exactly once, since the stored counter is
                    // set to 1, and is shown without the popup animation.
                    handler?.postDelayed(this, 7000L)
                } else if (getSpecialHukidashi() != null) {
                    // getSpecialHukidashi is called a second time here; it returns the same value
                    // unless the date changes between the two calls.
                    val special = getSpecialHukidashi()!!
                    binding.babyLayout.hukidashi.text = getTaijiVoice(month, special)
                    popupAnimation = AnimationHelper.showPopup(binding.babyLayout.hukidashi)
                    // Each message replaces the running animation reference, so a tap always
                    // cancels the latest one.
                    handler?.postDelayed(this, 7000)
                } else {
                    binding.babyLayout.hukidashi.text = getTaijiVoice(month)
                    popupAnimation = AnimationHelper.showPopup(binding.babyLayout.hukidashi)
                    handler?.postDelayed(this, 7000)
                }
            }
        })
    }

    /**
     * テキストをランダムで取得する
     */
    private fun getTaijiVoice(month: Int): Spanned {
        // 先頭には月が入っているのでスキップするために0以外になるまでループ。
        val list = taijiVoices[month].split(",")
        // Picks a random index from 1 to size-1, so field 0 of the row is never chosen; e.g. with
        // 5 fields, random*4 gives 0..3, then +1 gives 1..4.
        var idx = 0
        while (idx == 0) {
            idx = (Math.random() * (list.size - 1)).toInt() + 1
        }

        return TextUtil.getFromHtml(list[idx])
    }

    /**
     * テキストをランダムで取得する
     */
    private fun getTaijiVoice(month: Int, special: String): Spanned {
        // Appends the special string as an extra field, so it is one more candidate with the same
        // chance as each normal voice.
        val tmp = taijiVoices[month].split(",").toMutableList()
        tmp.add(special)
        var idx = 0
        while (idx == 0) {
            // With the special string added, the range 1..size-1 includes the new last index.
            idx = (Math.random() * (tmp.size - 1)).toInt() + 1
        }

        return TextUtil.getFromHtml(tmp[idx])
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Continues the share flow only when the first result is granted; an empty result, as
            // when the request is interrupted, counts as denied.
            REQUEST_CODE_PERMISSION_WRITE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                todayBabyShare()
            } else {
                Toast.makeText(context, R.string.permission_error_storage, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Sends the TodayBabyInfo filled by setTodayBabyInfo; it must run after that method, or the
     * activity gets empty fields.
     */
    private fun todayBabyShare() {
        PRAnalytics.getInstance().log("ホーム_赤ちゃん記念写真ボタンタップ")
        val intent = Intent(context, TodayBabyShareActivity::class.java)
        // Passed as an Intent extra, so TodayBabyInfo has to be Serializable or Parcelable.
        intent.putExtra(INTENT_TODAY_BABY_INFO, todayBabyInfo)
        startActivity(intent)
    }

    /**
     * Copies the texts now on screen rather than recomputing them, so the share shows exactly what
     * the user sees, including the current bubble message.
     */
    private fun setTodayBabyInfo() {
        // A birthday of 0 marks the pre-birth state for the receiver.
        todayBabyInfo.birthday = 0
        if (NinshinKVS.getBirthday() != null) {
            val date = NinshinKVS.getBirthday()
            todayBabyInfo.birthday = date.time
        }
        todayBabyInfo.voice = binding.babyLayout.hukidashi.text.toString()
        todayBabyInfo.yoteibiCount = binding.babyLayout.yoteibiCount.text.toString()
        todayBabyInfo.oneday = binding.babyLayout.oneDay.text.toString()
        todayBabyInfo.weekDay = binding.babyLayout.weekDay.text.toString()
        todayBabyInfo.todayMonth = binding.babyLayout.todayMonth.text.toString()
        // Uses the day-count text of the layout that is visible, which matches the branch refresh
        // chose.
        todayBabyInfo.pass = if (NinshinKVS.getBirthday() == null) {
            binding.sanBeforeBabyDay.text.toString()
        } else {
            binding.sanAfterDay.text.toString()
        }
    }

    /**
     * Called directly from the camera button or from HomeShareDialog; the info is captured before
     * the permission prompt can change what is on screen.
     */
    override fun todayPhoto() {
        PRAnalytics.getInstance().log("きょうの赤ちゃん_写真を撮る")
        setTodayBabyInfo()
        // Leads to todayBabyShare either at once or after onRequestPermissionsResult.
        requestPermission()
    }

    /**
     * The AR screen is started without TodayBabyInfo or a permission check.
     */
    override fun arPhoto() {
        PRAnalytics.getInstance().log("とびだす赤ちゃんを見る")
        startActivity(Intent(context, ArBabyActivity::class.java))
    }

    /**
     * Closing the dialog needs no action here.
     */
    override fun closed() {}

    /**
     * Goes straight to sharing when WRITE_EXTERNAL_STORAGE is already granted; otherwise the
     * answer arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION_WRITE.
     */
    private fun requestPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            todayBabyShare()
        } else {
            // Uses the fragment's own requestPermissions, so the result is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_PERMISSION_WRITE
            )
        }
    }


    /**
     * Implemented by the host activity; onAttach stores it as mCallback and the umareta dialog
     * invokes onUmareta.
     */
    interface TodayBabyFragmentCallback {
        fun onUmareta()
    }

    companion object {

        private const val REQUEST_CODE_PERMISSION_WRITE = 20002
        /**
         * Extra key that TodayBabyShareActivity reads the TodayBabyInfo under.
         */
        const val INTENT_TODAY_BABY_INFO = "today_baby_info"

        /*
        @col 0 : startDate mmdd
        @col 1 : endDate mmdd
        @col 2 : 背景リソース
        @col 3 : 前景リソース
        @col 4 : R.string のリソースID 特殊な吹き出し
        */
        @JvmField
        val homeBgInfo = arrayOf(
            intArrayOf(
                428,
                505,
                R.drawable.home0505_bk,
                R.drawable.home0505_fr,
                -1
            ),
            intArrayOf(
                515,
                522,
                R.drawable.home05_02_bg,
                R.drawable.home05_02_fr,
                -1
            )
        )

        /**
         * The fragment takes no arguments; the factory only creates an instance.
         */
        @JvmStatic
        fun newInstance(): TodayBabyFragment {
            return TodayBabyFragment()
        }
    }
}
