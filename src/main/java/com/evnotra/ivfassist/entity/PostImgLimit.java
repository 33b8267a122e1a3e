package com.evnotra.ivfassist.entity;

/**
 * 发帖图片权限: whether the user's level may post images, and the name of that level.
 */
public class PostImgLimit implements JsonTag {

    private static final long serialVersionUID = 1L;

    /**
     * 1 when images may be posted.
     */
    private int postimg;
    private String grouptitle;

    public boolean isPostimg() {
        return postimg == 1;
    }

    public void setPostimg(int postimg) {
        this.postimg = postimg;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }
}
