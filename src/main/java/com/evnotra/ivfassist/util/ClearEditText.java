/*
 * Puts a clear icon in the end compound-drawable slot of an AppCompat input and shows it only
 * while the input has focus and non-empty text. The icon is taken from the end drawable set in
 * XML, or a default resource when none is set. Focus changes and text edits both call
 * updateClearIcon, which puts the icon in or takes it out. On a touch-up over the icon, the text
 * is emptied.
 */
package com.evnotra.ivfassist.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.R;

/**
 * An input with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the input.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Kept even while hidden, because updateClearIcon removes it from the compound drawables and
     * puts it back later.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_input);
        }
        // setCompoundDrawablesRelative draws with each drawable's own bounds, so without them the
        // icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // At construction the view has no focus, so the icon starts hidden even when XML sets
        // text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot is non-null only while the icon shows, so taps on the edge of a hidden icon
        // fall through.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // For example, width 600, right padding 20 and a 48px icon give 532, so an up event at
            // x 532 or more clears.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth();
            if (event.getX() >= iconStart) {
                setText("");
                // Consuming the event keeps the base input from handling this touch.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
