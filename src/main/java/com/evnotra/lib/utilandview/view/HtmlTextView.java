package com.evnotra.lib.utilandview.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows plain text given to it as HTML markup, e.g. "<u>搜索</u>" underlined. Text
 * that already carries spans is shown as it is.
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null || text instanceof Spanned ? text : Html.fromHtml(text.toString()), type);
    }
}
