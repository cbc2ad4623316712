/*
 * Works out, for each week or month title of a pregnancy schedule, the date range to show and
 * whether to mark it with a badge. createTargetWeekDay first loads the current pregnancy week and
 * day and any stored birth date through setNowWeekDay, then fills targetWeekDayMap keyed by title.
 * getTargetWeekDay and isShowBadge only read that map, so they return the not-set text and false
 * until createTargetWeekDay has run. Titles containing "w" are pregnancy weeks, and all others are
 * treated as months after birth. The click handlers post a close signal or a content link to
 * observers.
 */
package jp.co.fenvelin.android.ninshin.viewmodel

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.HashMap
import javax.inject.Inject
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppDatabase2
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.models.ContentModel
import jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModel
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PregnancyScheduleViewModel @Inject constructor(@ApplicationContext private val context: Context) : BaseViewModel() {
    /**
     * Carries a content URL paired with its openExternalBrowser flag, posted by onContentUrlClick.
     */
    val contentUrl = BaseLiveData<Pair<String, Int?>>()

    /**
     * Per title, first is the badge flag and second the formatted period text; entries from
     * earlier runs stay unless the same title overwrites them.
     */
    var targetWeekDayMap: HashMap<String, Pair<Boolean, String>> = HashMap()
    /**
     * Current pregnancy week with a trailing "w", e.g. "20w"; set only when
     * YoteibiUtil.hasYoteibi() is true, empty until then.
     */
    var nowWeekForPrenatal = ""
    var nowDayForPrenatal = 0
    /**
     * Birth date as yyyy-MM-dd so it can be parsed back with ISO_DATE; empty while no birthday has
     * been stored.
     */
    var nowWeekDayForBirthday = ""

    fun onCloseClick() {
        close.postValue(true)
    }

    fun onContentUrlClick(content: ContentModel) {
        PRAnalytics.getInstance().log("妊娠スケジュール表リンク")
        // Throws NullPointerException if the content has no contents or no url.
        contentUrl.postValue(Pair(content.contents!!.url!!, content.contents!!.openExternalBrowser))
    }

    fun createTargetWeekDay(pregnancySchedule: PregnancyScheduleModel) {
        setNowWeekDay()

        // 今週の開始日
        val startDay = LocalDate.now().minusDays(nowDayForPrenatal.toLong())
        // startDay is today minus the day within the week, i.e. the first day of the current
        // pregnancy week, and every range below is counted from it.
        for (section in pregnancySchedule.sections) {

            for (week in section.weeks) {
                if (week.weekTitle.contains("w")) {
                    // w週は現在の妊娠週数から割り出す
                    if (nowWeekForPrenatal.isEmpty()) {
                        targetWeekDayMap.put(week.weekTitle, Pair(false, context.getString(R.string.pregnancy_schedule_not_yoteibi_week_period)))
                    } else {
                        // A title containing "w" must otherwise be digits, or toInt throws
                        // NumberFormatException.
                        val intNowPrenatalWeek = nowWeekForPrenatal.replace("w", "").toInt()
                        val intTargetWeek = week.weekTitle.replace("w", "").toInt()

                        // Example: now "20w" and title "22w" give -2, so the range starts two
                        // weeks after startDay and spans seven days.
                        val targetWeek = intNowPrenatalWeek - intTargetWeek
                        val startWeekDay = startDay.minusWeeks(targetWeek.toLong())
                        val endWeekDay = startWeekDay.plusDays(6L)
                        // The badge marks only the current week, and only while no birth date is
                        // stored.
                        targetWeekDayMap.put(week.weekTitle, Pair( nowWeekDayForBirthday.isEmpty() && targetWeek == 0, context.getString(R.string.pregnancy_schedule_yoteibi_week_period, String.format("%02d", startWeekDay.monthValue), String.format("%02d", startWeekDay.dayOfMonth), String.format("%02d", endWeekDay.monthValue), String.format("%02d", endWeekDay.dayOfMonth))))
                    }
                } else {
                    // 月齢は出産日、未登録なら妊娠週数から割り出す
                    if (nowWeekDayForBirthday.isEmpty()) {
                        if (nowWeekForPrenatal.isEmpty()) {
                            targetWeekDayMap.put(week.weekTitle, Pair(false, context.getString(R.string.pregnancy_schedule_not_yoteibi_week_period)))
                        } else {
                            // Weeks relative to week 40, negative before it: at 38w this is -2, so
                            // subtracting it moves startDay forward two weeks to the start of week
                            // 40, used as the expected birth point.
                            val intNowPrenatalWeek = nowWeekForPrenatal.replace("w", "").toInt() - 40
                            if (week.weekTitle == "0ヶ月") {
                                val startMonthDay = startDay.minusWeeks(intNowPrenatalWeek.toLong())
                                // The month-0 range runs one calendar month minus a day, e.g. from
                                // 03/10 to 04/09.
                                val endMonthDay = startMonthDay.plusMonths(1L).minusDays(1)
                                targetWeekDayMap.put(week.weekTitle, Pair(false, context.getString(R.string.pregnancy_schedule_yoteibi_week_period, String.format("%02d", startMonthDay.monthValue), String.format("%02d", startMonthDay.dayOfMonth), String.format("%02d", endMonthDay.monthValue), String.format("%02d", endMonthDay.dayOfMonth))))
                            } else{
                                // Any other month title gets the month after month 0; badges stay
                                // off while only the pregnancy week is known.
                                val startMonthDay = startDay.minusWeeks(intNowPrenatalWeek.toLong()).plusMonths(1)
                                val endMonthDay = startMonthDay.plusMonths(1L).minusDays(1)
                                targetWeekDayMap.put(week.weekTitle, Pair(false, context.getString(R.string.pregnancy_schedule_yoteibi_week_period, String.format("%02d", startMonthDay.monthValue), String.format("%02d", startMonthDay.dayOfMonth), String.format("%02d", endMonthDay.monthValue), String.format("%02d", endMonthDay.dayOfMonth))))
                            }
                        }
                    } else {
                        // The badge depends on the first value from getSangoMonthAndDay for the
                        // stored birthday: 0 marks month 0, 1 marks the other month titles.
                        val sango = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), YoteibiUtil.calculateSecondDate())
                        if (week.weekTitle == "0ヶ月") {
                            // With a birth date, month 0 starts on the birth date itself.
                            val startMonthDay = LocalDate.parse(nowWeekDayForBirthday, DateTimeFormatter.ISO_DATE)
                            val endMonthDay = startMonthDay.plusMonths(1L).minusDays(1)
                            targetWeekDayMap.put(week.weekTitle, Pair(sango.first == 0, context.getString(R.string.pregnancy_schedule_yoteibi_week_period, String.format("%02d", startMonthDay.monthValue), String.format("%02d", startMonthDay.dayOfMonth), String.format("%02d", endMonthDay.monthValue), String.format("%02d", endMonthDay.dayOfMonth))))
                        } else {
                            val startMonthDay = LocalDate.parse(nowWeekDayForBirthday, DateTimeFormatter.ISO_DATE).plusMonths(1L)
                            val endMonthDay = startMonthDay.plusMonths(1L).minusDays(1)
                            targetWeekDayMap.put(week.weekTitle, Pair(sango.first == 1, context.getString(R.string.pregnancy_schedule_yoteibi_week_period, String.format("%02d", startMonthDay.monthValue), String.format("%02d", startMonthDay.dayOfMonth), String.format("%02d", endMonthDay.monthValue), String.format("%02d", endMonthDay.dayOfMonth))))
                        }
                    }
                }
            }
        }
    }

    private fun setNowWeekDay() {
        // When the selected baby uses stopGekkeibi, week and day come from that date instead of
        // the general due-date calculation.
        val appDatabase2 = AppDatabase2(context)
        val child = appDatabase2.child
        if (YoteibiUtil.hasYoteibi()) {
            if (appDatabase2.isSelectedBabyStopGekkeibi()) {
                nowWeekForPrenatal = "${YoteibiUtil.getStopKeikaWeek(child.stopGekkeibi)}w"
                nowDayForPrenatal = YoteibiUtil.getStopKeikaWeekDay(child.stopGekkeibi)
            } else {
                nowWeekForPrenatal = "${YoteibiUtil.getKeikaWeek()}w"
                nowDayForPrenatal = YoteibiUtil.getKeikaWeekDay()
            }
        }
        // nowWeekDayForBirthday is only set here, never cleared, so it stays empty only if no
        // birthday was ever found.
        NinshinKVS.getBirthday()?.let {
            nowWeekDayForBirthday = SimpleDateFormat("yyyy-MM-dd").format(it)
        }
    }

    fun getTargetWeekDay(weekTitle: String): String {
        // Titles not yet computed fall back to the not-set text.
        return targetWeekDayMap[weekTitle]?.second ?: context.getString(R.string.pregnancy_schedule_not_yoteibi_week_period)
    }

    fun isShowBadge(weekTitle: String): Boolean {
        // Titles without an entry give false.
        return targetWeekDayMap[weekTitle]?.first ?: return false
    }
}
