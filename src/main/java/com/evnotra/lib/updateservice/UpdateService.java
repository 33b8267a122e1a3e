/*
 * Downloads an APK from a URL passed in a start intent and opens the system installer for it,
 * showing progress in a custom notification. A caller uses startDownload, which passes the URL and
 * a small icon id as extras. onHandleIntent then runs on the IntentService worker thread, checks
 * storage and the URL, posts the notification and downloads synchronously. The download code never
 * touches the UI itself: it sends what 0 (percent), 1 (finished) or 2 (optional error text) to a
 * handler on the main thread, which updates or cancels notification 9527, launches the installer
 * and shows toasts.
 */
package com.evnotra.lib.updateservice;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.evnotra.ivfassist.R;

/**
 * 下载并安装apk的IntentService
 */
public class UpdateService extends IntentService {
    /** 下载完成的消息类型 */
    private final int state = 1;
    /** 下载的apk文件 */
    private File apkFile;

    /**
     * Both are set in onHandleIntent only after the storage and URL checks pass, so they are still
     * null when an early error reaches the handler.
     */
    private NotificationManager nm;
    private Notification notification;

    public UpdateService() {
        super("UpdateService");
    }

    /** 上一次更新的进度，每进行步1%更新一次 */
    private int lastPercent = 0;
    /** 已经下载的字节数 */
    private long downloadedBytes = 0;

    /**
     * Created with the no-argument constructor while the service is constructed on the main
     * thread, so messages sent from the worker thread are handled on the main looper, where
     * notifications and toasts are updated.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //更新进度
                    // The boxed Integer comes from obtainMessage(0, lastPercent) in download.
                    int percent = (Integer) msg.obj;
                    notification.contentView.setTextViewText(R.id.tvProgress, percent + "%");
                    notification.contentView.setProgressBar(R.id.pbProgress, 100, percent, false);
                    nm.notify(9527, notification);
                    break;
                case 1: //更新完毕
                    notification.contentView.setTextViewText(R.id.tvProgress, getString(R.string.download_complete_tip_to_install));
                    notification.contentView.setProgressBar(R.id.pbProgress, 100, 100, false);
                    // Id 9527 is the same one used for every notify call, so this removes the
                    // progress notification before the installer is started.
                    nm.cancel(9527);
                    installApk();
                    Toast.makeText(UpdateService.this, R.string.download_complete, Toast.LENGTH_SHORT).show();
                    break;
                case 2: //下载出错
                    String msgStr = (String) msg.obj;
                    // The obj is null when download sent sendEmptyMessage(2) for a URL or IO
                    // failure, so the generic network text is used instead.
                    if(TextUtils.isEmpty(msgStr)) {
                        msgStr = getString(R.string.error_bad_network);
                    }
                    msgStr += "," + getString(R.string.download_faild);

                    // 下载开始前出错时通知尚未创建
                    if (notification != null) {
                        notification.contentView.setTextViewText(R.id.tvProgress, getString(R.string.download_faild));
                        // Lets the failure notification be cleared when the user taps it, since it
                        // was built as ongoing.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        nm.notify(9527, notification);
                    }

                    Toast.makeText(UpdateService.this, msgStr, Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载指定的文件
     * @param urlstr 要下载的文件url
     */
    private void download(String urlstr) {
        HttpURLConnection httpclient = null;
        FileOutputStream os = null;
        InputStream is = null;

        try {
            //不存在创建
            apkFile = new File(getExternalFilesDir("temp"), "update.apk");
            if(!apkFile.exists()) {
                apkFile.createNewFile();
            }
            if(!apkFile.exists()) {
                throw new Exception(getString(R.string.error_create_faild));
            }

            URL url = new URL(urlstr);
            httpclient = (HttpURLConnection) url.openConnection();
            httpclient.setRequestProperty("User-Agent", "PacificHttpClient");
            httpclient.setConnectTimeout(10 * 1000);//设置连接超时时间
            httpclient.setReadTimeout(20 * 1000);//设置从主机读取数据超时（单位：毫秒）
            // The value is -1 when the server sends no length, and then the loop below sends no
            // progress messages at all.
            int updateTotalSize = httpclient.getContentLength();
            Log.d("UpdateService", "updateTotalSize:"+updateTotalSize);

            //在写文件前判断是否存在404错误
            if(httpclient.getResponseCode() == 404) {
                // Only 404 is checked here. Other error codes make getInputStream throw
                // IOException, which reaches the handler as an error with no text.
                throw new Exception(getString(R.string.error_http_404));
            }

            is = httpclient.getInputStream();

            // With append false, any earlier update.apk is truncated, so stale bytes from a
            // previous run are not kept.
            os = new FileOutputStream(apkFile, false);
            //下面对获取到的输入流进行读取
            byte[] buffer = new byte[1024*4];
            int readBytes = 0;
            downloadedBytes = 0;
            lastPercent = 0;
            while ((readBytes = is.read(buffer)) > 0) {
                os.write(buffer, 0, readBytes);

                //progress notify
                downloadedBytes += readBytes;
                // The percent advances by at most one step per read. For example, with a total of
                // 1,000,000 bytes, the first 4096-byte read moves 0 to 1. At 30,000 bytes the
                // computed value is 3, and 3 - 1 = 2 > 1 moves it to 2. The long multiply keeps
                // downloadedBytes * 100 from overflowing int.
                if (updateTotalSize > 0 && (lastPercent == 0 || ((int) (downloadedBytes * 100L / updateTotalSize) - lastPercent) > 1)) {
                    lastPercent += 1;
                    //下载进度通知
                    Message message = this.handler.obtainMessage(0, lastPercent);
                    this.handler.sendMessage(message);
                }
            }

            // Reached only after the stream ends without an exception, so the handler installs a
            // file that was fully written.
            this.handler.sendEmptyMessage(state);
        } catch (MalformedURLException e) {
            // MalformedURLException is also an IOException, so either catch sends an error with no
            // text and the handler uses the network fallback message.
            this.handler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (IOException e) {
            this.handler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch(Exception e) {
            // This covers the exceptions thrown above with a localized message, so their text
            // reaches the toast.
            String errMsg = e.getMessage();
            Message message = this.handler.obtainMessage(2, errMsg);
            this.handler.sendMessage(message);
            e.printStackTrace();
        } finally {
            // Runs on success and on failure. Each close is wrapped separately so that one failure
            // does not stop the other resource from closing.
            if(httpclient != null) httpclient.disconnect();
            if(is != null) try { is.close(); } catch (IOException e) { e.printStackTrace(); }
            if(os != null) try { os.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * 安装程序的Intent
     */
    private Intent buildInstallIntent() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri installUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 临时授权
            installUri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".update.fileprovider", apkFile);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // On older versions the installer reads the file directly through its path.
            installUri = Uri.fromFile(apkFile);
        }
        installIntent.setDataAndType(installUri, "application/vnd.android.package-archive");
        return installIntent;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createUpdateChannel() {
        // This id must match the one passed to NotificationCompat.Builder in buildNotification, or
        // the notification has no channel on Android O and later.
        String channelId = "my_channel_01";
        String channelName = "Channel name";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        mChannel.setDescription("Channel description");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * 创建自定义的更新提示View
     */
    private Notification createNotification(int iconResId) {
        // Channels exist only from Android O, and the notification must be posted to one there.
        // Creating an already existing id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createUpdateChannel();
        }
        return buildNotification(iconResId);
    }

    /**
     * @param iconResId 要显示的app icon
     */
    private Notification buildNotification(int iconResId) {
        // On versions before O the channel id is ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_01");

        builder.setSmallIcon(iconResId);

        // The app's own launcher icon is reused both as the large icon and inside the custom
        // layout.
        Bitmap iconBitmap = drawableToBitmap(getPackageManager().getApplicationIcon(getApplicationInfo()));
        builder.setLargeIcon(iconBitmap);
        builder.setTicker(getPackageManager().getApplicationLabel(getApplicationInfo()));

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notifi_layout);
        contentView.setTextViewText(R.id.tvAppName, getPackageManager().getApplicationLabel(getApplicationInfo()));
        contentView.setImageViewBitmap(R.id.tvIcon, iconBitmap);
        builder.setCustomContentView(contentView);

        // Ongoing keeps the progress notification from being swiped away while downloading.
        builder.setOngoing(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tapping the notification brings the app's launcher activity to the front instead of
        // starting a fresh instance inside another task.
        intent.setComponent(getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName)
                .getComponent());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth/Height return -1 for drawables with no fixed size. Clamping to 1 keeps
        // createBitmap from receiving an invalid size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** 安装app */
    private void installApk() {
        // The caller is a Service, so buildInstallIntent adds FLAG_ACTIVITY_NEW_TASK for this
        // start to be allowed.
        startActivity(buildInstallIntent());
    }

    /**
     * 开始下载
     *
     * @param context      上下文
     * @param resouceId    通知栏小图标
     * @param downloadUrl  apk下载地址
     */
    public static void startDownload(Context context, int resouceId, String downloadUrl) {
        // The extra keys must match the ones read in onHandleIntent. Repeated calls are queued and
        // run one after another on the worker thread.
        Intent updateIntent = new Intent(context, UpdateService.class);
        updateIntent.putExtra("downloadUrl", downloadUrl);
        updateIntent.putExtra("APP_SMALL_ICON", resouceId);
        context.startService(updateIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can be null when the system restarts the service without redelivering it.
        if(intent == null) {
            return;
        }

        // The APK is written under external storage, so nothing is downloaded when it is not
        // mounted, and only a toast is shown.
        String sdcardState = Environment.getExternalStorageState();
        if(!Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            Message message = this.handler.obtainMessage(2, getString(R.string.error_sdcard_not_available));
            this.handler.sendMessage(message);
            return;
        }

        String downloadUrl = intent.getStringExtra("downloadUrl");
        if(TextUtils.isEmpty(downloadUrl)) {
            Message message = this.handler.obtainMessage(2, getString(R.string.error_url_empty));
            this.handler.sendMessage(message);
            return;
        }

        //在通知栏显示进度条
        this.notification = createNotification(intent.getIntExtra("APP_SMALL_ICON", 0));
        // The notification is posted before download starts, so the handler's progress updates
        // modify an existing notification with the same id.
        this.nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        this.nm.notify(9527, this.notification);

        //开始下载
        this.download(downloadUrl);
    }
}
