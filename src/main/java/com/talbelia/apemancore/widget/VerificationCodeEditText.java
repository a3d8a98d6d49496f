/*
 * Turns a plain EditText into cell-style code entry. init limits input to digits and to
 * CODE_LENGTH characters, hides the real text and caret, and installs one TextWatcher that relays
 * changes to the listener. onSelectionChanged pins the caret to the end of the text. onDraw paints
 * one underline per cell, each typed digit centred above its line, and a highlight on the line
 * where the next digit goes. The listener is read on each change, so it can be set at any time.
 */
package com.talbelia.apemancore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.shopping.core.R;

/**
 * Numeric input for a 4-figure SMS code, drawn as 4 underlined cells. Every text change is passed
 * on to the listener, and onInputCompleted follows as soon as the fourth figure is typed.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    /**
     * Drives the length filter, the completion check and the number of cells drawn, so changing it
     * changes all three together.
     */
    private static final int CODE_LENGTH = 4;

    private OnVerificationCodeChangedListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerificationCodeEditText(Context context) {
        super(context);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The figures are drawn into the cells by onDraw, so the normal text is hidden.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Must come after textPaint copied getCurrentTextColor, or the figures drawn in onDraw
        // would be transparent as well.
        setTextColor(Color.TRANSPARENT);
        // Underline thickness of 2 dp, for example 6 pixels at density 3.0; onDraw also lifts the
        // lines by this amount above the bottom padding.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter caps the text at 4 figures, so this holds exactly when the fourth one
                // lands. Deleting one figure and typing it again reports completion a second time.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the caret at the end so figures are always typed or deleted in order.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        // Each cell is four gaps wide. For a 400 px content width, gap = 400/16 = 25 and cell =
        // (400 - 75)/4 = 81.25, and four cells plus three gaps fill the width exactly.
        float gap = width / (CODE_LENGTH * 4f);
        float cell = (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text box vertically; fm.top is negative. With height 100, top -30 and bottom
        // 8, the baseline is (100 - 8 + 30)/2 = 61.
        float baseline = (getHeight() - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (cell + gap);
            linePaint.setColor(ContextCompat.getColor(getContext(),
                    i == length ? R.color.verification_cell_active : R.color.verification_cell_line));
            canvas.drawLine(x, bottom, x + cell, bottom, linePaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), x + cell / 2f, baseline, textPaint);
            }
        }
    }
}
