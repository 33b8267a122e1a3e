/*
 * Shows MyPost items as a feed of post cards, with placeholder entries drawn from a separate empty
 * layout. getView branches on isEmptyPost. Placeholders are inflated anew on each call, while
 * other posts go through getPostView, which reuses rows through vHolder. getPostView fills in the
 * title badges, picture, body text and view count, and a tap on a card opens the post detail by
 * its tid.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MyPost;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.util.ForumUtil;
import com.evnotra.lib.utilandview.utils.BitmapUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.view.RatioImageView;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.List;

class UserInfoAdapter extends AbsListAdapter<MyPost> {

  UserInfoAdapter(Context context, List<MyPost> listData) {
    super(context, listData);
  }

  @Override
  public int getViewTypeCount() {
    // Type 0 is a post card and type 1 is a placeholder, matching getItemViewType.
    return 2;
  }

  /**
   * The placeholder has a view type of its own, so the ListView never hands it to a post row as
   * convertView.
   */
  @Override
  public int getItemViewType(int position) {
    return listData.get(position).isEmptyPost() ? 1 : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MyPost post = listData.get(position);
    if (post.isEmptyPost()) {
      // convertView is not used here, so a placeholder row is inflated on every call.
      return layoutInflater.inflate(R.layout.userinfo_empty, parent, false);
    }

    return getPostView(position, convertView, parent);
  }

  private View getPostView(int position, View convertView, ViewGroup parent) {
    final MyPost post = listData.get(position);

    vHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.l_usercenter_post_item, parent,
          false);
      holder = new vHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (vHolder) convertView.getTag();
    }

    setTitle(holder.postTitle, post);
    // A hidden post shows only its badged title and its view count.
    if (post.isHiddenPost()) {
      holder.rivPic.setVisibility(View.GONE);
      holder.postSubTitle.setVisibility(View.GONE);
    } else {
      setImageView(holder.rivPic, post.img);
      //是否显示帖子正文内容
      holder.postSubTitle.setText(post.message);
      holder.postSubTitle.setVisibility(!TextUtils.isEmpty(post.message) ? View.VISIBLE : View.GONE);
    }

    //帖子浏览量
    holder.tvViewCount.setText(SpanUtils.formatCount(post.views));

    // A new listener is attached on each bind, so a recycled row opens the post it currently shows
    // and not an earlier one.
    convertView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ForumUtil.openPostDetail(context, post.tid);
      }
    });

    return convertView;
  }

  private void setImageView(final ImageView imageView, String imgUrl) {
    // With no URL the picture is hidden. Its size was already fixed by the vHolder constructor.
    if (TextUtils.isEmpty(imgUrl)) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().load(imgUrl)
          .placeholder(R.drawable.home_img_entrancedefault)
          .error(R.drawable.home_img_entrancedefault)
          .process(new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
              // Resizes the bitmap to the view's current size. It returns null when no bitmap
              // arrived or when the view has not been laid out yet and its width or height is
              // still 0.
              return bitmap == null || imageView.getWidth() <= 0 || imageView.getHeight() <= 0
                  ? null : BitmapUtil.resize(bitmap, imageView.getWidth(), imageView.getHeight(), true);
            }
          })
          .into(imageView);
    }
  }

  /**
   * 设置标题，判断是否加精、是否正在审核、是否隐藏等
   */
  private void setTitle(TextView view, MyPost post) {
    if (TextUtils.isEmpty(post.subject)) {
      view.setVisibility(View.GONE);
    } else {
      view.setVisibility(View.VISIBLE);
      CharSequence title = post.subject;

      // Badges come first, in the fixed order digest, under review, hidden. Each is an image span
      // over a single space, and the subject follows.
      SpannableStringBuilder spannable = new SpannableStringBuilder();
      if (post.isDigest()) {
        spannable.append(
            SpanUtils.createImageSpan(" ", ContextCompat.getDrawable(context, R.drawable.home_icon_feed_essence),
                true));
      }
      if (post.isInCheckingStatus()) {
        spannable.append(
            SpanUtils.createImageSpan(" ", ContextCompat.getDrawable(context, R.drawable.psn_img_notreviewed),
                true));
      }
      if (post.isHiddenPost()) {
        spannable.append(
            SpanUtils.createImageSpan(" ", ContextCompat.getDrawable(context, R.drawable.psn_icon_posthided),
                true));
      }
      spannable.append(title);
      view.setText(spannable);
    }
  }

  static class vHolder {

    @BindView(R.id.post_title)
    TextView postTitle;
    @BindView(R.id.riv_pic)
    RatioImageView rivPic;
    @BindView(R.id.post_sub_title)
    TextView postSubTitle;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;

    vHolder(View view) {
      ButterKnife.bind(this, view);

      resizePic(view.getContext());
    }

    /**
     * Static, so the size is shared by all holders: it is computed when the first holder is built
     * and reused after that.
     */
    private static int picWidth = 0;
    private static int picHeight = 0;

    private void resizePic(Context context) {
      if (picWidth == 0) {
        // Example: on a screen 1080 px wide where dip2px(24) returns 72, the width is 1008 px and
        // the height is 1008 * 300 / 720 = 420 px.
        picWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(24);
        //宽高比为 720:300
        picHeight = picWidth * 300 / 720;
      }
      ViewGroup.LayoutParams layoutParam = rivPic.getLayoutParams();
      layoutParam.width = picWidth;
      layoutParam.height = picHeight;
      rivPic.setLayoutParams(layoutParam);
    }
  }

}
