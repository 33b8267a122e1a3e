/*
 * Lays out a list of typed content beans as a vertical stack of views: images, text blocks, link
 * cards and link buttons. setTypedContents first groups the beans. Each title, img, url_img and
 * url_btn bean gets a list of its own, and runs of url, bold and text beans merge into one list.
 * bean2View then builds one view per list from the type of its first bean. Text lists become a
 * single TextView whose spans come from contentBean2CharSequence, where addLinks also turns
 * hospital names into links. Image views and their addresses are collected in creation order so
 * that a click can open them all in the image browser, unless a listener is set.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostMainFloorBean;
import com.evnotra.ivfassist.entity.TypedContentBean;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.ivfassist.util.UrlClickableSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.StringUtils;

public class TypedContentView extends LinearLayout {

    private OnImageClickListener onImageClickListener;
    /**
     * Read while text is built, so it must be set before setTypedContents to take effect; black by
     * default.
     */
    private int boldTxtColor;

    /**
     * Replaced on each setTypedContents call; addLinks removes matched tags from it.
     */
    @Nullable private List<PostMainFloorBean.HospitalTag> hospitalTags;

    public TypedContentView(Context context) {
        super(context);
        init(context, null);
    }

    public TypedContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TypedContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TypedContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        boldTxtColor = Color.BLACK;
    }

    @Nullable
    private View bean2View(@NonNull LinearLayout parent, @NonNull List<TypedContentBean> beans) {
        View view = null;
        // Grouping ensures a merged text list starts with url, bold or text; title also takes the
        // text path, as a list of one.
        String displayType = beans.get(0).getDisplayType();
        switch (displayType) {
            case "img":
                view = imageType2View(parent, beans);
                break;
            case "url":
            case "bold":
            case "text":
            case "title":
                view = txtType2View(parent, beans);
                break;
            case "url_img":
                view = urlImg2View(parent, beans);
                break;
            case "url_btn":
                view = urlBtn2View(parent, beans);
                break;
        }
        return view;
    }

    @NonNull
    private View urlBtn2View(@NonNull LinearLayout parent, @NonNull List<TypedContentBean> beans) {
        TypedContentBean typedContentBean = beans.get(0);
        TextView tvBtn = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_content_url_btn, parent, false);
        // Uses a fixed label when btn_content is empty.
        tvBtn.setText(TextUtils.isEmpty(typedContentBean.btn_content)? "点击" : typedContentBean.btn_content);
        tvBtn.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), typedContentBean.url));
        return tvBtn;
    }

    @NonNull
    private View urlImg2View(@NonNull LinearLayout parent, @NonNull List<TypedContentBean> beans) {
        TypedContentBean typedContentBean = beans.get(0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_content_url_img, parent, false);
        TextView textView = view.findViewById(R.id.tv_title);
        // Falls back to the url as title when content is empty.
        textView.setText(TextUtils.isEmpty(typedContentBean.content)? typedContentBean.url : typedContentBean.content);
        TextView tvUrl = view.findViewById(R.id.tv_url);
        tvUrl.setText(typedContentBean.url);
        ImageView imageView = view.findViewById(R.id.iv);
        GlideApp.with(imageView).load(typedContentBean.cover)
                .error(R.drawable.ic_link_default)
                .into(imageView);
        view.setOnClickListener(v -> CommonActivity.openLink(v.getContext(), typedContentBean.url));
        return view;
    }

    @NonNull
    private View imageType2View(@NonNull LinearLayout parent, @NonNull List<TypedContentBean> beans) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setPadding(0, 0, 0, DensityUtil.dip2px(5));
        iv.setAdjustViewBounds(true);
        // For img beans, content holds the image address that Glide loads, with a placeholder on
        // error.
        GlideApp.with(parent).load(beans.get(0).content)
                .error(R.drawable.ic_iv_default_rect)
                .into(iv);
        setupIvClick(iv, beans.get(0).content);

        int imgWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int imgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The bean's pixel width is used only when it is positive and below the screen width, and
        // its height only when the width is fixed. Otherwise the image fills the width and wraps
        // its height, and adjustViewBounds keeps the aspect ratio. Example: 300x200 on a 1080 px
        // screen stays 300x200; a width of 1500 gives MATCH_PARENT and the height is ignored.
        if (beans.get(0).width > 0 && beans.get(0).width < DensityUtil.getScreenWidth()) {
            imgWidth = beans.get(0).width;
        }
        if (beans.get(0).height > 0 && imgWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
            imgHeight = beans.get(0).height;
        }

        LinearLayout.LayoutParams layoutParams = new LayoutParams(imgWidth, imgHeight);
        layoutParams.setMargins(0, DensityUtil.dip2px(15), 0, 0);

        iv.setLayoutParams(layoutParams);
        return iv;
    }

    @NonNull
    private CharSequence contentBean2CharSequence(@NonNull List<TypedContentBean> beans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TypedContentBean bean : beans) {
            // Hospital links go on first, then the type's spans over them; beans are appended with
            // no separator. Without tags an empty list is passed and addLinks returns the plain
            // text.
            CharSequence cs = addLinks(bean.content, hospitalTags != null? hospitalTags : Collections.emptyList());

            switch (bean.getDisplayType()) {
                case "url":
                    cs = StringUtils.applySpans(cs, new UrlClickableSpan(bean.url));
                    break;
                case "bold":
                    cs = StringUtils.applySpans(cs, new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(boldTxtColor));
                    break;
                case "title":
                    // The true flag makes 20 a dip size.
                    cs = StringUtils.applySpans(cs, new AbsoluteSizeSpan(20, true), new ForegroundColorSpan(Color.BLACK));
                    break;
            }
            builder.append(cs);
        }
        return builder;
    }

    /**
     * On tap it opens the hospital detail for its id, and it draws in a fixed colour without an
     * underline.
     */
    static class HospitalLinkSpan extends ClickableSpan {
        private int hospitalId;

        HospitalLinkSpan(int hospitalId) {
            this.hospitalId = hospitalId;
        }

        @Override
        public void onClick(View widget) {
            NewHospitalDetailActivity.launch(widget.getContext(), hospitalId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#507DAE"));
            ds.setUnderlineText(false);
        }
    }

    /** 给 text 添加超链接。 */
    @NonNull
    private CharSequence addLinks(@Nullable String text, @NonNull List<PostMainFloorBean.HospitalTag> hospitalList) {
        // Null or empty text yields nullToEmpty's result; with no tags the text is returned
        // unchanged.
        if (TextUtils.isEmpty(text) || hospitalList.isEmpty()) {
            return StringUtils.nullToEmpty(text);
        }

        SpannableString ss = new SpannableString(text);

        // Lowercasing both sides makes the match case-insensitive. Example: "Visit ABC Clinic"
        // with tag "abc" gives startIndex 6 and a span over 6 to 9.
        String textLowerCase = text.toLowerCase();
        Iterator<PostMainFloorBean.HospitalTag> iterator = hospitalList.iterator();
        while (iterator.hasNext()) {
            PostMainFloorBean.HospitalTag item = iterator.next();
            int startIndex = textLowerCase.indexOf(item.getName().toLowerCase());
            if (startIndex >= 0) {
                ss.setSpan(new HospitalLinkSpan(item.getId()),
                        startIndex, startIndex + item.getName().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Removes the tag from the list passed in, which is the caller's list from
                // setTypedContents. A hospital is therefore linked only at its first match across
                // all beans of one call, and the caller's list loses matched entries. Within one
                // text, only the first occurrence is linked.
                iterator.remove();
            }
        }

        return ss;
    }

    @NonNull
    private View txtType2View(@NonNull LinearLayout parent, @NonNull List<TypedContentBean> beans) {
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(0, DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4));
        textView.setTextSize(16);
        // Adds 10 dp of extra space between lines.
        textView.setLineSpacing(DensityUtil.dip2px(10), 1f);
        // Needed so the clickable url and hospital spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(contentBean2CharSequence(beans));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public void setBoldTxtColor(int boldTxtColor) {
        this.boldTxtColor = boldTxtColor;
    }

    public void setTypedContents(@NonNull List<TypedContentBean> beans) {
        setTypedContents(beans, null);
    }

    public void setTypedContents(@NonNull List<TypedContentBean> beans, @Nullable List<PostMainFloorBean.HospitalTag> hospitalTags) {
        this.hospitalTags = hospitalTags;
        LinkedList<List<TypedContentBean>> lists = new LinkedList<>();
        for (TypedContentBean bean : beans) {
            // Types outside both groups are dropped here.
            switch (bean.getDisplayType()) {
                case "title":
                case "img":
                case "url_img":
                case "url_btn": {
                    // singletonList is immutable; the check below keeps text beans from ever being
                    // added to one.
                    lists.addLast(Collections.singletonList(bean));
                    break;
                }
                case "url":
                case "bold":
                case "text": {
                    // A text bean joins the last list only if that list is a text group; at the
                    // start or after a standalone bean, a new ArrayList begins. Example: text,
                    // bold, img, url gives [text, bold], [img], [url].
                    List<TypedContentBean> list = lists.isEmpty()? null : lists.getLast();
                    if (list == null || "img".equals(list.get(0).getDisplayType())
                            || "title".equals(list.get(0).getDisplayType())
                            || "url_btn".equals(list.get(0).getDisplayType())
                            || "url_img".equals(list.get(0).getDisplayType())) {
                        list = new ArrayList<>();
                        lists.addLast(list);
                    }
                    list.add(bean);
                    break;
                }
            }
        }

        // Clears old children and image collections so the browser lists only the new content's
        // images; imageType2View refills them while views are rebuilt.
        removeAllViews();
        if (imageViews != null) {
            imageViews.clear();
            images.clear();
        }

        for (List<TypedContentBean> item : lists) {
            if (!item.isEmpty()) {
                View v = bean2View(this, item);
                if (v != null) {
                    addView(v);
                }
            }
        }
    }

    private ArrayList<ImageView> imageViews;
    private ArrayList<String> images;
    /**
     * Created lazily on the first image. The two lists run in parallel, so index i in both refers
     * to the same image.
     */
    private void setupIvClick(@NonNull ImageView imageView, @NonNull String imgContent) {
        if (imageViews == null) {
            imageViews = new ArrayList<>();
            images = new ArrayList<>();
        }
        imageViews.add(imageView);
        images.add(imgContent);
        imageView.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(imageView, imgContent);
            } else {
                // Opens the browser on all collected images, starting at this image's address; if
                // an address repeats, indexOf gives its first position.
                ImageBrowerActivity.showImages(v.getContext(), imageViews, images, images.indexOf(imgContent));
            }
        });
    }

    @NonNull
    public List<ImageView> getImageViews() {
        // Returns the internal list itself rather than a copy, so it changes on the next
        // setTypedContents.
        return imageViews == null? Collections.emptyList() : imageViews;
    }

    @NonNull
    public List<String> getImages() {
        return images == null? Collections.emptyList() : images;
    }

    public void setOnImageClickListener(@Nullable OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void onImageClick(@NonNull ImageView imageView, @NonNull String imgContent);
    }

}
