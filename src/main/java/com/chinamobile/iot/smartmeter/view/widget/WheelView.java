/*
 * A fixed-height vertical list of text rows that highlights one selected row and scrolls it to the
 * middle. setItems pads the list with offset blank rows at each end and builds one row view per
 * entry; setSeletion and a tap both change selectedIndex, recolour every row through refreshItems
 * and scroll so the selected row sits in the middle. setOffset must be called before setItems,
 * because the padding uses the offset current at that time while onMeasure always uses the current
 * one.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical chooser: offset empty rows above and below the items, the selected item in the
 * middle row. Tapping an item selects it. Indexes count the empty rows above, so the first item
 * is at index offset.
 */
public class WheelView extends ScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#0288ce");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    /**
     * Blank rows above and below; with the default 1 the view is three rows high.
     */
    private int offset = 1;
    /**
     * Index into items, padding included; with the default offset, 1 is the first real item.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = Utils.dp2px(context, 40);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        // Views are rebuilt from scratch, so a second call leaves no rows from the previous list.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            container.addView(createItemView(i));
        }
        refreshItems();
        requestLayout();
    }

    /**
     * position is an index into the list given to setItems.
     */
    public void setSeletion(int position) {
        // Example: offset 1 and position 2 give selectedIndex 3 and a scroll of two row heights,
        // so rows 2 to 4 are visible with row 3 in the middle.
        selectedIndex = position + offset;
        refreshItems();
        // Posted so the scroll runs after layout; before that the content has no height and
        // ScrollView would clamp the scroll to the top.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, (selectedIndex - offset) * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createItemView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(items.get(index));
        // Padding rows get no click listener, so a tap can never select them.
        if (index >= offset && index < items.size() - offset) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    refreshItems();
                    smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
                    if (onWheelViewListener != null) {
                        // The index passed includes the padding; subtract offset to get the
                        // position in the list given to setItems.
                        onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                    }
                }
            });
        }
        return tv;
    }

    private void refreshItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows exactly offset rows above and below the selected one.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
