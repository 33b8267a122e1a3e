/*
 * Holds a versioned list of post tags, each with an id, a category and a name, plus a client-only
 * selection flag. getData never returns null and falls back to an immutable empty list. getNoneTag
 * builds a separate tag with id -1 and category CATEGORY_NONE through package-level static
 * setters. The category picks the tag's background drawable and text colour, and any category
 * other than stage or problem gets the no-label look.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;

import java.util.Collections;
import java.util.List;

public class AllPostTagBean implements JsonTag {
    private List<PostTag> data;
    private long version;

    /**
     * Builds a new object on every call, so callers can toggle its selection without affecting
     * other tags.
     */
    public static PostTag getNoneTag(boolean hasSelected) {
        PostTag postTag = new PostTag();
        PostTag.setCategory2(postTag, PostTag.CATEGORY_NONE);
        PostTag.setId2(postTag, -1);
        PostTag.setTagName(postTag, "无标签");
        PostTag.setHasSelected(postTag, hasSelected);
        return postTag;
    }

    @NonNull
    public List<PostTag> getData() {
        return data == null ? Collections.emptyList() : data;
    }

    public long getVersion() {
        return version;
    }

    public void setData(List<PostTag> data) {
        this.data = data;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public static class PostTag implements JsonTag {
        public static final int CATEGORY_NONE = 0;
        public static final int CATEGORY_STAGE = 1;
        public static final int CATEGORY_PROBLEM = 2;
        private int id;
        private int category;
        private String tag_name;
        /**
         * transient keeps the selection state out of Gson and Java serialization, so it resets to
         * false when a tag is parsed.
         */
        private transient boolean hasSelected = false;

        /**
         * Static helpers that take the target tag, used by getNoneTag in the outer class; each
         * does the same as its instance setter.
         */
        static void setCategory2(PostTag self, int category) {
            self.category = category;
        }

        static void setHasSelected(PostTag self, boolean hasSelect) {
            self.hasSelected = hasSelect;
        }

        static void setId2(PostTag self, int id) {
            self.id = id;
        }

        static void setTagName(PostTag self, String name) {
            self.tag_name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PostTag tag = (PostTag) o;

            // Compares id, category and tag_name, with two null names counted as equal;
            // hasSelected is ignored, so selected and unselected copies of a tag are equal.
            return id == tag.id
                    && category == tag.category
                    && (tag_name != null ? tag_name.equals(tag.tag_name) : tag.tag_name == null);

        }

        @DrawableRes
        public int getBgRes() {
            if (category == CATEGORY_STAGE) {
                return R.drawable.bg_tag_stage;
            } else if (category == CATEGORY_PROBLEM) {
                return R.drawable.bg_tag_problem;
            } else {
                return R.drawable.bg_tag_nolabel;
            }
        }

        public int getCategory() {
            return category;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return tag_name;
        }

        @ColorRes
        public int getTxtColorRes() {
            if (category == CATEGORY_STAGE) {
                return R.color.tag_stage;
            } else if (category == CATEGORY_PROBLEM) {
                return R.color.tag_problem;
            } else {
                return R.color.tag_nolabel;
            }
        }

        /**
         * 标签是否已选择
         */
        public boolean hasSelected() {
            return hasSelected;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, in the order id, name, category,
            // so equal tags share a hash; e.g. id 1, null name, category 2 gives 31*(31*1+0)+2 =
            // 963.
            int result = id;
            result = 31 * result + (tag_name != null ? tag_name.hashCode() : 0);
            result = 31 * result + category;
            return result;
        }

        /**
         * True for the tag from getNoneTag and for any tag whose category was left at its default
         * 0.
         */
        public boolean isNoneTag() {
            return category == CATEGORY_NONE;
        }

        public boolean isStageTag() {
            return category == CATEGORY_STAGE;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.tag_name = name;
        }

        public void setSelect(boolean hasSelect) {
            hasSelected = hasSelect;
        }
    }


}
