package com.evnotra.ivfassist.widget.imageselector;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;

/**
 * A cell of the picture grid: a picked picture (type 1, its path) or the "add picture" cell
 * (type 2, its icon). Equal when type, icon and path are equal, so the grid can find its add cell.
 */
class ImageItem {
    static final int TYPE_IMAGE = 1;
    static final int TYPE_ADD = 2;

    int type;
    @DrawableRes
    int resId;
    String path;

    ImageItem(String path) {
        this.type = TYPE_IMAGE;
        this.path = path;
    }

    private ImageItem(@DrawableRes int resId) {
        this.type = TYPE_ADD;
        this.resId = resId;
    }

    static ImageItem createAddItem() {
        return new ImageItem(R.drawable.ic_add_thumbnail);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageItem item = (ImageItem) o;
        return type == item.type && resId == item.resId
                && (path != null ? path.equals(item.path) : item.path == null);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + resId;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }
}
