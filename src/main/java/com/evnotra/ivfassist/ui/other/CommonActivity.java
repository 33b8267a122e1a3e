package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.ui.webview.WebViewFragment;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.mobile.auth.R;

/**
 * This Activity only provides a container for the Fragment given in the intent
 */

public class CommonActivity extends SimpleBaseActivity {
  /**
   * Set in onCreate to a new instance, an ErrorInfoFragment, or the fragment restored by the
   * fragment manager; stays null when instantiation fails and no "error" extra exists.
   */
  private Fragment contentFragment;

  /**
   * 创建Intent的方法
   * @param context 上下文
   * @param clas 跳转类
   * @param it 已有的Intent
   * @return 创建好的Intent
   */
  public static Intent createIntent(Context context, Class clas, Intent it) {
    // A supplied intent keeps its extras, but its target class and "clas" extra are overwritten.
    if (it == null) {
      it = new Intent();
    }
    it.setClass(context, CommonActivity.class);
    it.putExtra("clas", clas);
    if (!(context instanceof Activity)) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return it;
  }

  /**
   * 创建用WebViewFragment打开链接的Intent
   *
   * @param context 上下文
   * @param link    跳转链接
   * @return 创建后的Intent
   */
  public static Intent createWebIntent(Context context, String link) {
    // Same extras as startWebView with an empty title and no share images, except that hideShare
    // is not put; the intent is returned instead of started.
    Intent intent = new Intent();
    intent.setClass(context, CommonActivity.class);
    intent.putExtra("clas", WebViewFragment.class);
    intent.putExtra("url", link);
    intent.putExtra("customTitle", "");
    intent.putExtra("imgs", new String[0]);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void launch(Context context, Class clas) {
    launchWithIntent(context,clas,null);
  }

  public static void launchWithIntent(Context context, Class clas, Intent it) {
    context.startActivity(createIntent(context,clas,it));
  }

  /**
   * Needs a non-null intent and never adds the new-task flag, because the caller is always an
   * Activity.
   */
  public static void launchForResult(Activity activity, Class clas, Intent it, int code) {
    it.setClass(activity, CommonActivity.class);
    it.putExtra("clas", clas);
    activity.startActivityForResult(it, code);
  }

  /**
   * 打开帖子或回复对应的详情
   */
  public static void openPostOrReply(Context context, int threadId, int postId, boolean fromVLog) {
    // A nonzero post id opens that reply's detail within the thread; zero opens the thread itself.
    if (postId != 0) {
      PostReplyDetailFragment.startDetail(context, threadId, postId, 0, fromVLog);
    } else {
      PostDetailFragment.start(context, threadId);
    }
  }

  /**
   * Opens the link in the web view, whatever it points at.
   */
  public static void launchWebView(Context context, String url) {
    startWebView(context, url, "", null, false);
  }

  /**
   * Shorthand with no title, no share images and the share button shown.
   */
  public static void openLink(Context context, String uriStr) {
    openLinkOptions(context, uriStr, false);
  }

  /**
   * 不加hideShare参数的版本
   *
   * @param context 上下文
   * @param uriStr  跳转uri
   * @param title   h5标题
   */
  public static void openLinkTitled(Context context, String uriStr, String title, String[] shareImage) {
    openLinkFull(context, uriStr, title, shareImage, false);
  }

  /**
   * 判定uriStr是帖子链接还是普通网址,并根据分类执行相应操作
   *
   * @param context   上下文
   * @param uriStr    超链接
   * @param title     标题
   * @param shareImage 分享用的缩略图url
   * @param hideShare 是否隐藏分享按钮
   */
  public static void openLinkFull(Context context, String uriStr, String title,
      String[] shareImage, boolean hideShare) {
    // A null or empty link is ignored without any feedback.
    if(uriStr == null || uriStr.isEmpty()) return;

    // ids[0] is the thread id and ids[1] the post id. A positive thread id marks a forum link, the
    // app's own schemes open their screens as a page's links do, and anything else opens in the web view.
    int[] ids = Tools.parseBbsUrlIds(uriStr);
    int threadId = ids[0];
    if (threadId > 0) {
      openPostOrReply(context, threadId, ids[1], false);
    } else if (uriStr.startsWith("bzinner://") || uriStr.startsWith("bzivf://")) {
      // The context is cast to Activity, so app-scheme links must come from an Activity caller; a
      // new WebView is created just for the handler call.
      WebUrlHandler.handleUrl((Activity) context, new WebView(context), uriStr);
    } else {//如果为跳转到外部网页
      startWebView(context, uriStr, title, shareImage, hideShare);
    }
  }

  /**
   * 打开链接，可指定是否隐藏分享按钮
   */
  public static void openLinkOptions(Context context, String uriStr, boolean hideShare) {
    openLinkFull(context, uriStr, "", null, hideShare);
  }

  private static void startWebView(Context context, String uriStr, String title,
      String[] shareImage, boolean hideShare) {
    Intent intent = new Intent();
    intent.setClass(context, CommonActivity.class);
    intent.putExtra("clas", WebViewFragment.class);
    intent.putExtra("url", uriStr);
    intent.putExtra("customTitle", title);
    intent.putExtra("hideShare", hideShare);
    // A null share list becomes an empty array, so the fragment always receives an array under
    // "imgs".
    intent.putExtra("imgs", shareImage == null ? new String[0] : shareImage);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The hosted fragment sees the result before the base class handles it.
    contentFragment.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // The class travels as a Serializable extra, which works because Class implements
    // Serializable.
    Class clas = (Class) intent.getSerializableExtra("clas");
    contentFragment = null;
    try {
      // Reflection with the no-argument constructor; a missing "clas" extra, an unknown class or a
      // failing constructor all land in the catch.
      contentFragment = (Fragment) Class.forName(clas.getName()).newInstance();
    } catch (Exception exception) {
      // An "error" extra turns a failed instantiation into an ErrorInfoFragment; without it
      // nothing is added to the container.
      if(!TextUtils.isEmpty(intent.getStringExtra("error"))) {
        contentFragment = new ErrorInfoFragment();
      }
      exception.printStackTrace();
    }
    // After recreation the fragment manager has already put the old fragment back in the
    // container, so that one is kept and the fresh instance is dropped rather than added as a
    // duplicate.
    Fragment restored = savedInstanceState == null ? null
        : getSupportFragmentManager().findFragmentById(R.id.container);
    if (restored != null) {
      contentFragment = restored;
    } else if(null != contentFragment) {
      // Every extra, including "clas" and "url", becomes the fragment's arguments.
      contentFragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, contentFragment).commitAllowingStateLoss();
    }
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_common;
  }
}
