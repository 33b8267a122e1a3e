/*
 * Static helpers used across the app: tolerant parsing of numbers, versions, colours and forum
 * links; null-safe list checks and string joins; file output for error logs and saved pictures;
 * process, signature and timezone queries; dialog fragment display; and thin wrappers over
 * PrefsUtil, TServerImpl and the WeChat SDK. Most methods stand alone, but a few chain:
 * copyToClipboard schedules openWeixin, which goes through openUrl, and initRxErrorHandler
 * installs handleRxError as the RxJava error hook. The class has no fields; any state lives in
 * PrefsUtil and in files.
 */
package com.evnotra.ivfassist.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BitmapUtil;
import app.util.DateUtil;
import app.util.DensityUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.evnotra.ivfassist.entity.AdStatistics;
import com.evnotra.ivfassist.entity.ErrorLog;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import hirondelle.date4j.DateTime;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.Observable;
import com.orhanobut.logger.Logger;

/** 工具类, 用于保存一些和业务相关不紧密的小功能
 */
public abstract class Tools {

    /**
     * 从List<>集合中查找是否存在这样的字符串
     *
     * @param list         待比较的数据源
     * @param searchString 目标字符串
     * @return 在集合中的位置
     */
    public static int indexOfIgnoreCase(List<String> list, String searchString) {
        // A null searchString gives -1 at once, and null list entries never match because
        // equalsIgnoreCase(null) is false. The first match wins, e.g. ["A","b"] searched for "B"
        // gives 1.
        if (searchString != null) {
            final int size = list.size();
            for (int i = 0; i < size; i++) {
                String s = list.get(i);
                if (searchString.equalsIgnoreCase(s)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 从链接地址提取ID
     *
     * @param tmpUrl 待提取的链接地址
     * @return 对应ID
     */
    public static int[] parseBbsUrlIds(String tmpUrl) {
        int fid = 0;
        int tid = 0;
        // The ivf/bbs and thread checks run on the raw string before lowercasing, so they are
        // case-sensitive; the parsing below works on the trimmed, lowercased copy.
        if (isEvnotraUrl(tmpUrl) && (tmpUrl.contains("ivf/bbs") || tmpUrl.contains("thread"))) {
            String url = tmpUrl.trim().toLowerCase();
            String[] params = url.split("/");

            if (params.length > 0) {
                // Only the last path segment carries the ids.
                String zhidaoUrl = params[params.length - 1];
                String idStr;
                // A '#' takes precedence over the other forms, and the id is everything before it.
                if (zhidaoUrl.contains("#")) {
                    int jinAnchor = zhidaoUrl.indexOf("#");
                    idStr = zhidaoUrl.substring(0, jinAnchor);
                } else if (zhidaoUrl.contains("thread")) {
                    // Thread-style segments put the id second, e.g. "thread-12-1?pid=34" splits
                    // into thread, 12 and 1?pid=34, so idStr is "12".
                    String[] parts = zhidaoUrl.split("-");
                    idStr = parts.length >= 2 ? parts[1] : "";
                } else {
                    idStr = zhidaoUrl;
                }
                // fid falls back to 0 when idStr does not parse.
                fid = StringUtils.parseIntOrDefault(idStr, 0);

                // The query is read from the last segment only. In the example above the pair
                // pid=34 sets tid from "34", and pairs named otherwise or not splitting into
                // exactly two parts on '=' are ignored.
                if (zhidaoUrl.contains("?")) {
                    String tmpUrl2 = zhidaoUrl.split("\\?")[1];
                    String[] zhidao = tmpUrl2.split("&");
                    for (String zhidaoShu : zhidao) {
                        if (zhidaoShu.contains("=")) {
                            String[] pair = zhidaoShu.split("=");
                            if (pair.length == 2 && pair[0].equals("pid")) {
                                tid = StringUtils.parseIntOrDefault(pair[1], 0);
                            }
                        }
                    }
                }
            }
        }

        // Always two entries, fid then tid, each 0 when not found or when the URL fails the site
        // and path checks.
        return new int[]{fid, tid};
    }

    /**
     * 判断2个double是否相等 (0.0001作为允许值)
     */
    public static boolean isApproxEqual(double a, double b) {
        // Differences below 0.0001 count as equal, so 1.00005 and 1.0 are equal while 1.001 and
        // 1.0 are not.
        return Math.abs(a - b) < 0.0001;
    }

    /**
     * 判断2个double是否a<=b (0.0001作为允许值)
     */
    public static boolean isLessOrEqual(double a, double b) {
        // True when a is strictly smaller or within the same tolerance, so isLessOrEqual(1.00005,
        // 1.0) is true.
        return a < b || Math.abs(a - b) < 0.0001;
    }

    /**
     * 判断2个double是否a>=b (0.0001作为允许值)
     */
    public static boolean isGreaterOrEqual(double a, double b) {
        // Mirror of isLessOrEqual: isGreaterOrEqual(0.99995, 1.0) is true.
        return a > b || Math.abs(a - b) < 0.0001;
    }

    /**
     * The number in text, or defVal when text is no int.
     */
    public static int parseInt(String text, int defVal) {
        try {
            // Trims first, so " 42 " gives 42. A null text throws NullPointerException on trim,
            // and like NumberFormatException it is caught as a RuntimeException and yields defVal.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defVal;
        }
    }

    /**
     * 将版本字符串转换为整型, 解析不正确时返回defVal.
     *
     * @param defVal 错误时的返回值
     */
    public static int parseVersionToInt(String version, int defVal) {
        if (version != null && version.length() != 0) {
            // Builds the major digits followed by exactly two minor digits: "3.5" becomes "350",
            // "3.12" stays "312" and "3.123" is cut to "312".
            String[] ver = version.split("\\.");
            StringBuilder sb = new StringBuilder();
            sb.append(ver[0]);
            // Only a two-part version keeps its minor digits; "3" and three-part strings such as
            // "3.1.2" take the else branch and become major plus "00", giving 300.
            if (ver.length == 2) {
                String v1 = ver[1];
                if (v1.length() >= 2) {
                    sb.append(v1, 0, 2);
                } else {
                    sb.append(v1);
                    sb.append("0");
                }
            } else {
                sb.append("00");
            }

            // Non-digit parts make parseInt fail, e.g. "3.a" builds "3a0" and returns defVal.
            try {
                return Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return defVal;
            }
        } else {
            return defVal;
        }
    }

    /**
     * 打开一个url. 可以支持(http/https, download, 以及第三方app链接)
     *
     * @param context 上下文
     * @param url     指定的URL链接
     * @param failed  无法打开时的回调
     */
    public static void openUrl(Context context, String url, Runnable failed) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url)); // download url, or an url to start the third apps
            // NEW_TASK lets a non-Activity context, such as the application, start the viewer;
            // from such a context startActivity throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("test", "没找到能处理链接的activity, url: " + url);
            if (failed != null) {
                failed.run();
            }
            e.printStackTrace();
        }
    }

    /**
     * 判断URL是不是站内的URL
     */
    public static boolean isEvnotraUrl(String tmpUrl) {
        if (!TextUtils.isEmpty(tmpUrl)) {
            String[] bzdevUrl = tmpUrl.trim().toLowerCase().replace("https://", "").replace("http://", "").split("/");
            // A string of only slashes, such as "/", splits into an empty array, which this branch
            // turns into false.
            if (bzdevUrl.length > 0) {
                String first = bzdevUrl[0];
                return first.contains("devsite.example") || first.contains("forum.example") || first.contains("company.example");
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 安全从列表中拿出数据
     */
    public static <T> T getOrNull(List<T> list, int pos) {
        // A null list or any index outside 0..size-1 gives null instead of throwing; a stored null
        // element also comes back as null, indistinguishable from a miss.
        if (pos >= 0 && list != null && pos < list.size()) {
            return list.get(pos);
        }
        return null;
    }

    /**
     * 保存error日志到本地
     */
    public static void saveErrorLog(Context context, ErrorLog errorLog) {
        if (errorLog != null) {
            String json = new Gson().toJson(errorLog);
            BufferedWriter bw = null;
            // All records go into one file in the app cache directory, which the system may clear
            // along with other cache data.
            File file = new File(context.getCacheDir(), "Crazy_err.log");
            try {
                // FileWriter opened with append set to true, so the log grows across calls instead
                // of being replaced.
                bw = new BufferedWriter(new FileWriter(file, true));
                // The newline is written before each record, so every JSON object sits on its own
                // line and the file starts with an empty line.
                bw.newLine();
                bw.append(json);
                bw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file handle even when a write failed.
                if (bw != null){
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 保存图片到相册，并立刻刷新相册
     *
     * @param context 上下文
     * @param bitmap  待保存到相册的图片
     * @param name    保存的文件名称
     */
    public static String saveBitmapToPictures(Context context, Bitmap bitmap, String name) {
        File file;
        //首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The shared public Pictures directory is created if it does not exist yet.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        file = new File(appDir, name);
        // This result decides the return value; the media scan broadcast below is sent whether or
        // not the save worked.
        boolean saveState = BitmapUtil.saveBitmapToFile(bitmap, file);
        //最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        String filePath = "";
        // Returns the absolute path on success and an empty string on failure, never null.
        if (saveState) {
            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * 设置角标
     *
     * @param mCount 角标值
     */
    public static void updateBadgeAsync(final Context context, final int mCount) {
        // The badge update runs on an io thread and the call returns at once. subscribe() has no
        // error consumer, but setBadgeCount catches its own exceptions, so none reach the Rx error
        // hook.
        Completable.fromAction(() -> setBadgeCount(context, mCount))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName() {
        // API 28 and later expose the name directly; older versions reach
        // ActivityThread.currentProcessName through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            try {
                @SuppressLint("PrivateApi")
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method methodCurrentProcess = activityThread.getDeclaredMethod("currentProcessName");
                return (String) methodCurrentProcess.invoke(null);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 判断当前是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // An app's main process is named after its package by default, while other processes add a
        // suffix after a colon, so equality picks out the main one.
        return context.getApplicationInfo().packageName.equals(getProcessName());
    }

    /**
     * 记录广告统计数据.
     */
    public static void saveAdStatistics(AdStatistics data) {
        // Records without a positive date, space and type are dropped silently.
        if (data.getDate() > 0 && data.getSpace() > 0 && data.getType() > 0) {
            List<AdStatistics> list = new ArrayList<>();
            Gson gson = new Gson();
            // The stored JSON array is read, the new record appended and the whole list written
            // back, so the preference grows by one entry per call.
            if (!TextUtils.isEmpty(PrefsUtil.getAdStatisticsJson())) {
                List<AdStatistics> dbList = gson.fromJson(PrefsUtil.getAdStatisticsJson(),
                        new TypeToken<List<AdStatistics>>() {
                        }.getType());
                list.addAll(dbList);
            }

            list.add(data);
            PrefsUtil.setAdStatisticsJson(gson.toJson(list));
        }
    }

    /**
     * 设置保存角标
     *
     * @param count 需要显示的角标个数
     */
    private static void setBadgeCount(Context context, int count) {
        try {
            // Updates a badge content provider filtered by this package name; any exception,
            // including one for a provider that is not present, is ignored by the empty catch.
            Uri CONTENT_URI = Uri.parse("content://com.sec.badge/apps");
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("badgeCount", count);
            contentResolver.update(CONTENT_URI, contentValues, "package in ('" + context.getPackageName() + "')", null);
        } catch (Exception e) {
        }
    }

    /**
     * 打开小程序
     *
     * @param userName       小程序原始ID
     * @param path           拉起小程序页面的可带参路径，不填默认拉起小程序首页
     * @param miniprogramType 可选打开 正式版：0，测试版：1，体验版：2
     */
    public static void launchMiniProgram(Context context, String userName, String path, int miniprogramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // Fills a launch request from the arguments and hands it to the WeChat SDK through
        // sendReq.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;

        api.sendReq(req);
    }

    /**
     * Rx错误统一处理
     */
    public static void initRxErrorHandler() {
        // Errors RxJava cannot deliver to a subscriber go to this hook instead of the default
        // handling, which passes them to the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(Tools::handleRxError);
    }

    /**
     * 显示沉浸式状态栏, 状态栏使用深色图标.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN and LAYOUT_STABLE let content draw under the status bar with stable
        // insets; LIGHT_STATUS_BAR switches its icons to dark, which takes effect from API 23.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        // The window must draw system bar backgrounds for setStatusBarColor to apply; the bar is
        // then fully transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 显示DialogFragment, 保证没有重复
     * 注意: 显示commit, 因此使用下面的调用的时候, 必须是UI线程
     */
    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        showDialogWithManager(fragmentManager, dialogFragment, tag);
    }

    /**
     * The showDialog and showFragment overloads are aliases that all end in showDialogWithManager.
     */
    public static void showDialog(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        showDialogFragment(activity, dialogFragment, tag);
    }

    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        showDialogWithManager(fragmentManager, dialogFragment, tag);
    }

    public static void showFragment(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        showDialogFragment(activity, dialogFragment, tag);
    }

    public static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        showDialogWithManager(fragmentManager, dialogFragment, tag);
    }

    public static void showDialogWithManager(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment already present under the same tag is removed first, so repeated calls leave
        // only one dialog.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) { //防止多次显示dialog
            transaction.remove(prev);
        }

        // commit() runs later on the main thread and throws IllegalStateException once the
        // activity has saved its state; show() then queues its own add, which runs after this
        // removal.
        transaction.commit();
        dialogFragment.show(fragmentManager, tag);
    }

    /**
     * 将View绘制成Bitmap
     *
     * @param v 待转换成bitmap的View
     */
    public static Bitmap createBitmapFromView(View v) {
        // The view is laid out at the origin with DensityUtil's size and drawn onto a new
        // ARGB_8888 bitmap at 4 bytes per pixel, so 1080 by 600 takes about 2.6 MB.
        int w = DensityUtil.getViewWidth(v);
        int h = DensityUtil.getViewHeight(v);
        v.requestLayout();
        v.invalidate(0, 0, w, h);
        v.layout(0, 0, w, h);
        // Bitmap.createBitmap throws IllegalArgumentException when either size is 0 or negative.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    /**
     * 将DateTime中的日期以外的部分去除
     */
    @Nullable
    public static DateTime toDateOnly(@Nullable DateTime dt) {
        // Null passes through without reaching DateUtil.
        return dt != null ? DateUtil.truncateTime(dt) : null;
    }

    /**
     * 请求升级阶段, 请求时显示进度
     *
     * @param activity      进行升级阶段请求的上下文
     * @param requireStage  请求升级到的阶段类型
     * @return 请求结果, 当前阶段不低于指定阶段时返回null
     */
    public static Observable<UserInfo> requestStageUpgrade(Activity activity, final int requireStage) {
        Observable<UserInfo> observable = null;
        UserInfo userSimpleInfo = PrefsUtil.getUserInfo();
        // Only a stage above the cached one triggers a request; an equal or lower stage returns
        // null, so callers must check for null before subscribing.
        if (requireStage > userSimpleInfo.getStage()) {
            observable = TServerImpl.getSysUserInfoById(activity, requireStage).compose(new ProgressTransformer<>(activity));
        }
        return observable;
    }

    /**
     * 阶段升级请求. 如果当前阶段低于指定的阶段, 请求新的阶段. 否则直接获取原来的阶段
     *
     * @param ctx          上下文
     * @param requireStage 新阶段ID
     * @return 阶段升级请求
     */
    public static Observable<UserInfo> requestStageUpgradeOrCurrent(Context ctx, int requireStage) {
        final UserInfo userSimpleInfo = PrefsUtil.getUserInfo();
        // Never returns null: a higher stage is fetched and each emitted UserInfo is saved through
        // PrefsUtil.saveUserInfo, otherwise the cached info is emitted once.
        if (requireStage > userSimpleInfo.getStage()) {
            return TServerImpl.getSysUserInfoById(ctx, requireStage)
                    .doOnNext(PrefsUtil::saveUserInfo);
        } else {
            return Observable.just(userSimpleInfo);
        }
    }

    /**
     * 复制内容并打开微信
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // The copied text also serves as the clip label.
            cmb.setPrimaryClip(ClipData.newPlainText(content, content));
            ToastUtils.postShort("已复制官方微信号，即将进入微信");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                openWeixin(context);
            }, 2000);
        }
    }

    /**
     * 清除所有本地配置信息
     */
    public static void clearPrefs(Context context) {
        PrefsUtil.clearConfig();
    }

    /**
     * ListDivide
     *
     * @param context      上下文
     * @param dividerColor 分割线颜色
     * @param dividerSize  分割线粗细
     * @param orientation  分割线方向(天然仅支持横向和竖向分割线)
     * @return ItemDecoration
     */
    public static RecyclerView.ItemDecoration createDivider(Context context, @ColorInt int dividerColor, int dividerSize,
                                                            @RecyclerView.Orientation int orientation) {
        // Delegates with zero insets, so the line spans the full item width or height.
        return createDividerDecoration(context, dividerColor, dividerSize, 0, 0, orientation);
    }

    /**
     * GridViewDivide
     *
     * @param context      上下文
     * @param dividerColor 分割线颜色
     * @param dividerSize  分割线粗细
     * @param insetStart   起始间距
     * @param insetEnd     结束间距
     * @param orientation  分割线方向(天然仅支持横向和竖向分割线)
     * @return ItemDecoration
     */
    public static RecyclerView.ItemDecoration createDividerDecoration(Context context, @ColorInt int dividerColor, int dividerSize,
                                                                      int insetStart, int insetEnd,
                                                                      @RecyclerView.Orientation int orientation) {
        DividerItemDecoration divider = new DividerItemDecoration(context, orientation);
        // PaintDrawable fills with the given colour. Both intrinsic sizes are set because
        // DividerItemDecoration reads the height for vertical lists and the width for horizontal
        // ones.
        ShapeDrawable dividerDrawable = new PaintDrawable(dividerColor);
        dividerDrawable.setIntrinsicHeight(dividerSize);
        dividerDrawable.setIntrinsicWidth(dividerSize);

        InsetDrawable insetDivider;
        if (orientation == RecyclerView.HORIZONTAL) {
            insetDivider = new InsetDrawable(dividerDrawable, 0, insetStart, 0, insetEnd);
        } else {
            insetDivider = new InsetDrawable(dividerDrawable, insetStart, 0, insetEnd, 0);
        }
        divider.setDrawable(insetDivider);
        return divider;
    }

    /**
     * 获取服务器环境
     */
    public static String getServerEnv() {
        String env = "";
        // Maps ApiConfig's environment code: 1 gives office, 2 online, 3 product; any other value
        // gives an empty string.
        int envType = ApiConfig.getEnvType();
        switch (envType) {
            case 1:
                env = "office";
                break;
            case 2:
                env = "online";
                break;
            case 3:
                env = "product";
                break;
        }
        return env;
    }

    /**
     * The delimiter goes only between items: [a, b, c] with "," gives "a,b,c", a single item gives
     * just that item, and an empty iterable gives "". A null from jointor is appended as the text
     * "null".
     */
    public static <T> String join(CharSequence delimiter, Iterable<T> tokens, Jointor<T> jointor) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<T> it = tokens.iterator();
        if (it.hasNext()) {
            sb.append(jointor.getJoinStr(it.next()));
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(jointor.getJoinStr(it.next()));
            }
        }
        return sb.toString();
    }

    /**
     * 判断一个List是否是非空的List, 该方法不会返回空指针, 该方法不会判断null中的ITEM是否为null
     *
     * @param list 待判断的List
     */
    public static boolean isNotEmptyList(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Same check as isNotEmptyList for any Collection, such as a Set.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * Styles a button placed in a screen's title bar like the toolbar's own right-hand text: dark
     * 14sp text on no background.
     */
    public static void applyTitleButtonStyle(Context context, TextView button) {
        // Resource id 0 removes any background; the colour has a full FF alpha.
        button.setBackgroundResource(0);
        button.setTextColor(0xFF333333);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * 格式化浮点数后再转换回float, 转换失败时返回0
     */
    public static float dpToPx(float dp) {
        // Round-trips the value through StringUtils.formatFloat and parseFloatOrDefault, so the
        // result is the formatted value as a float, or 0 when it cannot be parsed back.
        String formatedNumber = StringUtils.formatFloat(dp);
        return StringUtils.parseFloatOrDefault(formatedNumber, 0);
    }

    /**
     * 将以','分割的路径字符串转化成LocalMedia列表
     */
    public static ArrayList<LocalMedia> splitToLocalMedia(String env) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (TextUtils.isEmpty(env)) {
            return list;
        }

        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two items, while the
        // empty middle piece in "a,,b" becomes an item with an empty path.
        String[] imgArr = env.split(",");
        for (String anImgArr : imgArr) {
            LocalMedia media = new LocalMedia();
            media.setPath(anImgArr);
            list.add(media);
        }
        return list;
    }

    /**
     * 计算从指定日期到今天的天数(含当天)
     */
    public static int getDaysSince(int timestamp) {
        // The day offset becomes a date that is moved back 279 days; the count runs from that date
        // to today plus one, so a shifted date equal to today gives 1 and one ten days ago gives
        // 11.
        final DateTime dateTime = DateUtil.fromDayOffset(timestamp);
        int dpo = dateTime.minusDays(279).numDaysFrom(DateUtil.today()) + 1;
        // A negative count, from a shifted date two or more days after today, becomes 1; a result
        // of 0 is returned unchanged.
        if (dpo < 0) {
            dpo = 1;
        }
        return dpo;
    }

    /**
     * 将一个LocalMedia的列表转化成以','分割的字符串
     */
    public static String joinMediaPaths(List<LocalMedia> list) {
        // Inverse of splitToLocalMedia: paths joined with ',' in list order.
        return join(",", list, LocalMedia::getPath);
    }

    /**
     * 计算从指定日期到今天的周数
     * @param timestamp 起始日
     * @return 周数
     */
    public static int getWeekIndex(int timestamp) {
        int dpo = getDaysSince(timestamp);
        // Integer division of the day count: days 1 to 6 give week 0, 7 to 13 give week 1.
        return dpo / 7;
    }

    /**
     * 转换字符串到颜色值，转化失败时会返回默认颜色值0xff0000
     * 例如将"a3e65b"字符串转换为颜色值
     *
     * @param colorString 色值字符串，可以不用在前面添加"#"
     */
    public static int parseColorOrDefault(String colorString) {
        String regex = "^#([0-9a-fA-F]{6})$";
        // A missing '#' is added first, so "a3e65b" and "#a3e65b" both parse; a null string throws
        // on startsWith.
        if (!colorString.startsWith("#")) {
            colorString = "#" + colorString;
        }
        // Only exactly six hex digits pass; "#abc", an eight-digit value with alpha, or any other
        // form returns 0xff0000 without calling Color.parseColor.
        if (Pattern.matches(regex, colorString)) {
            return Color.parseColor(colorString);
        } else {
            return 0xff0000;
        }
    }

    /**
     * 获取应用签名信息
     */
    public static String getSignatureSha1(Context context) {
        try {
            byte[] sign;

            // Above API 27 the certificate comes from signingInfo, on older versions from the
            // signatures array; both take only the first signer.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                sign = packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray();
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                android.content.pm.Signature[] signatures = packageInfo.signatures;
                sign = signatures[0].toByteArray();
            }

            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(sign);
            // Each digest byte becomes two uppercase hex digits and a colon, so 0x0a gives "0A:",
            // and the 20-byte SHA-1 yields 60 characters ending in a colon.
            StringBuilder hexString = new StringBuilder();
            //字节到字符的转换
            for (byte aPublicKey : publicKey) {
                String appendString = Integer.toHexString(0xFF & aPublicKey).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            return hexString.toString();

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // A missing package or digest algorithm returns null instead of a string.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据周期状态类型获取文字描述
     *
     * @param type         周期状态类型
     * @param defaultValue 默认文字描述
     * @return 文字描述
     */
    public static String getTypeName(final int type, String defaultValue) {
        // Types 0 to 3 use the same index in CYCLE_STAGE_NAMES, but 4, 5 and 6 map to indexes 5, 6
        // and 4; any other type gives defaultValue.
        switch (type) {
            case 0:
                return Constant.CYCLE_STAGE_NAMES[0];
            case 1:
                return Constant.CYCLE_STAGE_NAMES[1];
            case 2:
                return Constant.CYCLE_STAGE_NAMES[2];
            case 3:
                return Constant.CYCLE_STAGE_NAMES[3];
            case 4:
                return Constant.CYCLE_STAGE_NAMES[5];
            case 5:
                return Constant.CYCLE_STAGE_NAMES[6];
            case 6:
                return Constant.CYCLE_STAGE_NAMES[4];
            default:
                return defaultValue;
        }
    }


    /**
     * 获取当前时区相对于0时区的偏移小时数
     *
     * @return 当前时区相对于0时区的差异小时数
     */
    public static int getTimezoneOffsetHours() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is the raw offset in milliseconds without daylight saving; dividing by
        // 3,600,000 truncates toward zero, so UTC+5:30 (19,800,000 ms) gives 5 and UTC-3:30 gives
        // -3.
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        return (zoneOffset / 60 / 60 / 1000);
    }

    /**
     * 判断某个Activity界面是否已关闭.
     *
     * @param context Activity上下文
     * @return true if Activity is Destroyed, otherwise false.
     */
    public static boolean isActivityGone(Activity context) {
        // Null counts as gone; isFinishing covers an activity that has begun closing and
        // isDestroyed one whose destruction is complete.
        return context == null || context.isFinishing() || context.isDestroyed();
    }

    public static boolean isWeixinInstalled(Context ctx) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        if (msgApi.isWXAppInstalled()) { //判断是否安装微信
            return true;
        }
        return false;
    }

    /**
     * 打开微信
     */
    private static void openWeixin(Context context) {
        openUrl(context, "weixin://", Tools::showWeixinNotInstalledTip);
    }

    private static void showWeixinNotInstalledTip() {
        ToastUtils.postShort("没有安装微信");
    }

    private static void handleRxError(Throwable e) {
        e.printStackTrace();

        // UndeliverableException wraps an error raised after its stream had already ended or been
        // disposed; it is logged with its cause and dropped so it does not reach the crash path
        // below.
        if (e instanceof UndeliverableException) {
            Throwable realException = e.getCause();
            Logger.d("UndeliverableException, real exception is " + (realException != null ? realException.getMessage() : "null"));
            return;
        }

        // Every other error goes to the current thread's uncaught handler, which falls back to the
        // thread group when none is set; with Android's default handler this ends the process.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
        }
    }

    /**
     * Turns one item into the text that join places between delimiters.
     */
    public interface Jointor<T> {
        @NonNull
        String getJoinStr(@NonNull T item);
    }
}
