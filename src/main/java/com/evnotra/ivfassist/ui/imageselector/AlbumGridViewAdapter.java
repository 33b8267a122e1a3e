package com.evnotra.ivfassist.ui.imageselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.ImageBrowerActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {

	private ArrayList<String> dataList;
	private ArrayList<String> selectedDataList;
	private Context mContext;
	private ImageLoader loader;
	private DisplayImageOptions options;

	public AlbumGridViewAdapter(Context context, ArrayList<String> dataList, final ArrayList<String> selectedDataList, ImageLoader loader,
			DisplayImageOptions options) {

		this.mContext = context;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		this.loader = loader;
		this.options = options;

	}

	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.select_imageview, parent, false);
			viewHolder.imageView = convertView.findViewById(R.id.image_view);
			viewHolder.checkBox = convertView.findViewById(R.id.select_pic_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A position past the end of dataList falls back to a placeholder path, which the next
		// check turns into the add-photo image.
		final String path;
		if (dataList != null && dataList.size() > position)
			path = dataList.get(position);
		else
			path = "camera_default";

		// Any path containing "default" is drawn as the add-photo placeholder with its click
		// handler cleared, so a recycled cell does not keep a listener pointing at an earlier
		// photo.
		if (path.contains("default")) {
			viewHolder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
			viewHolder.imageView.setOnClickListener(null);
			viewHolder.imageView.setClickable(false);
		} else {
			loader.displayImage("file://" + path, viewHolder.imageView, options);
			viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageBrowerActivity.launch(mContext, path);
				}
			});
		}

		// The position is stored on the check box on every bind because cells are recycled;
		// onClick reads it back to find which item was tapped.
		viewHolder.checkBox.setTag(position);
		viewHolder.checkBox.setOnClickListener(this);
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		// Checked state is set both ways on every bind so a recycled check box never carries the
		// previous item's state.
		if (isInSelectedDataList(path)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * Linear scan comparing with equals; a null list or a path not found gives false.
	 */
	private boolean isInSelectedDataList(String path) {
		if (selectedDataList != null) {
			for (int i = 0; i < selectedDataList.size(); i++) {
				if (selectedDataList.get(i).equals(path)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		if(v instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) v;
			// Android toggles a CompoundButton before calling its click listener, so isChecked
			// here is already the new state: a tap on an unchecked box reports true.
			int position = (Integer) checkBox.getTag();
			if (dataList != null && mOnItemClickListener != null && position < dataList.size()) {
				mOnItemClickListener.onItemClick(checkBox, position, dataList.get(position), checkBox.isChecked());
			}
		}
	}
	
	private class ViewHolder {
		public ImageView imageView;
		public CheckBox checkBox;
	}

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(CheckBox button, int position, String path, boolean isChecked);
	}
}
