/*
 * Backs a grid of picked photos, up to maxNum of them, in which a special "add" cell opens the
 * image picker and each photo cell can be previewed or deleted. Two lists are kept in step: data
 * holds the grid cells, including the add cell, while realList holds only the photo paths. Picker
 * results go from the ImageSelector callback through getFilesByPath into addImage. Every add,
 * remove or clear then runs notifyNumChange, which reports the photo count and shows or hides the
 * add cell. The constructor's context must be a SimpleBaseActivity.
 */
package com.evnotra.ivfassist.widget.imageselector;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.evnotra.ivfassist.util.ImageSelector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ImageAdapter extends SimpleRecyclerviewAdapter<ImageItem> {
    private ImageSelector imageSelector;
    private OnImgNumListener onImgNumListener;
    /**
     * Default cap on photos; setMaxNum can change the limit used by later adds and picker
     * openings.
     */
    private static final int MAX_IMGS = 5;
    private int maxNum = MAX_IMGS;
    private ArrayList<String> realList;

    ImageAdapter(Context context) {
        super(context, Collections.<ImageItem>emptyList());
        data.add(ImageItem.createAddItem());
        realList = new ArrayList<>();
        initImageSelectHelper((SimpleBaseActivity) context);
    }

    private void initImageSelectHelper(SimpleBaseActivity context) {
        // The picker returns LocalMedia entries, which are turned into file paths before being
        // added.
        imageSelector = ImageSelector.create(context).setCallback(result -> addImage(getFilesByPath(result)));
    }

    @Override
    protected void onBindHolder(final CustomViewHolder holder, final int position) {
        final ImageItem item = data.get(position);
        ImageView iv = holder.getView(R.id.riv_photo);
        final ImageButton imageButton = holder.getView(R.id.ib_del);
        // type 2: the "add image" entry, type 1: a selected image
        switch (item.type) {
            case 2: {
                iv.setImageResource(item.resId);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageButton.setVisibility(View.GONE);
                iv.setOnClickListener(v -> {
                    // Lets the picker select only the remaining room, e.g. maxNum 5 with 3 photos
                    // held allows 2 more.
                    int i = maxNum - getImgs().size();
                    imageSelector.setMaxCount(i);
                    imageSelector.open();
                });
                break;
            }
            case 1: {
                String url = item.path;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                     .load(url)
                     .apply(new RequestOptions().placeholder(R.drawable.home_img_entrancedefault))
                     .into(iv);
                imageButton.setVisibility(View.VISIBLE);
                // Deleting drops both the path from realList and the cell from data.
                imageButton.setOnClickListener(v -> removeData(item));
                iv.setOnClickListener(v -> ImageBrowerActivity.launch(context, realList, item.path));
                break;
            }
            default:
                break;

        }
    }

    @Override
    public int getItemResource(int type) {
        return R.layout.community_sendpost_photo_new_item;
    }

    void removeData(@NonNull final ImageItem item) {
        if (item.type == 1) {
            realList.remove(item.path);
        }
        notifyNumChange();
        remove(item);
    }

    void addImage(@NonNull List<String> path) {
        List<ImageItem> tmp = new ArrayList<>();
        // Caps the batch at the room left, e.g. 4 held, maxNum 5, 3 returned: only the first path
        // is added.
        int i = maxNum - realList.size();
        int size = Math.min(path.size(), i);
        for (int j = 0; j < size; j++) {
            String p = path.get(j);
            tmp.add(new ImageItem(p));
            realList.add(p);
        }
        // New cells go in front of the existing ones, so an add cell already at the end stays
        // last.
        data.addAll(0, tmp);
        notifyNumChange();
        notifyDataSetChanged();
    }

    private void notifyNumChange() {
        int size = realList.size();
        if (onImgNumListener != null) {
            onImgNumListener.onImgNum(size);
        }
        updateSpecialItem(size);
    }

    private void updateSpecialItem(int size) {
        // Below the cap, an add cell is appended if none is present; at or above it, the add cell
        // is taken out so no more can be picked.
        if (size < maxNum && !data.contains(ImageItem.createAddItem())) {
            data.add(ImageItem.createAddItem());
        } else if (size >= maxNum) {
            data.remove(ImageItem.createAddItem());
        }
    }

    void clear() {
        data.clear();
        realList.clear();
        data.add(ImageItem.createAddItem());
        notifyNumChange();
        notifyDataSetChanged();
    }

    @NonNull
    List<String> getImgs() {
        return Collections.unmodifiableList(realList);
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnImgNumListener(OnImgNumListener onImgNumListener) {
        this.onImgNumListener = onImgNumListener;
    }

    private List<String> getFilesByPath(List<LocalMedia> result) {
        ArrayList<String> list = new ArrayList<>();
        for (LocalMedia media:result) {
            // Prefers the compressed file, then the cropped one, and falls back to the original
            // path.
            list.add(media.isCompressed() ? media.getCompressPath() :
                    media.isCut() ? media.getCutPath() : media.getPath());
        }
        return list;
    }
}
