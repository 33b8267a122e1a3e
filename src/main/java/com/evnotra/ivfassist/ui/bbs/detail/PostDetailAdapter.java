/*
 * Binds the replies of one post. For each row it picks a ReplyItemView or a ReplyAdItemView, based
 * on the item's ad flag. Each normal row receives the thread id and the original poster's uid as
 * they stand when the row is bound. The uid is set through setLzEntity or setLzUid, and neither
 * call rebinds rows. setUidStageMap fills a uid-to-stage map and then refreshes the whole list.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import androidx.fragment.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;

import com.evnotra.ivfassist.entity.PostDetail;
import com.evnotra.ivfassist.entity.UserSimpleInfo;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;

import java.util.Collections;
import java.util.Map;

public class PostDetailAdapter extends SimpleRecyclerviewAdapter<PostDetail.DataEntity> {
    /**
     * Row view types. They decide both which view getItemView builds and which binder onBindHolder
     * calls.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_AD = 2;

    /**
     * Keyed by uid. SparseArray.append is fast when keys arrive in increasing order and otherwise
     * behaves like put.
     */
    private SparseArray<String> uidStageMap;
    /**
     * -1 until an original-poster uid is set.
     */
    private int lzUid = -1;
    private int tid;
    private PostDetail.DataEntity lzEntity;

    PostDetailAdapter(FragmentActivity context, int tid) {
        super(context, Collections.emptyList());
        this.tid = tid;
        uidStageMap = new SparseArray<>();
    }

    public void setUidStageMap(Map<Integer, UserSimpleInfo> stageMap) {
        // Entries are added without clearing earlier ones, and a repeated uid overwrites its
        // previous stage.
        for (UserSimpleInfo userSimpleInfo : stageMap.values()) {
            uidStageMap.append(userSimpleInfo.getUid(), userSimpleInfo.getStageStr());
        }
        notifyDataSetChanged();
    }

    public void setLzUid(int lzUid) {
        this.lzUid = lzUid;
    }

    @Override
    public int getItemViewType(int position) {
        PostDetail.DataEntity item = getItem(position);
        // A null item falls back to the base adapter's view type.
        if (item != null) {
            return item.isAD() ? TYPE_AD : TYPE_NORMAL;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        PostDetail.DataEntity data = this.data.get(position);
        // Binders cast itemView to the class that getItemView built for the same type, so the two
        // switches must stay in step.
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                setNormal((ReplyItemView) holder.itemView, data);
                break;
            case TYPE_AD:
                setAd((ReplyAdItemView) holder.itemView, data);
                break;
        }
    }

    @Override
    public int getItemResource(int position) {
        // No layout resource is used, because getItemView builds every row in code.
        return 0;
    }

    @Override
    protected View getItemView(int viewType) {
        if (viewType == TYPE_NORMAL) {
            return new ReplyItemView(context);
        }
        if (viewType == TYPE_AD) {
            return new ReplyAdItemView(context);
        }
        // Any other type is left to the base adapter.
        return super.getItemView(viewType);
    }

    private void setAd(ReplyAdItemView itemView, PostDetail.DataEntity data) {
        // The row reads the author's stage from UserTagCache itself.
        itemView.setAd(data);
    }

    private void setNormal(ReplyItemView view, PostDetail.DataEntity data) {
        // Rows only see lzUid as it was when they were bound. setLzEntity does not trigger a
        // rebind. The row reads the author's stage from UserTagCache itself; no bucket, no
        // WeChat reply switch here.
        view.setData(tid, data, lzUid, 0, false);
    }

    public void setLzEntity(PostDetail.DataEntity lzEntity) {
        this.lzEntity = lzEntity;
        // A null entity is stored, but the earlier lzUid is kept.
        if (lzEntity != null) {
            setLzUid(lzEntity.getAuthorid());
        }
    }

}
