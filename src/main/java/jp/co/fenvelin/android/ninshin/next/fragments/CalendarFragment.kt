/*
 * Places a fresh CalendarView in the scroll container on each refresh() and opens a record or
 * timeline screen when the calendar reports a date tap. onCreateView creates the binding before
 * calling refresh(), and onViewCreated then wires the diary-list and album buttons. Date screens
 * are added over android.R.id.content with a back stack entry. The album button replaces
 * fragmentRoot and also adds a back stack entry. The diary list replaces fragmentRoot without
 * adding one.
 */
package jp.co.fenvelin.android.ninshin.next.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.NextFragmentCalendarBinding
import jp.co.fenvelin.android.ninshin.extensions.setOnClickPreListener
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.view.calendar.CalendarView

class CalendarFragment : AbstractFragment(), RefreshFragment {

    companion object {
        @JvmStatic
        fun newInstance(): CalendarFragment {
            return CalendarFragment()

        }
    }

    /**
     * Set in onCreateView. refresh() reads it, so refresh() must not run before the view is
     * created.
     */
    private lateinit var binding: NextFragmentCalendarBinding
    /**
     * Replaced by a new instance on every refresh().
     */
    private var calendarView: CalendarView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NextFragmentCalendarBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Builds the calendar before the root view is returned.
        refresh()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEventListener()
    }

    override fun refresh() {
        if(calendarView != null) {
            calendarView = null
        }
        // Uses the fragment's current context for the new calendar.
        calendarView = CalendarView(context)
        // Clears the previous calendar so that only the new one stays in the container.
        binding.scrollView.removeAllViews()
        binding.scrollView.addView(
            calendarView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The listener is attached to each new instance, so taps always come from the calendar
        // currently shown.
        calendarView?.setOnOpenListener(object : CalendarView.OnOpenListener {
            override fun openRecord(timeInMills: Long) {
                requireActivity().run {
                    // The tag check stops repeated taps from stacking several RecordFragments. A
                    // null back stack entry lets back remove the fragment.
                    if (supportFragmentManager.findFragmentByTag("RECORD") == null) {
                        Logger.d("### openRecord call ###")
                        PRAnalytics.getInstance().log("日付をタップ")
                        supportFragmentManager.beginTransaction()
                            .add(android.R.id.content, RecordFragment.newInstance(timeInMills), "RECORD")
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }

            override fun openTimeline(timeInMills: Long) {
                requireActivity().run {
                    // This uses the same tag guard as openRecord, but the back stack entry is
                    // named TIMELINE. Both paths log the same date-tap event.
                    if (supportFragmentManager.findFragmentByTag("TIMELINE") == null) {
                        Logger.d("### openTimeline call ###")
                        PRAnalytics.getInstance().log("日付をタップ")
                        supportFragmentManager.beginTransaction()
                            .add(android.R.id.content, TimelineFragment.newInstance(timeInMills), "TIMELINE")
                            .addToBackStack("TIMELINE")
                            .commit()
                    }
                }
            }
        })
    }


    private fun setEventListener() {
        // Replaces the root content with DiaryListFragment.newInstance(0) without addToBackStack,
        // so back does not return to this calendar.
        binding.diaryList.setOnClickPreListener {
            Logger.d("### diaryList call ###")
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragmentRoot,
                    DiaryListFragment.newInstance(0),
                    "TIMELINE"
                ).commit()
        }
        // Unlike the diary list, this replacement is added to the back stack, so back restores the
        // calendar.
        binding.album.setOnClickPreListener {
            Logger.d("### album call ###")
            PRAnalytics.getInstance().log("アルバムボタン_タップ")
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentRoot, AlbumFragment.newInstance(), "ALBUM")
                .addToBackStack(null)
                .commit()
        }
    }

}
