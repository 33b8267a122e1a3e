/*
 * Shows each user's stage text and coloured tag chips from an in-memory cache keyed by the uid
 * string. setStageText and setUserTagsLimited fill a view at once on a cache hit; otherwise they
 * store the uid as the view's tag and add the view, by soft reference, to a pending list.
 * loadUserInfos fetches uncached uids on an io thread, stores the results, then fills and removes
 * each pending view whose tagged uid is now cached.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.UserSimpleInfo;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.bznettools.BaseObserver;

import app.util.DensityUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * 显示用户的身份标签。外部请调用 loadUserTags 或 setUserTags。
 */
public class UserTagCache {

    private static final UserTagCache INSTANCE = new UserTagCache();

    public static UserTagCache getInstance() {
        return INSTANCE;
    }

    /**
     * LruCache built this way counts entries, so at most 200 users are kept and the least recently
     * used are evicted.
     */
    private final android.util.LruCache<String, UserSimpleInfo> userCache = new android.util.LruCache<>(200);

    // 儲存 未设置的TextView
    private final CopyOnWriteArrayList<SoftReference<TextView>> pendingTextViews = new CopyOnWriteArrayList<>();
    /**
     * Soft references let the garbage collector reclaim a waiting view. Copy-on-write lists let
     * the refresh loops remove entries while they iterate.
     */
    private final CopyOnWriteArrayList<SoftReference<LinearLayout>> pendingLayouts = new CopyOnWriteArrayList<>();

    private UserTagCache() {
    }

    private View createTagView(Context ctx, String tag, String rgb) {
        TextView tagView = new TextView(ctx);
        tagView.setTextColor(Color.WHITE);
        tagView.setMaxLines(1);
        tagView.setTextSize(10);

        int padding = DensityUtil.dpToPx(2);
        tagView.setPadding(padding * 2, 0, padding * 2, 0);

        // rgb must be a string Color.parseColor accepts, such as "#FF8800"; anything else throws
        // IllegalArgumentException.
        PaintDrawable background = new PaintDrawable(Color.parseColor(rgb));
        background.setCornerRadius(padding);
        ViewCompat.setBackground(tagView, background);

        tagView.setText(tag);
        return tagView;
    }

    private static String toJoinStr(String s) {
        return s;
    }

    private <T> void emitUncachedIds(Iterable<T> uids, Tools.Jointor<T> joinor, ObservableEmitter<String> emitter) {
        List<String> uncachedIds = new ArrayList<>();
        for (T uid : uids) {
            if (uid == null) continue;
            String joinStr = joinor.getJoinStr(uid);
            if (userCache.get(joinStr) == null) uncachedIds.add(joinStr);
        }
        // All uncached ids are sent in one comma-separated string, for example "12,34", so a
        // single request covers the batch.
        emitter.onNext(TextUtils.join(",", uncachedIds));
    }

    private static ObservableSource<Map<String, UserSimpleInfo>> fetchUserInfo(String joinStr) {
        return TServerImpl.getPostAuthorList2(IvfApplication.getInstance(), joinStr);
    }

    private void refreshTextViews() {
        for (SoftReference<TextView> ref : pendingTextViews) {
            TextView textView = ref.get();
            // Entries whose view was collected or whose tag was cleared are dropped. Views whose
            // user is still missing stay pending for a later response.
            if (textView == null || textView.getTag() == null) {
                pendingTextViews.remove(ref);
                continue;
            }

            String uid = textView.getTag().toString();
            UserSimpleInfo userSimpleInfo = userCache.get(uid);
            if (userSimpleInfo != null) {
                textView.setText(userSimpleInfo.getStageStr());
                pendingTextViews.remove(ref);
            }
        }
    }

    private void refreshTagLayouts() {
        for (SoftReference<LinearLayout> ref : pendingLayouts) {
            LinearLayout layout = ref.get();
            if (layout == null || layout.getTag(R.id.key_user_tags_uid) == null) {
                pendingLayouts.remove(ref);
                continue;
            }
            // The layout is cleared before the lookup, so a layout whose user is still missing
            // shows no tags while it waits.
            layout.removeAllViews();

            String uid = layout.getTag(R.id.key_user_tags_uid).toString();
            UserSimpleInfo userSimpleInfo = userCache.get(uid);
            if (userSimpleInfo != null) {
                List<UserSimpleInfo.UserTagBean> userTags = userSimpleInfo.getUser_tag();
                // When the limit tag is true, the loop adds only the first tag and then breaks.
                boolean limit = Boolean.parseBoolean(layout.getTag(R.id.key_user_tags_limit).toString());

                for (UserSimpleInfo.UserTagBean tag : userTags) {
                    layout.addView(createTagView(layout.getContext(), tag.getName(), tag.getRgb()));
                    if (limit) break;
                }

                pendingLayouts.remove(ref);
            }
        }
    }

    public void loadUserTags(int uid) {
        Set<String> uids = Collections.singleton(uid + "");
        Tools.Jointor<String> uidJoinor = UserTagCache::toJoinStr;
        loadUserInfos(uids, uidJoinor);
    }

    public <T> void loadUserInfos(Iterable<T> uids, Tools.Jointor<T> joinor) {
        // The uncached-id check runs on the io scheduler, and flatMap turns each emitted id string
        // into one server request.
        Observable.create((ObservableEmitter<String> emitter) -> emitUncachedIds(uids, joinor, emitter))
                .subscribeOn(Schedulers.io())
                .flatMap(UserTagCache::fetchUserInfo)
                .subscribe(new BaseObserver<Map<String, UserSimpleInfo>>() {
                    @Override
                    public void onNext(Map<String, UserSimpleInfo> value) {
                        for (UserSimpleInfo info : value.values()) {
                            // Entries are keyed by the uid the server returned, matching the
                            // String.valueOf(uid) lookups used when views are bound.
                            userCache.put(String.valueOf(info.getUid()), info);
                        }
                        refreshTextViews();
                        refreshTagLayouts();
                        super.onNext(value);
                    }
                });
    }

    public void setStageText(TextView textView, int uid) {
        // Because the refresh reads the uid back from the tag, rebinding a recycled view to a new
        // uid redirects any pending fill to that uid.
        textView.setTag(String.valueOf(uid));
        UserSimpleInfo userSimpleInfo = userCache.get(String.valueOf(uid));
        if (userSimpleInfo != null) {
            textView.setText(userSimpleInfo.getStageStr());
        } else {
            // The text is cleared so a reused view does not keep showing the previous user's stage
            // while it waits.
            textView.setText("");
            pendingTextViews.add(new SoftReference<>(textView));
        }
    }

    public void setUserTags(LinearLayout layout, int uid) {
        setUserTagsLimited(layout, uid, false);
    }

    public void setUserTagsLimited(LinearLayout layout, int uid, boolean limit) {
        // Both tags are set before the view may be registered as pending, because
        // refreshTagLayouts reads them to find the uid and the limit.
        layout.setTag(R.id.key_user_tags_limit, limit);
        layout.setTag(R.id.key_user_tags_uid, String.valueOf(uid));

        layout.removeAllViews();
        UserSimpleInfo userSimpleInfo = userCache.get(String.valueOf(uid));
        if (userSimpleInfo != null) {
            for (UserSimpleInfo.UserTagBean tag : userSimpleInfo.getUser_tag()) {
                layout.addView(createTagView(layout.getContext(), tag.getName(), tag.getRgb()));
                if (limit) break;
            }
        } else {
            pendingLayouts.add(new SoftReference<>(layout));
        }
    }
}
