/*
 * Full-screen, swipeable viewer for a list of image URLs. launch puts the URLs and a start index
 * into intent extras; onCreate reads them back, and initUI fills a ViewPager and keeps the "n /
 * total" title in step with the page. Each page loads its image with Glide and hides its spinner
 * when loading ends. A long press offers to save the shown bitmap to the album.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import app.media.GlideApp;
import com.evnotra.ivfassist.util.AvatarUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonDialogStyle2Fragment;
import com.evnotra.lib.utilandview.utils.StatusBarUtil;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.ViewUtil;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.polites.android.GestureImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageBrowerActivity extends FragmentActivity implements View.OnClickListener {
	
	private List<String> mPicList = null;
	private  int mPosition;

	/**
	 * Wraps one URL in a one-element list, so it opens at index 0.
	 */
	public static void launch( Context context, @NonNull String url) {
		launch(context, Collections.singletonList(url), url);
	}

	/**
	 * The start index is the position of url in the list, or 0 if it is absent. Example: with [a,
	 * b, c], "c" opens at 2 and "z" at 0.
	 */
	public static void launch(Context context, @NonNull List<String> urls , String url) {
		Intent intent = new Intent(context, ImageBrowerActivity.class);
		// The extra needs an ArrayList, so any List is copied into one.
		ArrayList<String> mPicList = new ArrayList<>(urls);
		intent.putStringArrayListExtra("extra_data", mPicList);
		int index = urls.indexOf(url);
		intent.putExtra("extra_data_2", -1 == index ? 0 : index);
		intent.putExtra("extra_boolean",false);
		// Starting an activity from a context that is not an activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_imagebrower);
		StatusBarUtil.setStatusBarColor(this, R.color.white, R.color.colorPrimaryDark, true);
		// With no intent, mPicList stays null and the viewer opens empty at position 0.
		if (getIntent() != null) {
			mPicList = getIntent().getStringArrayListExtra("extra_data");
			mPosition = getIntent().getIntExtra("extra_data_2", 0);
		}
		initUI();
	}

	/**
	 * 设置顶栏标题
	 */
	public void setTopBarTitle(String title) {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		if (titleView != null) {
			titleView.setText(title);
		}
		View btnBack = findViewById(R.id.btn_back);
		if (btnBack != null) {
			btnBack.setOnClickListener(this);
		}
	}

	public void initUI() {
		ViewPager mViewPager = (ViewPager) ViewUtil.findView(this, R.id.viewpager);
		ImageBrowerAdapter adapter = new ImageBrowerAdapter();
		mViewPager.setAdapter(adapter);
		// With a null or empty list no title is set and the pager stays empty.
		if (mPicList != null && mPicList.size() > 0) {
			// mPosition is 0-based here, so index 2 of 5 images shows "3 / 5".
			setTopBarTitle((mPosition + 1) + " / " + mPicList.size());
			adapter.updateData(mPicList);
			adapter.notifyDataSetChanged();
		}
		Button button = (Button) findViewById(R.id.btn_title_right);
		button.setVisibility(View.GONE);
		mViewPager.setCurrentItem(mPosition);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The title shows the selected index plus one, so page index 0 of 4 shows "1 / 4".
				mPosition = position+1;
				setTopBarTitle((mPosition + "") + " / " + mPicList.size());
			}
		});
	}

	/**
	 * Each page object is the inflated view itself, which is why isViewFromObject compares by
	 * identity.
	 */
	class ImageBrowerAdapter extends PagerAdapter {


		private ArrayList<String> imgs = new ArrayList<>();

		@Override
		public int getCount() {
			return imgs.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching and then added by hand; destroyItem removes the same
			// view.
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_detail_fragment, container, false);
			container.addView(view);
			// 获取数据
			String url = imgs.get(position);

			GestureImageView mImageView = view.findViewById(R.id.imageView);
			mImageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ImageView iv = (ImageView) v;
					Drawable drawable = iv.getDrawable();
					// A drawable that is not a BitmapDrawable gives null, and showOptionDialog
					// then does nothing.
					Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
					showOptionDialog(bitmap);
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
			final ProgressBar progressBar = view.findViewById(R.id.pb);
			GlideApp.with(mImageView).load(url).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					// The spinner is hidden when the image arrives or fails to load.
					progressBar.setVisibility(View.GONE);
					// Returning false lets Glide go on to put the result or the error into the
					// view.
					return false;
				}
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					progressBar.setVisibility(View.GONE);
					return false;
				}
			}).into(mImageView);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		void updateData(List<String> list) {
			// Appends without clearing; initUI calls it once.
			imgs.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			default:
		}
	}

	/**
	 * The dialog appears only for a non-null bitmap, and saving runs only when the button callback
	 * reports isCancelable as false.
	 */
	protected void showOptionDialog(final @Nullable Bitmap bitmap) {
		if (bitmap != null) {
			CommonDialogStyle2Fragment dialog = new CommonDialogStyle2Fragment();
			dialog.setTitle("保存图片").setMessage("要保存图片吗?")
					.setOnDialogButtonClickListener(new CommonDialogStyle2Fragment.onDialogButtonClickListener() {
						@Override
						public void onButtonClick(CommonDialogStyle2Fragment dialog, boolean isCancelable) {
							if (!isCancelable) {
								saveImgToAlbum(bitmap);
							}
						}
					});
			Tools.showDialog(getSupportFragmentManager(), dialog, "saveDialog");
		}
	}


	private void saveImgToAlbum(Bitmap bitmap) {
		long time = System.currentTimeMillis();
		// The file name uses whole seconds since the epoch, e.g. 1234567 ms gives
		// "Crazy_1234.png"; a null or empty path counts as failure.
		String path = AvatarUtil.saveImage(this, bitmap, "Crazy_" + time / 1000 + ".png");
		if (TextUtils.isEmpty(path)) {
			ToastUtil.showToast("导出失败!请确保程序有足够权限!");
		} else {
			ToastUtil.showToast("已成功导出到相册!");
		}
	}

}
