/*
 * Shows the post detail menu as a PopupWindow with a ListView of MenuItem rows and reports the
 * tapped item through OnMenuItemClick. buildMenuItems decides from the thread type which actions
 * appear, and MenuAdapter renders each label.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来显示帖子详情顶部菜单的帮助类。
 */
public class PostDetailTopMenuHelper {
		
	public interface OnMenuItemClick {
		void onMenuItemClick(MenuItem menuItem);
	}
		
	public static void showMenu(final Activity activity, final View anchor, int threadType, final OnMenuItemClick onItemClickListener) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View contentView = inflater.inflate(R.layout.layout_listview, null);
		ListView listView = (ListView) contentView.findViewById(R.id.listview);
		final MenuAdapter adapter = new MenuAdapter(activity, buildMenuItems(threadType));
		listView.setAdapter(adapter);
		
		final PopupWindow popupWindow = new PopupWindow();
		// A non-null background together with outside touch and focus lets a tap outside or the
		// back key dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setWidth(DensityUtil.dip2px(activity, 180.0F));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(contentView);
		
		// The popup sits at the top right of the window, 4 dp from the right edge and 4 dp below
		// the offset from DensityUtil.getTopOffset().
		int dp = DensityUtil.dip2px(activity, 4.0F);
		//在窗口右上角弹出来
		popupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, dp, DensityUtil.getTopOffset() + dp);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a callback, a tap does nothing and the popup stays open.
				if (null != onItemClickListener) {
					onItemClickListener.onMenuItemClick(adapter.getItem(position));
					popupWindow.dismiss();
				}
			}
		});
		
	}
	
	/**
	 * Action ids 1, 2, 3 and 5 are always present. Id 4 is added only for threadType 1 or 5, with
	 * a different label for each, so callers should switch on actionId. Any other type gives four
	 * items.
	 */
	private static List<MenuItem> buildMenuItems(int threadType) {
		List<MenuItem> menuItems = new ArrayList<MenuItem>();
		MenuItem item = null;
		
		item = new MenuItem();
		item.actionId = 1;
		item.labelText = "分享";
		menuItems.add(item);
		
		item = new MenuItem();
		item.actionId = 2;
		item.labelText = "收藏";
		menuItems.add(item);

		item = new MenuItem();
		item.actionId = 3;
		item.labelText = "楼层直达";
		menuItems.add(item);
		
		if (1 == threadType) {
			item = new MenuItem();
			item.actionId = 4;
			item.labelText = "倒序浏览";
			menuItems.add(item);
		} else if (5 == threadType) {
			item = new MenuItem();
			item.actionId = 4;
			item.labelText = "顺序浏览";
			menuItems.add(item);
		}
		
		item = new MenuItem();
		item.actionId = 5;
		item.labelText = "复制帖子链接";
		menuItems.add(item);

		return menuItems;
	}

	private static class MenuAdapter extends AbsListAdapter<MenuItem> {

		public MenuAdapter(Context context, List<MenuItem> listData) {
			super(context, listData);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and only their label text is reset.
			if (null == convertView) {
				convertView = layoutInflater.inflate(R.layout.layout_text, parent, false);
			}
			MenuItem item = listData.get(position);
			((TextView) convertView.findViewById(R.id.text_name)).setText(item.labelText);
			
			return convertView;
		}
	}
	
	public static class MenuItem {
		public int actionId;
		public String labelText;
	}
}
