/*
 * Search bar built from an inflated InputBarBinding with back, clear and search buttons, an edit
 * field inside a container, and a centre text placeholder. Button taps and the keyboard search
 * action reach a single OnButtonClickListener as BUTTON_BACK, BUTTON_CLEAN or BUTTON_SEARCH. Edit
 * mode starts when the placeholder is tapped, or when text appears while it is still shown. It
 * hides the placeholder, shows the container, focuses the field and requests the soft keyboard.
 * The clear button is visible only while the trimmed text is non-empty.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.input.BaseTextWatcher;

import app.binding.InputBarBinding;

public class TopBarSearchWidget extends FrameLayout {

    public static final int BUTTON_BACK = 1;
    public static final int BUTTON_CLEAN = 2;
    public static final int BUTTON_SEARCH = 3;

    @SuppressWarnings("unused")
    public interface OnButtonClickListener {
        void onButtonClick(int type);
    }

    private InputBarBinding binding;
    /**
     * While null, taps are ignored; performButtonClick checks it on every call.
     */
    private OnButtonClickListener onButtonClickListener;

    public TopBarSearchWidget(Context context) {
        super(context);
        intit(context);
    }

    public TopBarSearchWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intit(context);
    }

    public TopBarSearchWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intit(context);
    }

    public TopBarSearchWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        intit(context);
    }

    private void intit(@NonNull Context context) {
        binding = InputBarBinding.inflate(LayoutInflater.from(context), this);

        binding.imageButtonSecond.setOnClickListener(v -> doClickClean());
        binding.button.setOnClickListener(v -> doClickSearch());
        binding.imageButtonFirst.setOnClickListener(v -> doClickBack());
        binding.centerTextView.setOnClickListener(v -> doClickFront());
        binding.editText.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Trimming makes whitespace-only text count as empty, so "  " keeps the clear
                // button hidden even though getSearchWord still returns the spaces.
                boolean isEmpty = TextUtils.isEmpty(s.toString().trim());
                binding.imageButtonSecond.setVisibility(isEmpty ? GONE : VISIBLE);
                // if not empty, show soft keyboard
                if (binding.centerTextView.getVisibility() == VISIBLE && !isEmpty) {
                    doClickFront();
                }
            }
        });
        // Return _true_ if the listener has consumed the event, _false_ otherwise
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other actions return false so the field's
            // default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performButtonClick(BUTTON_SEARCH);
                return true;
            } else {
                return false;
            }
        });
    }

    private void performButtonClick(int type) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onButtonClick(type);
        }
    }

    @SuppressWarnings("unused")
    public void addTextChangedListener(@Nullable TextWatcher watcher) {
        if (watcher != null) {
            // Extra watchers run after the internal one, which intit added first.
            binding.editText.addTextChangedListener(watcher);
        }
    }

    public void doClickBack() {
        performButtonClick(BUTTON_BACK);
    }

    public void doClickClean() {
        // Clearing the text first lets the internal watcher hide the clear button before the
        // listener receives BUTTON_CLEAN.
        binding.editText.setText("");
        performButtonClick(BUTTON_CLEAN);
    }

    protected void doClickFront() {
        binding.centerTextView.setVisibility(GONE);
        binding.container.setVisibility(VISIBLE);
        binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(binding.editText, 0);
        }
    }

    public void doClickSearch() {
        performButtonClick(BUTTON_SEARCH);
    }

    @NonNull
    public EditText getSearchEditText() {
        return binding.editText;
    }

    @NonNull
    public String getSearchWord() {
        // Returns the raw, untrimmed text.
        return binding.editText != null ? binding.editText.getText().toString() : "";
    }

    public void setOnButtonClickListener(@Nullable OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void setSearchWord(@Nullable String word) {
        binding.editText.setText(word);
        // Moves the cursor to the end of the new word; a null word empties the field and puts the
        // cursor at 0.
        binding.editText.setSelection(word != null ? word.length() : 0);
    }

    public void toEditMode() {
        // Deferred with post so doClickFront runs on a later main-thread pass rather than inside
        // the caller's current work.
        post(this::doClickFront);
    }
}
