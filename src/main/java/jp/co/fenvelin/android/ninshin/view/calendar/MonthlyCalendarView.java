package jp.co.fenvelin.android.ninshin.view.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

/**
 * Draws one month as a grid of six weeks starting on Sunday. Today is circled, and a dot under a
 * day shows a diary entry (left) or a checkup (right) of the selected child. The view does not
 * consume touches: it only remembers where the last touch went down, and CalendarView calls
 * performClick to turn that point into the selected day.
 */
public class MonthlyCalendarView extends View {

    private static final String[] WEEK_NAMES = {"日", "月", "火", "水", "木", "金", "土"};
    private static final int ROWS = 6;

    private final Calendar month = Calendar.getInstance();
    private final Set<Integer> diaryDays = new HashSet<>();
    private final Set<Integer> kenshinDays = new HashSet<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float headerHeight;
    private final float dotRadius;

    private float touchX;
    private float touchY;
    private DateInfo selectedDateInfo;

    public MonthlyCalendarView(Context context) {
        super(context);
        final float density = getResources().getDisplayMetrics().density;
        headerHeight = 28 * density;
        dotRadius = 3 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setColor(ContextCompat.getColor(context, R.color.calendar_foreground));
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/rounded-x-mplus-2c-medium.ttf"));
    }

    /**
     * Shows the month of the given calendar. Only its year and month are copied, so the caller may
     * change its calendar afterwards.
     */
    public void setCalendar(Calendar calendar) {
        month.clear();
        month.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        selectedDateInfo = null;
        loadMarks();
        invalidate();
    }

    /**
     * The day under the touch of the last performClick, or null when that touch was outside the
     * days of this month.
     */
    public DateInfo getSelectedDateInfo() {
        return selectedDateInfo;
    }

    /**
     * Reads which days of the month have diary and checkup rows. The stored dates start with a
     * zero-padded "yyyy-MM-dd", so characters 9 and 10 are the day.
     */
    private void loadMarks() {
        final int childId = SharedPreferenceUtils.getInt(getContext(), "selected_child", -1);
        final String prefix = String.format(Locale.US, "%04d-%02d-%%",
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        final SQLiteDatabase db = new AppDatabase2(getContext()).getReadableDatabase();
        readDays(db, "select reg_date from diary where child_id = ? and reg_date like ?", childId, prefix, diaryDays);
        readDays(db, "select kenshin_date from kenshin where child_id = ? and kenshin_date like ?", childId, prefix, kenshinDays);
        db.close();
    }

    private static void readDays(SQLiteDatabase db, String sql, int childId, String prefix, Set<Integer> days) {
        days.clear();
        final Cursor c = db.rawQuery(sql, new String[]{String.valueOf(childId), prefix});
        while (c.moveToNext()) {
            days.add(Integer.parseInt(c.getString(0).substring(8, 10)));
        }
        c.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cells are square by default; an exact height from the parent is used as given.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = (int) (headerHeight + width / 7f * ROWS);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float cellWidth = getWidth() / 7f;
        final float cellHeight = (getHeight() - headerHeight) / ROWS;
        final float textOffset = (textPaint.ascent() + textPaint.descent()) / 2;

        for (int i = 0; i < WEEK_NAMES.length; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), headerHeight / 2 - textOffset, textPaint);
        }

        final Calendar today = Calendar.getInstance();
        final boolean isThisMonth = today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        final int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        final int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            final int cell = firstColumn + day - 1;
            final float cx = cellWidth * (cell % 7 + 0.5f);
            final float top = headerHeight + cellHeight * (cell / 7);
            final float cy = top + cellHeight * 0.4f;

            if (isThisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                markPaint.setColor(ContextCompat.getColor(getContext(), R.color.light_pink));
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.35f, markPaint);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);

            final float dotY = top + cellHeight * 0.8f;
            if (diaryDays.contains(day)) {
                markPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                canvas.drawCircle(cx - dotRadius * 1.5f, dotY, dotRadius, markPaint);
            }
            if (kenshinDays.contains(day)) {
                markPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_42A7DD));
                canvas.drawCircle(cx + dotRadius * 1.5f, dotY, dotRadius, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // This view is not clickable, so the event goes on to CalendarView, which decides between
        // tap and flick.
        return super.onTouchEvent(event);
    }

    /**
     * Selects the day under the last touch, then runs the normal click handling.
     */
    @Override
    public boolean performClick() {
        selectedDateInfo = null;
        if (touchY >= headerHeight) {
            final int column = Math.min(6, (int) (touchX / (getWidth() / 7f)));
            final int row = (int) ((touchY - headerHeight) / ((getHeight() - headerHeight) / ROWS));
            final int day = row * 7 + column - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                selectedDateInfo = new DateInfo(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
            }
        }
        return super.performClick();
    }
}
