/*
 * Puts a divider, taken from the theme's list divider drawable, under each item of a RecyclerView.
 * getItemOffsets reserves space below every item equal to the drawable's intrinsic height. onDraw
 * then paints the drawable into that gap across the list's full width.
 */
package jp.co.fenvelin.android.ninshin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = 0;
        final int right = parent.getWidth();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // The divider starts at the child's bottom edge, so it fills exactly the gap reserved
            // by getItemOffsets.
            final int top = child.getBottom();
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set, and it matches the height used in onDraw.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
