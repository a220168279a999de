/*
 * Draws a divider drawable under each visible RecyclerView item. getItemOffsets reserves a gap of
 * the given height below every item, and onDrawOver paints the drawable into that gap across the
 * list's padded width. The default is the line_divider drawable, which is also used when the
 * second constructor gets null.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chinamobile.iot.smartmeter.R;

/**
 * 添加分割线
 *
 */

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mDividerHeight;

    public SimpleDividerItemDecoration(Context context, int dividerPX) {
        this.mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.mDividerHeight = dividerPX;
    }

    public SimpleDividerItemDecoration(Context context, Drawable mDivider, int dividerPX) {
        if (mDivider == null)
            this.mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        else
            this.mDivider = mDivider;
        this.mDividerHeight = dividerPX;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so the last item also gets a gap.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin: a child ending at 200 px with a
            // 4 px margin and a height of 2 gets a divider from 204 to 206.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDividerHeight;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
