/*
 * Draws a meter reading as eight evenly spaced digits: the first six in white and the last two in
 * red, so the red pair shows the hundredths. setValue turns a float into an eight-character
 * zero-padded string, re-measures it and asks for a redraw. onDraw then places the characters
 * across the padded width using that measured width. Text size comes from the MeterNumberView
 * styleable when the view is built.
 */
package com.chinamobile.iot.smartmeter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.chinamobile.iot.smartmeter.R;

import java.util.Locale;

public class MeterTextView extends View {

    private String valueStr = "00000000";
    private float value = 0;
    private static final int valueCount = 8;
    private static final int spaceCount = 16;

    private float mTextWidth;
    private float mTextHeight;

    private TextPaint mTextPaint;
    private TextPaint mDotTextPaint;

    public MeterTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public MeterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MeterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MeterNumberView, defStyle, 0);
        // Reads the attribute at index 3 of the MeterNumberView styleable, with 18 pixels as the
        // default.
        float mTextSize = a.getDimension(3, 18);
        a.recycle();
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(mTextSize);

        // The red paint is copied from the base paint, so it shares its antialiasing, alignment
        // and size and differs only in colour.
        mDotTextPaint = new TextPaint(mTextPaint);
        mDotTextPaint.setColor(Color.RED);

        invalidateTextPaintAndMeasurements();
    }

    private void invalidateTextPaintAndMeasurements() {
        mTextPaint.setColor(Color.WHITE);
        // This is the width of the whole string, and onDraw divides it by eight to get an average
        // glyph width, so this must run whenever valueStr changes.
        mTextWidth = mTextPaint.measureText(valueStr);
        mTextHeight = mTextPaint.getFontMetrics().bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        // Leftover width is split into sixteen gaps, two per digit: with 400 px of content and 240
        // px of text, space is 10, eachW is 30 and each step is 50 px.
        float space = (contentWidth - mTextWidth) / spaceCount;
        char[] valueList = valueStr.toCharArray();

        float coordinateY = paddingTop + (contentHeight + mTextHeight) / 2 + mTextHeight / 2;
        float coordinateX = space;
        float eachW = mTextWidth / valueCount;
        for (int i = 0; i < 6; i++) {
            canvas.drawText(String.valueOf(valueList[i]), coordinateX, coordinateY, mTextPaint);
            coordinateX += eachW + space + space;
        }

        for (int i = 6; i < 8; i++) {
            canvas.drawText(String.valueOf(valueList[i]), coordinateX, coordinateY, mDotTextPaint);
            coordinateX += eachW + space + space;
        }
    }

    public float getValue() {
        return value;
    }

    /***
     * 保留两位小数
     */
    public void setValue(float v) {
        value = v;

        // Scaling by 100 and casting truncates to two decimals: 12.5 becomes 1250, formatted
        // "00001250", drawn as white 000012 and red 50.
        int num = (int) (value * 100);

        valueStr = String.format(Locale.getDefault(), "%08d", num);
        invalidateTextPaintAndMeasurements();
        invalidate();
    }
}
