/*
 * A month calendar widget: a header row with a back button, a title and a forward button sits
 * above a two-page flipper of MonthlyCalendarView pages. The shared calendar field holds the
 * displayed month. Buttons and horizontal swipes shift it by one month, then showNextMonth or
 * showPreviousMonth loads it into the hidden page, refreshes the header and button labels, and
 * flips. A tap reads the page's selected date, counts diary and kenshin rows for that day, and
 * hands the time to the OnOpenListener, which picks either a timeline or a single record.
 */
package jp.co.fenvelin.android.ninshin.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.util.AnimationHelper;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.FixableViewFlipper;

public class CalendarView extends LinearLayout
{
	/**
	 * Optional; when null, date taps still run the queries but open nothing.
	 */
	private OnOpenListener	onOpenListener	= null;

	protected ViewFlipper				viewFlipper;
	protected GestureDetector		detector;
	protected MonthlyCalendarView	mViewPrevious;
	protected MonthlyCalendarView	mViewNext;
	/**
	 * The displayed month, shared by the header, both pages and the button labels; callers shift
	 * it before calling showNextMonth or showPreviousMonth.
	 */
	protected Calendar				calendar		= Calendar.getInstance();
	protected Context				context;
	/**
	 * Defaults that init replaces with resource colors, and then with the XML "background"
	 * attribute when one is present.
	 */
	protected int					c_backgroud	= Color.parseColor("#f0ffffff");
	protected int					c_foregroud	= Color.parseColor("#ff000000");
	private AppDatabase2 db;
	private int last_mens_y;
	private int last_mens_m;
	private int last_mens_d;
	private Date birthday;

	/**
	 * Static, so every instance shares these four animation objects.
	 */
	private static final Animation inFromLeft = AnimationHelper
			.inFromLeftAnimation();

	private static final Animation outToRight = AnimationHelper
			.outToRightAnimation();

	private static final Animation inFromRight = AnimationHelper
			.inFromRightAnimation();

	private static final Animation outToLeft = AnimationHelper
			.outToLeftAnimation();

	/**
	 * Indexed by the 0-based Calendar month; filled once, when the class loads, in the locale
	 * active at that time.
	 */
	protected static final String[] monthNames = {
			DateUtils.getMonthString(Calendar.JANUARY, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.FEBRUARY,
					DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.MARCH, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.APRIL, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.MAY, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.JUNE, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.JULY, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.AUGUST, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.SEPTEMBER,
					DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.OCTOBER, DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.NOVEMBER,
					DateUtils.LENGTH_LONG),
			DateUtils.getMonthString(Calendar.DECEMBER, DateUtils.LENGTH_LONG) };

	protected Button							btnBack;
	protected Button							btnFwd;
	protected TextView							txtHeader;

	public CalendarView(final Context context)
	{
		super(context);
		this.context = context;
		init(context, null);
	}

	public CalendarView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init(context, attrs);

		last_mens_y = -1;
		last_mens_m = -1;
		last_mens_d = -1;
		// Type 0 means the stored date is read with getGekkei; any other value reads getSyussan.
		final int yoteibi = NinshinKVS.getYoteibiType();
		final Date yoteibi_day;
		if(yoteibi == 0){
			yoteibi_day = NinshinKVS.getGekkei();
		} else {
			yoteibi_day = NinshinKVS.getSyussan();
		}

		if(yoteibi_day == null){
			return;
		}

		final Calendar c = Calendar.getInstance();
		c.setTime(yoteibi_day);
		if(yoteibi == 0 && yoteibi_day != null){
			last_mens_y = c.get(Calendar.YEAR);
			last_mens_m = c.get(Calendar.MONTH);
			last_mens_d = c.get(Calendar.DATE);
		}
		// Moves a type-1 date back 280 days so that both branches fill the same three fields.
		if(yoteibi == 1 && yoteibi_day != null){
			c.add(Calendar.DATE, -280);
			last_mens_y = c.get(Calendar.YEAR);
			last_mens_m = c.get(Calendar.MONTH);
			last_mens_d = c.get(Calendar.DATE);
		}
	}

	public void setOnOpenListener(OnOpenListener onOpenListener)
	{
		this.onOpenListener = onOpenListener;
	}

	/**
	 * 表示する年月を指定します。
	 *
	 * @param year
	 * @param month
	 */
	public void setCalendar(int year, int month)
	{
		// clear() drops the time fields and set() takes a 1-based month, so setCalendar(2024, 3)
		// gives 1 March 2024 with MONTH = 2.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// During init this is still null, so an XML "date" only sets the field; the header and
		// pages read it later as they are built.
		if (viewFlipper != null)
		{
			// Only the visible page is updated; the hidden page keeps its old month until the next
			// flip reloads it.
			MonthlyCalendarView currentView = (MonthlyCalendarView) viewFlipper
					.getChildAt(viewFlipper.getDisplayedChild());
			if (currentView != null)
			{
				currentView.setCalendar(calendar);
			}
			setHeader(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
			btnBack.setText("＜　" + calcPreviousMonth() + "月");
			btnFwd.setText(calcNextMonth() + "月　＞");
		}
	}

	private void init(final Context context, final AttributeSet attrs)
	{
		db = new AppDatabase2(context);
		birthday = NinshinKVS.getBirthday();
		final Resources resources = context.getResources();
		if(resources != null){
			c_backgroud = resources.getColor(R.color.colorBase);
			c_foregroud = resources.getColor(R.color.calendar_foreground);
		}

		// A date that fails to parse throws out of the whole try block, so the "background"
		// attribute is then skipped as well.
		if (attrs != null)
		{
			try
			{
				String date = attrs.getAttributeValue(null, "date");

				if (CommonUtil.isNotEmpty(date))
				{
					Date parsedDate = new SimpleDateFormat("yyyy/MM").parse(date);
					Calendar c = Calendar.getInstance();
					c.setTime(parsedDate);
					setCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
				}

				String background = attrs.getAttributeValue(null, "background");
				if (CommonUtil.isNotEmpty(background))
				{
					c_backgroud = Color.parseColor(background);
				}
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}

		setClickable(true);
		setOrientation(VERTICAL);
		setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(c_backgroud);
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout headerContainer = new LinearLayout(context);
		headerContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		//header
		final Resources r = getResources();
		final int padding_top_bottom = (int)r.getDimension(R.dimen.dp_10);
		final int padding_start = (int)r.getDimension(R.dimen.dp_30);
		final int padding_end = (int)r.getDimension(R.dimen.dp_25);
		headerContainer.setPadding(0, padding_top_bottom, 0, padding_top_bottom);
		headerContainer.setBackgroundColor(c_backgroud);

		final float dens = getResources().getDisplayMetrics().density;
		// Ratio of the font scale to the display density, e.g. 2.6 / 2.0 = 1.3. Dividing a pixel
		// size by it cancels the user's font scaling, so 39 px becomes 30 px.
		final float fonts = getResources().getDisplayMetrics().scaledDensity/dens;

		btnBack = new Button(context, attrs);
		btnBack.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		btnBack.setBackgroundColor(Color.parseColor("#00000000"));
		btnBack.setGravity(Gravity.CENTER);
		btnBack.setPadding(padding_start,0,0,0);
		btnBack.setText("＜　" + calcPreviousMonth() + "月");

		btnBack.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.font_calendar_nav_button) / fonts);
		btnBack.setFocusable(false);
		btnBack.setFocusableInTouchMode(false);
		btnBack.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/rounded-x-mplus-2c-medium.ttf"));
		btnBack.setTextColor(c_foregroud);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is moved first because showPreviousMonth loads whatever calendar holds
				// at that moment.
				calendar.add(Calendar.MONTH, -1);
				showPreviousMonth();
			}
		});
		headerContainer.addView(btnBack);

		txtHeader = new TextView(context, attrs);
		txtHeader.setGravity(Gravity.CENTER);
		txtHeader.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT,
				80));
		txtHeader.setTextColor(c_foregroud);
		txtHeader.setBackgroundColor(Color.parseColor("#00000000"));
		txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.font_calendar_nav_header) / fonts);
		txtHeader.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/rounded-x-mplus-2c-medium.ttf"));
		setHeader(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
		txtHeader.setFocusable(true);
		headerContainer.addView(txtHeader);

		btnFwd = new Button(context, attrs);
		btnFwd.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		btnFwd.setBackgroundColor(Color.parseColor("#00000000"));
		btnFwd.setFocusable(false);
		btnFwd.setFocusableInTouchMode(false);
		btnFwd.setText(calcNextMonth() + "月　＞");
		btnFwd.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimension(R.dimen.font_calendar_nav_button) / fonts);
		btnFwd.setGravity(Gravity.CENTER);
		btnFwd.setPadding(0,0,padding_end,0);
		btnFwd.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/rounded-x-mplus-2c-medium.ttf"));
		btnFwd.setTextColor(c_foregroud);
		btnFwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar.add(Calendar.MONTH, +1);
				showNextMonth();
			}
		});
		headerContainer.addView(btnFwd);

		//ヘッダを格納
		addView(headerContainer);

		// Exactly two pages alternate. Each flip reuses the hidden one, so a month view is never
		// created per navigation.
		viewFlipper = new FixableViewFlipper(context);
		viewFlipper.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mViewPrevious = new MonthlyCalendarView(context);
		// Both pages start on the same month; the first flip overwrites the hidden one.
		mViewPrevious.setCalendar(calendar);
		mViewPrevious.setBackgroundColor(c_backgroud);
		viewFlipper.addView(mViewPrevious);
		mViewNext = new MonthlyCalendarView(context);
		mViewNext.setCalendar(calendar);
		mViewNext.setBackgroundColor(c_backgroud);
		viewFlipper.addView(mViewNext);

		//カレンダーを格納
		addView(viewFlipper);
	}

	//以下フリックのハンドリング用
	protected float lastTouchX;
	/**
	 * Set on ACTION_DOWN together with lastTouchX; ACTION_UP measures its deltas from this point.
	 */
	protected float lastTouchY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		// Masking strips the pointer index so multi-touch variants still match the plain action
		// constants.
		switch (action & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float currentX = event.getX();
				float currentY = event.getY();
				flickOrTaptoDate(currentX, currentX - lastTouchX,
						currentY, currentY - lastTouchY);
				break;
			case MotionEvent.ACTION_CANCEL:
				// Cancel returns at once, skipping the 16 ms pause below; every other event
				// returns true, so this view keeps receiving the gesture.
				return true;
		}
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * タップなら日付選択、横フリックなら月の切り替えを行う。
	 * @param currentX
	 * @param deltaX
	 * @param currentY
	 * @param deltaY
	 * @return
	 */
	private boolean flickOrTaptoDate(float currentX, float deltaX, float currentY, float deltaY) {
		// A velocity value used here as a pixel distance threshold for both axes.
		int minimum_velocity = ViewConfiguration.getMinimumFlingVelocity();

		// Movement under the threshold on both axes counts as a tap. With a threshold of 50,
		// deltas (10, 5) are a tap; (-120, 30) is horizontal and leftward, so it goes to the next
		// month. Movement that is mostly vertical and past the threshold does nothing.
		if (Math.abs(deltaX) < minimum_velocity && Math.abs(deltaY) < minimum_velocity) {
			final MonthlyCalendarView customview = (MonthlyCalendarView) viewFlipper.getCurrentView();
			if (customview != null) {
				// performClick runs on the page before its selected date is read.
				final boolean ret = customview.performClick();
				performSelectionCalendar(customview);
				return ret;
			}
		} else if(Math.abs(deltaY) <= Math.abs(deltaX)){
			boolean go_next = currentX < lastTouchX;
			calendar.add(Calendar.MONTH, go_next ? 1 : -1);

			if (go_next){
				showNextMonth();
			} else {
				showPreviousMonth();
			}
		}

		return true;
	}

	/**
	 * 日付タップイベント
	 *
	 * @param customView
	 */
	protected void performSelectionCalendar(final MonthlyCalendarView customView) {
		// The month from DateInfo is 1-based: m-1 goes to Calendar and m goes straight into the
		// date string.
		final DateInfo selItemInfo = customView.getSelectedDateInfo();
		if (selItemInfo != null)
		{
			final int y = selItemInfo.getYear();
			final int m = selItemInfo.getMonth();
			final int d = selItemInfo.getDay();

			// getInstance keeps the current time of day, so the millis passed on carry today's
			// clock time on the chosen date.
			final Calendar selectedCal = Calendar.getInstance();
			selectedCal.set(y, m-1, d);

			// LIKE with a trailing % matches any stored value that starts with the day, e.g.
			// "2024-03-05" matches "2024-03-05 14:20".
			final String reg_date = String.format("%04d-%02d-%02d", y, (m), d);
			// Falls back to -1 when no child has been stored under "selected_child".
			final int child_id = SharedPreferenceUtils.getInt(context, "selected_child", -1);
			final SQLiteDatabase db = new AppDatabase2(context).getReadableDatabase();
			Cursor c = db.rawQuery("select id from diary where child_id = " + child_id + " and reg_date like '" + reg_date + "%'", null);
			final int diary_count = c.getCount();
			c.close();
			c = db.rawQuery("select id from kenshin where child_id = " + child_id + " and kenshin_date like '" + reg_date + "%'", null);
			final int kenshin_count = c.getCount();
			if(onOpenListener != null){
				//日記と健診のデータがそれぞれ1件以下の場合は当日詳細にジャンプ。それ以外の場合はタイムラインにジャンプ
				if(diary_count > 1 || kenshin_count > 1){
					onOpenListener.openTimeline(selectedCal.getTimeInMillis());
				} else {
					onOpenListener.openRecord(selectedCal.getTimeInMillis());
				}
			}

			c.close();
			db.close();
		}
	}

	/**
	 * 前月に切り替える。
	 */
	private void showPreviousMonth()
	{
		// With two pages the hidden one is always the other index, so 0 maps to 1 and 1 maps to 0.
		int index = viewFlipper.getDisplayedChild() == 0 ? 1 : 0;
		MonthlyCalendarView currentView = (MonthlyCalendarView) viewFlipper
				.getChildAt(index);
		if (currentView != null)
		{
			currentView.setCalendar(calendar);
			setHeader(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

			btnBack.setText("＜　" + calcPreviousMonth() + "月");
			btnFwd.setText(calcNextMonth() + "月　＞");

			viewFlipper.setInAnimation(inFromLeft);
			viewFlipper.setOutAnimation(outToRight);
			// With only two children, showPrevious and showNext both bring in the other page; the
			// two methods differ only in the slide direction.
			viewFlipper.showPrevious();
		}
	}

	/**
	 * 翌月に切り替える。
	 */
	private void showNextMonth()
	{
		int index = viewFlipper.getDisplayedChild() == 0 ? 1 : 0;
		MonthlyCalendarView currentView = (MonthlyCalendarView) viewFlipper
				.getChildAt(index);
		if (currentView != null)
		{
			currentView.setCalendar(calendar);
			setHeader(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

			btnBack.setText("＜　" + calcPreviousMonth() + "月");
			btnFwd.setText(calcNextMonth() + "月　＞");

			viewFlipper.setInAnimation(inFromRight);
			viewFlipper.setOutAnimation(outToLeft);
			viewFlipper.showNext();
		}
	}

	/**
	 * Calendar.MONTH is 0-based, so its raw value already equals the previous month's 1-based
	 * number; for May (4) this gives "4", and January (0) wraps to 12.
	 */
	private String calcPreviousMonth(){
		final int m = calendar.get(Calendar.MONTH);
		final int res = m<1 ? 12 : m;
		return String.valueOf(res);
	}
	private String calcNextMonth(){
		// Adding 2 turns the 0-based month into the next 1-based month: November (10) gives 12,
		// and December (11) gives 13, which wraps to 1.
		final int m = calendar.get(Calendar.MONTH)+2;
		final int res = m>12 ? 1 : m;
		return String.valueOf(res);
	}

	/**
	 * ヘッダを設定する。
	 *
	 * @param y
	 * @param m
	 */
	private void setHeader(int y, int m)
	{
		final Date target_day = new Date();
		String sub_text = "";
		if(birthday != null) {
			final Pair<Integer, Integer> md = YoteibiUtil.getSangoMonthAndDay(birthday, target_day);
			sub_text = String.format("生後%dヶ月%d日", md.first, md.second);
		} else {
			//出産前
			sub_text = YoteibiUtil.getKeikaWeek() + "w" + YoteibiUtil.getKeikaWeekDay() + "d";
			// For a baby whose stop flag is set, the weeks and days are recomputed from the
			// child's stop date and replace the value above.
			if (db.isSelectedBabyStopGekkeibi()) {
				final Child child = db.getChild();
				sub_text = YoteibiUtil.getStopKeikaWeek(child.getStopGekkeibi()) + "w" + YoteibiUtil.getStopKeikaWeekDay(child.getStopGekkeibi()) + "d";
			}
		}

		// Under the Japanese locale this reads like "2024年" + month name; otherwise the year and
		// month name are separated by a space.
		final String headStr = y
				+ (Locale.getDefault().equals(Locale.JAPAN) ? "年" : " ")
				+ monthNames[m] + "\n"
				+ sub_text;

		txtHeader.setText(headStr);
	}

	public interface OnOpenListener
	{
		/**
		 * Both callbacks receive the tapped date's millis, including the current time of day.
		 */
		void openTimeline(long time);

		void openRecord(long time);
	}

}
