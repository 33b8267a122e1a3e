/*
 * A fixed-size card that puts an image and two texts into itself, fills them from XML attributes
 * when it is built, and lets callers change them later. Every constructor goes through initUi,
 * which creates the binding that all setters use. Sub text from XML and from the setters passes
 * through one helper that shortens it. onMeasure forces a 160 by 100 dp size in any dimension
 * where the parent gives no exact size.
 */
package com.evnotra.ivfassist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotra.ivfassist.R;

import app.binding.ImageTextBinding;
import app.media.GlideApp;
import app.util.DensityUtil;

public class CommonBoxItemView extends ConstraintLayout {
    /**
     * Fallback size in dp, used only when the matching measure spec is not EXACTLY.
     */
    private static final int DEFAULT_WIDTH = 160;
    private static final int DEFAULT_HEIGHT = 100;

    private ImageTextBinding binding;

    public CommonBoxItemView(Context context) {
        super(context);
        initUi(context, null);
    }

    public CommonBoxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi(context, attrs);
    }

    public CommonBoxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi(context, attrs);
    }

    private void initUi(@NonNull Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // binding is assigned here and every setter below reads it, so no setter can run before
        // this.
        binding = ImageTextBinding.inflate(inflater, this);

        setBackgroundResource(R.drawable.core_box_item_bg);

        // attrs is null from the one-argument constructor, so the array holds no values: both
        // strings come back null and the image id falls back to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonBoxItemView);
        // Index 1 fills subtitleText, and index 2 goes through the shortening helper into
        // titleText.
        String mainText = a.getString(1);
        binding.subtitleText.setText(mainText);
        String subText = a.getString(2);
        setSubTextInner(subText);
        int imageId = a.getResourceId(0, 0);
        binding.imageView.setImageResource(imageId);

        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    /**
     * 设置副标题，超过6个字符时截断并加省略号
     */
    @SuppressLint("SetTextI18n")
    private void setSubTextInner(@Nullable CharSequence text) {
        // Null or empty input returns early, so the previous title text stays rather than being
        // cleared.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only the first six chars are kept: "ABCDEFGH" becomes "ABCDEF…", while a six-char text
        // is shown unchanged.
        if (text.length() > 6) {
            binding.titleText.setText(text.subSequence(0, 6) + "…");
        } else {
            binding.titleText.setText(text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs, as from wrap_content, are replaced by the fixed default,
        // so the card does not size itself from its content in that dimension.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(getContext(), DEFAULT_HEIGHT), View.MeasureSpec.EXACTLY);
        }
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(getContext(), DEFAULT_WIDTH), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置自定义图片
     */
    public void setImage(@Nullable Drawable drawable) {
        binding.imageView.setImageDrawable(drawable);
    }

    public void setImage(String url) {
        // Glide loads the URL in the background and shows the placeholder until the image arrives.
        GlideApp.with(binding.imageView).load(url)
                .placeholder(R.drawable.core_img_placeholder_rect).into(binding.imageView);
    }

    public void setImage(@DrawableRes int imageId) {
        binding.imageView.setImageResource(imageId);
    }

    public void setMainText(CharSequence text) {
        binding.subtitleText.setText(text);
    }

    public void setMainText(@StringRes int textId) {
        binding.subtitleText.setText(textId);
    }

    public void setSubText(@Nullable CharSequence text) {
        setSubTextInner(text);
    }

    public void setSubText(@StringRes int textId) {
        // The id is resolved to a string first, so resource text gets the same six-char
        // shortening.
        setSubTextInner(getContext().getString(textId));
    }
}
