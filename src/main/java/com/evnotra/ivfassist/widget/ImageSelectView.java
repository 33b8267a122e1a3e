/*
 * Shows a grid of chosen post images under a header button that toggles the panel holding the
 * grid. A single list, mThumbIds, feeds the grid: image paths or http URLs, optionally followed by
 * two tool entries that the adapter draws as drawables and that trigger pickPhotosAlbum
 * (second-to-last) or openCamera (last). Permission to add images is a server flag cached in
 * AppConfig. loadLimitData refreshes it, and a false value empties the list, closes the panel and
 * shows an upgrade dialog. New images come back through onActivityResult and deletions through the
 * handler, and setBadgeNum shows a count that excludes the tool entries.
 */
package com.evnotra.ivfassist.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.http.HttpClient;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.HttpCallback;
import com.evnotra.ivfassist.http.HttpTask;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.ui.base.CommonDialogFragment;
import com.evnotra.ivfassist.util.ViewUtil;
import com.evnotra.ivfassist.util.DensityUtil;
import com.evnotra.ivfassist.util.PhotoPickHelper;
import com.evnotra.ivfassist.util.PostNavigator;
import com.evnotra.ivfassist.util.ResponseParser;
import com.evnotra.ivfassist.util.DeviceUtil;
import com.evnotra.ivfassist.util.AppConfig;
import com.readystatesoftware.viewbadger.BadgeView;

import com.evnotra.lib.utilandview.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageSelectView extends LinearLayout implements View.OnClickListener,
    Ovulation_Panel.OnPanelListener {

  private static final String TAG = ImageSelectView.class.getSimpleName();
  /**
   * Checked only by the thumbnail click handler, against the full list size including tool
   * entries.
   */
  private static final int MAX_IMGS = 6;
  /**
   * Page opened by the upgrade dialog's right-hand button.
   */
  private final String UPGRADE_INSTRUCTIONS = "http://bbs.community.example/thread-37874208-1-1.html";

  private Context mContext;
  private View mView = null;
  private View mHeaderView = null;

  private FrameLayout f_head_container;
  private Ovulation_Panel topPanel;
  private PhotoPickHelper mImageSelectHelper;
  private OnImgSelectBtnClickListener mOnImgSelectClickListener;
  private AppConfig spfUtil;
  private BadgeView badge;
  private GridView brainheroall;
  private View btn_select_img;

  private ImageAdapter mImageAdapter;
  /**
   * Chosen images come first, then the two tool entries while isHasExtraImg is true; code that
   * inserts an image must put it before those two, as addOneImg does.
   */
  private List<String> mThumbIds = new ArrayList<String>();
  /**
   * True while the last two entries of mThumbIds are tool entries; getThumbIdsCount, getThumbIds
   * and the adapter rely on this flag alone, so it must change together with the list.
   */
  private boolean isHasExtraImg = false;
  protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
  /**
   * When false, the server permission is ignored: addImage and addImages proceed regardless, and
   * the constructor skips the initial limit query.
   */
  private boolean isPicLimit = true;
  /**
   * Read once at construction; needLoadLimit queries the server only when this is true.
   */
  private boolean isFirstGetLimit;

  private Ovulation_Panel.OnPanelListener mOnPanelListener;
  private OnPhotoOrCamaraClickListener mOnPhotoOrCamaraClickListener;

  public ImageSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Skipped in the layout editor, where the FragmentActivity cast and app singletons in initData
    // would fail.
    if (!isInEditMode()) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageSelectView);
      // Index 0 of the ImageSelectView styleable, defaulting to true, so a view is
      // permission-limited unless its layout sets it to false.
      isPicLimit = a.getBoolean(0, true);
      a.recycle();
      initData(context);
      initUI(context);
    }
  }

  /**
   * Built from code, the view keeps isPicLimit at its default of true.
   */
  public ImageSelectView(Context context) {
    super(context);

    if (!isInEditMode()) {
      initData(context);
      initUI(context);
    }
  }

  private void initData(Context context) {
    mContext = context;
    spfUtil = AppConfig.getInstance();
    isFirstGetLimit = spfUtil.isFirstGetLimit();
    // The context must be a FragmentActivity, because both this helper and showCommonDialog cast
    // it.
    mImageSelectHelper = new PhotoPickHelper((FragmentActivity) context);
    // handler is a field initializer, so it is already set when the constructor body runs; the
    // adapter posts delete requests to it.
    mImageAdapter = new ImageAdapter(mContext, mThumbIds, handler);
    imageLoader = ImageLoader.getLoader(context);
    if (isPicLimit) {
      needLoadLimit();
    }
  }

  private void initUI(Context context) {
    setOrientation(VERTICAL);
    LayoutInflater inflater = LayoutInflater.from(context);

    mView = inflater.inflate(R.layout.l_image_select, this);
    // Inflated without a parent so that f_head_container can hold it and setCustomView can replace
    // it.
    mHeaderView = inflater.inflate(R.layout.l_image_select_head, null);
    f_head_container = (FrameLayout) ViewUtil.findView(mView, R.id.f_head_container);
    f_head_container.addView(mHeaderView);
    initHead(context);

    topPanel = (Ovulation_Panel) ViewUtil.findView(mView, R.id.topPanel);
    topPanel.setOnPanelListener(this);
    brainheroall = (GridView) ViewUtil.findView(mView, R.id.brainheroall);
    brainheroall.setAdapter(mImageAdapter);
    brainheroall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean isHandle = false;
        // Tool entries take the last two positions; with 3 images the list has 5 entries, so
        // position 4 takes the first branch and position 3 the second, and taps on image positions
        // do nothing here. A listener that returns true suppresses the helper call.
        if (mThumbIds.size() - 1 == position && isHasExtraImg) {
          if (mOnPhotoOrCamaraClickListener != null) {
            isHandle = mOnPhotoOrCamaraClickListener.onCamaraClick();
          }
          if (!isHandle) {
            mImageSelectHelper.openCamera();
          }
        } else if (mThumbIds.size() - 2 == position && isHasExtraImg) {
          if (mOnPhotoOrCamaraClickListener != null) {
            isHandle = mOnPhotoOrCamaraClickListener.onPhotoClick();
          }

          if (!isHandle) {
            mImageSelectHelper.pickPhotosAlbum();
          }
        }
      }
    });
    // Puts the two tool entries into the still empty list, so a new view shows both.
    needAddToolImg();
  }

  private void initHead(Context context) {
    // Any header, default or custom, must contain btn_select_img; the check below throws when it
    // is missing, and each call builds a new badge bound to that button.
    btn_select_img = ViewUtil.findView(mHeaderView, R.id.btn_select_img, this);
    badge = new BadgeView(context, btn_select_img);
    badge.setScaleX(0.7f);
    badge.setScaleY(0.7f);
    badge.setTranslationX(DensityUtil.dipToPx(context, 5.0f));
    badge.setTranslationY(DensityUtil.dipToPx(context, -5.0f));
    badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

    if (btn_select_img == null) {
      throw new NullPointerException("自定义头部view中必须包含id为btn_select_img的控件");
    }
  }

  //初始化是加载图片上传的限制信息
  private void needLoadLimit() {
    if (isFirstGetLimit) { //第一次进入，无论如何都先向服务器获取信息
      loadLimitData();
    }
  }


  /**
   * 从服务器获取是否允许上传图片
   */
  private void loadLimitData() {
    // The response is decoded by ResponseParser before its JSON is read, and the result is cached
    // in AppConfig, where needDoLimit, addImage, addImages and reflashUI read it.
    new HttpTask(null).execute(mContext, new HttpCallback() {
      @Override
      public String requestHttp() {
        return HttpClient.getInstance(mContext).doGet(ApiUrls.POST_IMG_LIMIT, null);
      }

      @Override
      public void onSuccess(String json) {
        try {
          if (!TextUtils.isEmpty(json)) {
            JSONObject jsonMap = ResponseParser.toJsonObject(ResponseParser.decode(json));
            // getBoolean throws when the key is absent; the catch then drops the response, nothing
            // is stored, the first-time flag stays set, and the next construction asks again.
            boolean isPostImgEnabled = jsonMap.getBoolean("postimg");
            spfUtil.setPostImg(isPostImgEnabled);
            if (isFirstGetLimit) {
              spfUtil.setFirstGetLimit(false);
            }
            // A false value clears the whole selection, tool entries included, closes the panel
            // and shows the dialog with the server's grouptitle.
            if (!isPostImgEnabled) {
              mThumbIds.clear();
              isHasExtraImg = false;
              mImageAdapter.notifyDataSetChanged();
              setBadgeNum();
              topPanel.setOpen(false, false);
              String groupTitle = jsonMap.getString("grouptitle");
              showCommonDialog(groupTitle);
            }
          }
        } catch (Exception e) {
          // 发生错误，什么都不做
        }
      }

      @Override
      public boolean onError(int state, String message) {
        // Returns true and leaves the cached permission unchanged.
        return true;
      }
    });
  }

  //点击了按钮后，先判断服务权限，然后再出相应的操作
  private void needDoLimit() {
    //如果没有上传图片的权限，则重新向服务器获取
    if (!spfUtil.isPostImgEnabled()) {
      // When the cache says no, the tap only refreshes it; the panel stays closed, and a later tap
      // opens it once the cache reads true.
      loadLimitData();
    } else {
      topPanel.setOpen(true, false);
    }
  }

  private void showCommonDialog(String groupTitle) {
    CommonDialogFragment dialogFragment = new CommonDialogFragment();
    dialogFragment.setTitle("快去加油升级吧")
        .setMessage(groupTitle + "暂不可插入图片哦，快去加油升级吧")
        .setLeftButtonText("我知道了")
        .setLeftTextColorRes(R.color.common_title_color)
        .setRightButtonText("立即升级")
        .setOnDialogButtonClickListener(new CommonDialogFragment.onDialogButtonClickListener() {
          @Override
          public void onButtonClick(CommonDialogFragment dialogFragment, boolean isLeftButton) {
            if (!isLeftButton) {
              // Only the right-hand button leads anywhere; the left one triggers nothing here.
              PostNavigator.openUrl(mContext, UPGRADE_INSTRUCTIONS);
            }
          }
        });
    dialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "upgrade_dialogFragment");
  }

  /**
   * 刷新ui，显示+号图片添加
   */
  public void reflashUI() {
    // Re-syncs the grid with the cached permission, for example after updateLimitData: tool
    // entries return when allowed and there is room, otherwise everything is cleared and the panel
    // closed.
    if (spfUtil.isPostImgEnabled()) {
      //添加+号等图标
      needAddToolImg();
    } else {
      //清空图片，并在后面不出现+图标
      mThumbIds.clear();
      isHasExtraImg = false;
      mImageAdapter.notifyDataSetChanged();
      topPanel.setOpen(false, false);
    }
    setBadgeNum();
  }

  /**
   * Hides the header and both divider lines, but leaves the panel and grid as they are.
   */
  public void hiddenHeadView() {
    f_head_container.setVisibility(View.GONE);
    ViewUtil.findView(mView, R.id.v_line_above).setVisibility(View.GONE);
    ViewUtil.findView(mView, R.id.v_line_below).setVisibility(View.GONE);
  }

  public void setCustomView(View customView) {
    f_head_container.removeAllViews();
    f_head_container.addView(customView);
    mHeaderView = customView;
    initHead(mContext);
  }

  public OnImgSelectBtnClickListener getOnImgSelectClickListener() {
    return mOnImgSelectClickListener;
  }

  public void setOnImgSelectClickListener(OnImgSelectBtnClickListener onClickListener) {
    mOnImgSelectClickListener = onClickListener;
  }

  public void openPanel() {
    if (topPanel != null && !topPanel.isOpen()) {
      topPanel.setOpen(true, false);
    }
  }

  public void hidePanel() {
    if (topPanel != null && topPanel.isOpen()) {
      topPanel.setOpen(false, false);
    }
  }

  /**
   * Toggles the panel instead of only opening it, then gives it focus.
   */
  public void panelRequestFocus() {
    topPanel.setOpen(!topPanel.isOpen(), false);
    topPanel.requestFocus();
  }

  /**
   * Does not notify the adapter or update the badge; callers must do that, for example through
   * reflashUI.
   */
  public void clearThumbIds() {
    mThumbIds.clear();
    isHasExtraImg = false;
  }

  public boolean isHasExtraImg() {
    return isHasExtraImg;
  }

  /**
   * Changes only the flag, so the caller must keep the two trailing entries of mThumbIds
   * consistent with it.
   */
  public void setHasExtraImg(boolean isHasExtraImg) {
    this.isHasExtraImg = isHasExtraImg;
  }

  /**
   * With tool entries present, 5 entries give a count of 3.
   */
  public int getThumbIdsCount() {
    int size = mThumbIds.size();
    if (isHasExtraImg) {
      size -= 2;
    }
    return size;
  }

  /**
   * Removes the tool entries in place and clears the flag before returning the live list, so the
   * grid shows no tools until needAddToolImg runs again, for example from onPanelOpened.
   */
  public List<String> getThumbIds() {
    if (isHasExtraImg) {
      mThumbIds.remove(mThumbIds.size() - 1);
      mThumbIds.remove(mThumbIds.size() - 1);
      isHasExtraImg = false;
    }
    return mThumbIds;
  }

  /**
   * Inserts one image before any tool entries, then applies the cap in needRemoveImg.
   */
  public void addImage(String imgPath) {
    if (spfUtil.isPostImgEnabled() || !isPicLimit) {
      addOneImg(imgPath);
      needRemoveImg();
      setBadgeNum();
      mImageAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Replaces the whole selection and skips blank entries. Tool entries return only when at most 4
   * images remain, and no cap is applied on this path.
   */
  public void addImages(List<String> list) {
    if (list == null || list.size() == 0) {
      return;
    }

    if (spfUtil.isPostImgEnabled() || !isPicLimit) {
      mThumbIds.clear();
      isHasExtraImg = false;

      for (String url : list) {
        if (!TextUtils.isEmpty(url.trim())) {
          addOneImg(url);
        }
      }

      needAddToolImg();
      setBadgeNum();
      mImageAdapter.notifyDataSetChanged();
    }
  }

  public void addImages(String[] urls) {
    if (urls == null || urls.length == 0) {
      return;
    }

    if (spfUtil.isPostImgEnabled() || !isPicLimit) {
      mThumbIds.clear();
      isHasExtraImg = false;

      for (int i = 0; i < urls.length; i++) {
        if (!TextUtils.isEmpty(urls[i].trim())) {
          addOneImg(urls[i]);
        }
      }

      needAddToolImg();
      setBadgeNum();
      mImageAdapter.notifyDataSetChanged();
    }
  }

  /**
   * With tool entries present, the image goes just before them: [a, b, T1, T2] becomes [a, b, img,
   * T1, T2].
   */
  private void addOneImg(String imgPath) {
    if (isHasExtraImg) {
      mThumbIds.add(mThumbIds.size() - 2, imgPath);
    } else {
      mThumbIds.add(imgPath);
    }
  }

  public void updateLimitData() {
    loadLimitData();
  }

  public void needAddToolImg() {
    // Adds the pair only when none is present and at most 4 entries exist, so the list never
    // exceeds 6 entries on this path; the adapter parses each tool entry with Integer.parseInt.
    if (!isHasExtraImg && mThumbIds.size() <= 4) {
      // 两个工具图标的 drawable 资源 id
      mThumbIds.add("2130837685");
      mThumbIds.add("2130837684");
      isHasExtraImg = true;
      mImageAdapter.notifyDataSetChanged();
    }
  }

  private boolean needRemoveImg() {
    boolean isDel = false;

    // Caps the grid at 5 images. 5 images plus 2 tool entries make 7 entries, so the tools are
    // dropped; without tools, everything past index 4 is cut. Returns true once 5 images are
    // reached, even if nothing was removed, so batch loops can stop.
    if (mThumbIds.size() >= 7 && isHasExtraImg) {
      mThumbIds.remove(mThumbIds.size() - 1);
      mThumbIds.remove(mThumbIds.size() - 1);
      isHasExtraImg = false;
      isDel = true;
      mImageAdapter.notifyDataSetChanged();
    } else if (mThumbIds.size() >= 5 && !isHasExtraImg) {
      mThumbIds.subList(5, mThumbIds.size()).clear();
      isDel = true;
    }

    return isDel;
  }

  /**
   * Counts only real images and hides the badge at zero.
   */
  public void setBadgeNum() {
    int picCount = getThumbIdsCount();
    if (picCount > 0) {
      badge.setText(String.valueOf(picCount));
      badge.show();
    } else {
      badge.hide();
    }
  }

  // 获取到图片路径
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    if (Activity.RESULT_OK == resultCode) {
      String imagePath = "";
      switch (requestCode) {

        // Request code 3023: the helper turns the result into one path, and an empty path shows an
        // error toast and returns before the badge update.
        case 3023:
          imagePath = mImageSelectHelper.handleActivityResult(requestCode, resultCode, data);
          if (TextUtils.isEmpty(imagePath)) { //选中的照片为空时提示错误
            showToast(R.string.edit_image_err);
            return;
          }
          addOneImg(imagePath);
          needRemoveImg();
          mImageAdapter.notifyDataSetChanged();
          break;

        // Request code 3021: paths arrive in the extra_data list and are added one at a time, and
        // the loop stops as soon as needRemoveImg reports the cap, so any remaining paths are
        // dropped.
        case 3021:
          if (null == data) {
            break;
          }

          Bundle bundle = data.getExtras();
          ArrayList<String> imageUrls = bundle.getStringArrayList("extra_data");
          if (imageUrls == null || imageUrls.size() <= 0) {
            break;
          }
          for (String url : imageUrls) {
            addOneImg(url);
            if (needRemoveImg()) {
              break;
            }
          }
          mImageAdapter.notifyDataSetChanged();
          break;
      }
    } else if (resultCode == 100) {
      //返回了新的图片列表，以其替换当前列表
      mThumbIds.clear();
      isHasExtraImg = false;
      // Result code 100 expects data carrying an extra_data list, which replaces the selection;
      // tool entries return only when at most 4 entries came back.
      mThumbIds.addAll(data.getStringArrayListExtra("extra_data"));
      if (mThumbIds.size() <= 4) {
        needAddToolImg();
      }
      mImageAdapter.notifyDataSetChanged();
    }

    setBadgeNum();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // 选图按钮点击，切换面板开关
      case R.id.btn_select_img:
        // The external listener runs before the toggle and cannot cancel it.
        if (mOnImgSelectClickListener != null) {
          mOnImgSelectClickListener.onClick(v);
        }

        // Opening goes through needDoLimit so the permission is checked first; closing needs no
        // check.
        if (!topPanel.isOpen()) {
          needDoLimit();
        } else {
          topPanel.setOpen(false, false);
        }
        break;
    }
  }

  @Override
  public void onPanelClosed(Ovulation_Panel panel) {
    if (mOnPanelListener != null) {
      mOnPanelListener.onPanelClosed(panel);
    }
    // The button background follows the panel: the normal drawable when closed, the pressed one
    // when open.
    btn_select_img.setBackgroundResource(R.drawable.bbs_btn_post_image_normal);
  }

  @Override
  public void onPanelOpened(Ovulation_Panel panel) {
    // 由于可以在图片查看页面中删除图片，所以打开此面板应该要检查一下
    needAddToolImg();

    if (mOnPanelListener != null) {
      mOnPanelListener.onPanelClosed(panel);
    }
    btn_select_img.setBackgroundResource(R.drawable.bbs_btn_post_image_pressed);
    DeviceUtil.hideKeyboard(this, mContext);
  }

  public OnPhotoOrCamaraClickListener getOnPhotoOrCamaraClickListener() {
    return mOnPhotoOrCamaraClickListener;
  }

  public void setOnPhotoOrCamaraClickListener(
          OnPhotoOrCamaraClickListener onPhotoOrCamaraClickListener) {
    mOnPhotoOrCamaraClickListener = onPhotoOrCamaraClickListener;
  }

  /**
   * Takes delete requests from the adapter; message 10 carries the tapped position in arg1.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 10:
          int index = msg.arg1;
          // The bounds check ignores stale positions. If removal leaves 4 entries, tool entries
          // are added, so 5 images with no tools become 4 images plus the two tool entries.
          if (index < mThumbIds.size()) {
            mThumbIds.remove(index);
          }
          if (mThumbIds.size() == 4) {
            needAddToolImg();
          }
          mImageAdapter.notifyDataSetChanged();
          setBadgeNum();
          break;
      }

      super.handleMessage(msg);
    }
  };

  private void showToast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  private void showToast(int contentRes) {
    Toast.makeText(mContext, contentRes, Toast.LENGTH_SHORT).show();
  }

  /**
   * 缩略图适配
   */
  private class ImageAdapter extends AbsListAdapter<String> {

    private Handler handler;

    public ImageAdapter(Context context, List<String> listData, Handler handler) {
      super(context, listData);
      this.handler = handler;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder vh = null;

      // Rows are recycled through the ViewHolder tag, so each bind below resets the image, the
      // delete button's visibility and the listeners.
      if (convertView == null) {
        vh = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.community_sendpost_photo_new_item,
                parent, false);

        vh.thumbView = (RatioImageView) convertView
                .findViewById(R.id.community_sendpost_photo_item_1);
        vh.deleteButton = (ImageButton) convertView
                .findViewById(R.id.community_sendpost_photo_item_2);

        convertView.setTag(vh);
      } else {
        vh = (ViewHolder) convertView.getTag();
      }

      // 最后两个图标 如果工具图标存在
      if (position == listData.size() - 1 || position == listData.size() - 2) {
        // At the last two positions the flag decides what they are: with tools they are drawn from
        // the entry parsed as a drawable id, without tools they are ordinary images.
        if (isHasExtraImg) {
          // thumbView
          imageLoader
              .displayImage("drawable://" + Integer.parseInt(listData.get(position)), vh.thumbView);
          vh.deleteButton.setVisibility(View.GONE);
        } else {
          vh.thumbView.setImageResource(R.drawable.home_img_entrancedefault);
          // Entries containing http load through the app's ImageLoader; anything else is loaded as
          // a local file path by the universal image loader.
          if (listData.get(position).contains("http")) {
            ImageLoader.getInstance()
                .load(listData.get(position))
                .into(vh.thumbView);
          } else {
            imageLoader
                .displayImage("file://" + listData.get(position), vh.thumbView);
          }
          vh.deleteButton.setVisibility(View.VISIBLE);
          // deleteButton
          vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The delete goes through the handler with the position from bind time, not by
              // editing the list here.
              Message msg = handler.obtainMessage(10);
              msg.arg1 = position;
              msg.sendToTarget();
            }
          });
        }
      } else {
        vh.thumbView.setImageResource(R.drawable.home_img_entrancedefault);
        if (listData.get(position).contains("http")) {
          ImageLoader.getInstance()
              .load(listData.get(position))
              .into(vh.thumbView);
        } else {
          imageLoader
              .displayImage("file://" + listData.get(position), vh.thumbView);
        }
        vh.deleteButton.setVisibility(View.VISIBLE);
        // deleteButton
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Message msg = handler.obtainMessage(10);
            msg.arg1 = position;
            msg.sendToTarget();
          }
        });
      }

      vh.thumbView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Unlike the grid's item click, this path never asks OnPhotoOrCamaraClickListener and
          // shows a toast when the list holds more than MAX_IMGS entries, tool entries included.
          if (position == listData.size() - 1 && isHasExtraImg) {
            if (mThumbIds.size() > MAX_IMGS) {
              Toast.makeText(mContext, "只能发表" + MAX_IMGS + "张图片哦～", Toast.LENGTH_SHORT).show();
              return;
            }
            mImageSelectHelper.openCamera();
          } else if (position == listData.size() - 2 && isHasExtraImg) {
            if (mThumbIds.size() > MAX_IMGS) {
              Toast.makeText(mContext, "只能发表" + MAX_IMGS + "张图片哦～", Toast.LENGTH_SHORT).show();
              return;
            }
            com.orhanobut.logger.Logger.d("pickPhotosAlbum");
            mImageSelectHelper.pickPhotosAlbum();
          } else {
            // Tapping an image strips the tool entries before the viewer opens. The tapped
            // position stays valid because images sit before the tools, and onPanelOpened adds the
            // tools back.
            if (isHasExtraImg) {
              listData.remove(mThumbIds.size() - 1);
              listData.remove(mThumbIds.size() - 1);
              isHasExtraImg = false;
            }
            PostNavigator.openImageViewer((Activity) mContext, mThumbIds, listData.get(position), true);
          }
        }
      });

      return convertView;
    }

    public class ViewHolder {

      RatioImageView thumbView;
      ImageButton deleteButton;
    }
  }

  /**
   * Called from onClick on each tap of the header button, before the panel toggles.
   */
  public interface OnImgSelectBtnClickListener {

    public void onClick(View v);
  }

  /**
   * Each method returns true when it handled the tap; false lets the grid fall back to openCamera
   * or pickPhotosAlbum.
   */
  public interface OnPhotoOrCamaraClickListener {

    public boolean onCamaraClick();
    public boolean onPhotoClick();
  }
}
