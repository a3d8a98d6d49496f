package com.caro.textfieldbox;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the TextFieldBoxes library's box (com.caro.textfieldbox): a box around the
 * {@link ExtendedEditText} given as its child in the layout, with an end icon button beside the
 * field and an error line under it. The box has no length limits of its own, so a change of
 * text clears the error and reports isError false; callers show errors with setError.
 */
public class TextFieldBoxes extends LinearLayout {

    private final LinearLayout row;
    private final AppCompatImageButton endIconButton;
    private final TextView errorView;
    private ExtendedEditText editText;
    private int endIconResourceId;
    private SimpleTextChangedWatcher textChangeWatcher;

    public TextFieldBoxes(Context context) {
        this(context, null);
    }

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFieldBoxes(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        endIconButton = new AppCompatImageButton(context);
        endIconButton.setBackground(null);
        endIconButton.setVisibility(GONE);
        row.addView(endIconButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setTextColor(0xFFE53935);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's ExtendedEditText child moves into the row, before the end icon.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ExtendedEditText) {
                removeViewAt(i);
                editText = (ExtendedEditText) child;
                row.addView(editText, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        clearError();
                        if (textChangeWatcher != null) {
                            textChangeWatcher.onTextChanged(s.toString(), false);
                        }
                    }
                });
                break;
            }
        }
    }

    public void setSimpleTextChangeWatcher(SimpleTextChangedWatcher textChangeWatcher) {
        this.textChangeWatcher = textChangeWatcher;
    }

    /** Shows the icon at the end of the field; 0 hides it. */
    public void setEndIcon(@DrawableRes int resourceId) {
        endIconResourceId = resourceId;
        if (resourceId == 0) {
            endIconButton.setImageDrawable(null);
            endIconButton.setVisibility(GONE);
        } else {
            endIconButton.setImageResource(resourceId);
            endIconButton.setVisibility(VISIBLE);
        }
    }

    public AppCompatImageButton getEndIconImageButton() {
        return endIconButton;
    }

    public int getEndIconResourceId() {
        return endIconResourceId;
    }

    /** Shows the error text under the field; giveFocus also moves the focus to the field. */
    public void setError(String errorText, boolean giveFocus) {
        errorView.setText(errorText);
        errorView.setVisibility(VISIBLE);
        if (giveFocus && editText != null) {
            editText.requestFocus();
        }
    }

    private void clearError() {
        errorView.setText(null);
        errorView.setVisibility(GONE);
    }
}
