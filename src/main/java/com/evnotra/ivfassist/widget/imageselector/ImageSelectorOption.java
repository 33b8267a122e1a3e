/*
 * Holds one image-picker choice as a value made of a title, a drawable icon and how many images it
 * allows, compared and hashed by all three fields so that equal choices match in sets and maps.
 */
package com.evnotra.ivfassist.widget.imageselector;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;

class ImageSelectorOption {
    @DrawableRes
    int iconRes;
    String title;
    int maxSelect;

    ImageSelectorOption(String title, @DrawableRes int iconRes, int maxSelect) {
        this.title = title;
        this.iconRes = iconRes;
        this.maxSelect = maxSelect;
    }

    /**
     * Title-only choice with no icon (0) and a limit of one image.
     */
    ImageSelectorOption(String title) {
        this(title, 0, 1);
    }

    /**
     * Default choice with no title, the add-thumbnail icon and a limit of two images.
     */
    public static ImageSelectorOption createDefault() {
        return new ImageSelectorOption("", R.drawable.ic_add_thumbnail, 2);
    }

    @SuppressWarnings({"checkstyle:NeedBraces", "checkstyle:All"})
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageSelectorOption option = (ImageSelectorOption) o;

        if (iconRes != option.iconRes) return false;
        if (maxSelect != option.maxSelect) return false;
        // A null title is equal only to another null title.
        return title != null ? title.equals(option.title) : option.title == null;
    }

    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:All"})
    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, and a null title contributes 0, so
        // title null, icon 0 and limit 1 hash to 31*(31*0+0)+1 = 1.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + iconRes;
        result = 31 * result + maxSelect;
        return result;
    }
}
