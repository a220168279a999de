/*
 * Single-line text view that scrolls overflowing text as an endless marquee. Every constructor
 * calls init, and isFocused always reports true so the marquee keeps running even when another
 * view holds focus.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeText extends AppCompatTextView {

    /**
     * A repeat limit of -1 tells the platform to repeat the marquee indefinitely.
     */
    private static final int MARQUEE_FOREVER  = -1;

    public MarqueeText(Context context) {
        super(context);
        init();
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setMarqueeRepeatLimit(MARQUEE_FOREVER);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
