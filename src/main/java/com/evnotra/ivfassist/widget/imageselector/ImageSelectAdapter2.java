/*
 * Backs the horizontal image strip. The adapter's data list holds image options followed by one
 * add-button option, and selectedPaths keeps the chosen file paths in the same order. Tapping the
 * add button opens ImageSelector, limited to the remaining slots; its callback passes the paths to
 * addImages, and deletions go through removeOption. After each change, notifyImageCount reports
 * the count to the listener and then adds or drops the add button depending on whether the count
 * is below maxNum.
 */
package com.evnotra.ivfassist.widget.imageselector;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.OriginActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;
import com.tencent.mm.opensdk.utils.Log;

import app.media.GlideApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ImageSelectAdapter2 extends SimpleRecyclerAdapter {

    private RecyclerView recyclerView;

    private ImageSelector imageSelector;
    private int maxNum = 5; // 定义最大数
    private final ArrayList<String> selectedPaths;
    private OnImgNumListener onImgNumListener;

    /**
     * The context must be an OriginActivity because the image picker is created from it; any other
     * context fails the cast. The list starts with only the add button.
     */
    ImageSelectAdapter2(Context context) {
        super(context, Collections.emptyList());

        data.add(ImageSelectorOption.createDefault()); // 增加一个按钮

        selectedPaths = new ArrayList<>();

        initImageSelector((OriginActivity) context);
    }

    private void initImageSelector(OriginActivity activity) {
        imageSelector = ImageSelector.create(activity)
                .setCallBack(this::onImagesSelected);
    }

    private void onImagesSelected(List selectImages) {
        List<String> paths = ImageSelector.extractPaths(selectImages);
        addImages(paths);
    }

    private void onAddClick(View view) {
        // Limits the picker to the free slots: with maxNum 5 and 3 images chosen, the user can
        // pick at most 2 more.
        int remained = maxNum - getSelectedImages().size();
        imageSelector.setMaxSelectNum2(remained);
        imageSelector.pickImage();
    }

    private void onRemoveClick(ImageSelectorOption option, View view) {
        removeOption(option);
    }

    private static void logPreviewUnsupported(View view) {
        Log.e("CMD", "产品说不需要预览");
    }

    /**
     * Runs after each change to selectedPaths and before notifyDataSetChanged, so the add button
     * is added or removed before the list redraws.
     */
    private void notifyImageCount() {
        int count = selectedPaths.size();

        if (onImgNumListener != null) {
            onImgNumListener.onImgNum(count);
        }
        updateAddButtonVisibility(count);
    }

    private void updateAddButtonVisibility(int imageCount) {
        // Below the limit the button is appended only if it is absent, so it stays last and never
        // appears twice; both checks depend on ImageSelectorOption equality with a fresh
        // createDefault value.
        if (imageCount < maxNum && !data.contains(ImageSelectorOption.createDefault())) {
            data.add(ImageSelectorOption.createDefault()); // 图片未满时补回添加按钮
        } else if (imageCount >= maxNum) {
            data.remove(ImageSelectorOption.createDefault());
        }
    }

    void clear() {
        data.clear();
        selectedPaths.clear();

        data.add(ImageSelectorOption.createDefault());
        notifyImageCount();

        notifyDataSetChanged();
    }

    void addImages(List<String> paths) {
        ArrayList<ImageSelectorOption> options = new ArrayList<>();
        // Paths beyond the free slots are dropped: with 2 chosen, maxNum 5 and 4 new paths, remain
        // is 3 and only the first 3 are kept. If maxNum was lowered below the current count,
        // remain is negative, the loop does not run, and Math.max keeps subList from failing.
        int remain = maxNum - selectedPaths.size();
        int size = Math.min(paths.size(), remain);
        for (int i = 0; i < size; i++) {
            String path = paths.get(i);
            ImageSelectorOption option = new ImageSelectorOption(path);
            options.add(option);
        }

        // New options go to the front, keeping the add button at the end; selectedPaths gets the
        // same paths at its front, so both lists keep one order.
        data.addAll(0, options);

        selectedPaths.addAll(0, paths.subList(0, Math.max(size, 0)));

        notifyImageCount();

        notifyDataSetChanged();
    }

    List<String> getSelectedImages() {
        // A read-only view of the live list, so callers also see later additions and removals.
        return Collections.unmodifiableList(selectedPaths);
    }

    public int getMaxNum() {
        return maxNum;
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.rv_item_image_select_item2;
    }

    void removeOption(ImageSelectorOption option) {
        // Only image options (maxSelect 1) carry a path in title; the first matching path is
        // removed from selectedPaths.
        if (option.maxSelect == 1) {
            selectedPaths.remove(option.title);
        }
        notifyImageCount();
        remove(option);
    }

    public void setMaxNum(int maxNum) {
        // The new limit affects add-button visibility only at the next count change.
        this.maxNum = maxNum;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * maxSelect 1 binds a picked image with a visible delete button, and maxSelect 2 binds the add
     * button; any other value leaves the recycled views as they were.
     */
    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        ImageSelectorOption model = (ImageSelectorOption) data.get(position);

        ImageView ivImage = (ImageView) holder.getView(R.id.iv_image_tag);
        ImageButton imageButton = (ImageButton) holder.getView(R.id.iv_delete);

        switch (model.maxSelect) {
            case 1:
                String path = model.title;
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideApp.with(context).load(path).placeholder(R.drawable.bg_c8c8c8_4).into(ivImage);
                imageButton.setVisibility(View.VISIBLE);
                imageButton.setOnClickListener(v -> onRemoveClick(model, v));
                // Tapping a thumbnail only writes a log entry; there is no preview.
                ivImage.setOnClickListener(v -> logPreviewUnsupported(v));
                break;
            case 2:
                ivImage.setImageResource(model.iconRes);
                ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageButton.setVisibility(View.GONE);
                ivImage.setOnClickListener(v -> onAddClick(v)); // "添加"图标的点击事件
                break;
            default:
                break;
        }
    }

    public void setOnImgNumListener(OnImgNumListener onImgNumListener) {
        this.onImgNumListener = onImgNumListener;
    }
}
