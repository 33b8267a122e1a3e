/*
 * Shows a popup menu below an anchor view, listing the user's own forum sections with counts. show
 * inflates the layout, builds the rows from the optional OwnEntity, dims the activity window while
 * the popup is open and restores it on dismiss, and passes the tapped row's label to the callback.
 * The ListView from the last show is kept so setListAdapter can swap its rows later.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.OwnEntity;
import com.evnotra.ivfassist.widget.PopupBackgroundUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

class MinePlaneUtil {

    /**
     * Null until show runs; then it holds the list from the most recent popup.
     */
    private ListView listView;

    public MinePlaneUtil() {
    }

    /**
     * Does nothing before the first show.
     */
    public void setListAdapter(ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void show(@NonNull final Activity activity, @NonNull View anchor, @Nullable OwnEntity mOwnEntity, @Nullable final OnItemClick onItemClick) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.l_bbs_mine_plane, null, false);
        // Fixed width of 160dp; the height wraps the content.
        int width = DensityUtils.dip2px(160.0F);
        final PopupWindow popup = new PopupWindow(popupView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        Drawable res = PopupBackgroundUtil.createBackground(activity, true, 0x86);
        popup.setBackgroundDrawable(res);
        // A focusable popup with a background and outside touches enabled closes when the user
        // taps outside it or presses back.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        listView = (ListView) popupView.findViewById(R.id.lv_1);

        ListAdapter adapter = buildMenuAdapter(activity, mOwnEntity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first also runs the dismiss listener, which restores the window
                // alpha.
                popup.dismiss();

                if (onItemClick != null) {
                    //noinspection unchecked
                    ArrayMap<String, Object> item = (ArrayMap<String, Object>) parent.getItemAtPosition(position);
                    onItemClick.onItemClick((String) item.get("name"));
                }
            }
        });
        // Dims the window before the popup shows; the dismiss listener set below undoes it.
        setWindowAlpha(activity, true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, false);
            }
        });

        popup.showAsDropDown(anchor);
    }


    @NonNull
    static ListAdapter buildMenuAdapter(@NonNull Activity activity, @Nullable OwnEntity ownEntity) {
        List<ArrayMap<String, Object>> itemList = new ArrayList<>();
        itemList.add(buildMenuItem(R.drawable.community_icon_mypost, "主题", ownEntity != null ? ownEntity.titles : 0));
        itemList.add(buildMenuItem(R.drawable.community_icon_myreply, "回复", ownEntity != null ? ownEntity.replys : 0));
        itemList.add(buildMenuItem(R.drawable.community_icon_mycollect, "收藏", ownEntity != null ? ownEntity.favorites : 0));
        itemList.add(buildMenuItem(R.drawable.community_icon_myfollow, "关注", ownEntity != null ? ownEntity.follow_count : 0));
        itemList.add(buildMenuItem(R.drawable.community_icon_myfans, "粉丝", ownEntity != null ? ownEntity.fans_count : 0));
        itemList.add(buildMenuItem(R.drawable.community_icon_myinfo, "个人资料", -1));
        itemList.add(buildMenuItem(R.drawable.community_icon_history, "浏览记录", -1));

        // The keys map in order to the icon, name and count views of the row layout.
        return new SimpleAdapter(activity, itemList, R.layout.l_bbs_mine_item, new String[]{"icon", "name", "count"}, new int[]{R.id.iv_icon, R.id.tv_name, R.id.tv_count});
    }

    /**
     * A count of zero or more becomes its text and a negative one an empty string, e.g. 12 gives
     * "12" and -1 gives "".
     */
    private static ArrayMap<String, Object> buildMenuItem(int icon, String name, int count) {
        ArrayMap<String, Object> item = new ArrayMap<>();
        item.put("icon", icon);
        item.put("name", name);
        item.put("count", count >= 0 ? count + "" : "");
        return item;
    }

    private static void setWindowAlpha(Activity activity, boolean isDimScreen) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.8 dims the whole activity window behind the popup, and 1 restores it.
        layoutParams.alpha = isDimScreen ? 0.8f : 1.f;
        window.setAttributes(layoutParams);
    }


    /**
     * Receives the tapped row's label text.
     */
    interface OnItemClick {
        public void onItemClick(String name);
    }
}
