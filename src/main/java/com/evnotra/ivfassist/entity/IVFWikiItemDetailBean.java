/*
 * Holds one wiki entry read from JSON: name, icon, description, two int switches and an ordered
 * list of titled nodes, each with TypedContentBean blocks. Both list getters turn a missing list
 * into an immutable empty one, so callers iterate without null checks.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class IVFWikiItemDetailBean implements JsonTag {
    public int item_id;
    public String name;
    public String icon_url;
    public String description;
    public int enable_post;
    public int enable_contact;
    private List<WikiNodesBean> nodes;

    @NonNull
    public List<WikiNodesBean> getNodes() {
        return nodes == null ? Collections.emptyList() : nodes;
    }

    public static class WikiNodesBean implements JsonTag {
        public String title;
        private List<TypedContentBean> content;

        @NonNull
        public List<TypedContentBean> getContent() {
            return content == null ? Collections.emptyList() : content;
        }
    }
}
