package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.util.Tools;

import java.util.Collections;
import java.util.List;

/**
 * 用户简要信息: who a post's author is, the treatment stage and the tags shown beside the name.
 */
public class UserSimpleInfo implements JsonTag {

    private static final long serialVersionUID = 1L;

    protected int uid;
    protected String username;
    /**
     * 周期阶段, see Tools.getTypeName.
     */
    protected int stage;
    protected List<UserTagBean> user_tag;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * The stage as text, "" for an unknown stage.
     */
    public String getStageStr() {
        return Tools.getTypeName(stage, "");
    }

    @NonNull
    public List<UserTagBean> getUser_tag() {
        return user_tag == null ? Collections.<UserTagBean>emptyList() : user_tag;
    }

    public void setUser_tag(List<UserTagBean> user_tag) {
        this.user_tag = user_tag;
    }

    /**
     * A tag drawn on a coloured background; rgb is a colour such as "#FF738A".
     */
    public static class UserTagBean implements JsonTag {
        private static final long serialVersionUID = 1L;
        private String name;
        private String rgb;

        public String getName() {
            return name;
        }

        public String getRgb() {
            return rgb;
        }
    }
}
