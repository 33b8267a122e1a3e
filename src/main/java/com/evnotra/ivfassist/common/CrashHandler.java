/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it shows a short toast,
 * writes a report of the app version, the Build fields and the stack traces to a timestamped file,
 * trims old reports and then kills the process. init must run first, because it stores the Context
 * that every later step uses and keeps the previous default handler. uncaughtException calls
 * handleException, which runs collectDeviceInfo, saveCrashInfo (through buildCrashReport and
 * stackTraceToString) and cleanOldCrashFiles in that order, then waits three seconds before
 * exitApp. The shared singleton keeps deviceInfo between calls, so its entries are overwritten
 * rather than cleared.
 */
package com.evnotra.ivfassist.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.PrefsUtil;

import app.util.BitmapUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,
 * 并记录错误报告. U: 需要用到的时候,把该类初始化，最好在Application里面 设置该CrashHandler为程序的默认处理器
 */

class CrashHandler implements UncaughtExceptionHandler {
	/** 自定义系统默认的UncaughtException处理器 */
	private UncaughtExceptionHandler defaultHandler;

	/**
	 * This is the application context stored by init, and it stays null until init runs.
	 */
	private Context context;

	/** 用来存储设备信息 */
	private final Map<String, String> deviceInfo = new HashMap<>();

	/** 用于格式化日期,作为日志文件名的一部分 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

	/** 单例对象 */
	private final static CrashHandler instance = new CrashHandler();

	private CrashHandler() {
	}

	/**
	 * Puts versionName and versionCode into deviceInfo, then adds one entry per field declared on
	 * Build, read by reflection. A missing package only skips the two version entries.
	 */
	private void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			// 获取packagemanager的实例
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (pi != null) {
				// A null versionName is stored as the text "null", so no map value is null.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get("").toString());
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps only the five newest crash report files in the external "Crash" directory, and does
	 * nothing when external storage is not mounted. For example, with eight reports the three that
	 * sort first are deleted.
	 */
	private void cleanOldCrashFiles() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		File dir = context.getExternalFilesDir("Crash");

		File[] crashes = dir.listFiles((dir1, filename) -> isCrashFile(dir1, filename));
		if (crashes.length > 5) {
			Arrays.sort(crashes, (file1, file2) -> compareByTimestamp(file1, file2));

			// After the ascending sort the oldest files come first, so deleting the first length-5
			// entries leaves the newest five.
			for (int i = 0, len = crashes.length - 5; i < len; i++) {
				crashes[i].delete();
			}
		}
	}

	/**
	 * Finishes every tracked activity before killing the process.
	 */
	private void exitApp() {
		ActivityStack.getInstance().finishAll();
		// 结束进程
		Process.killProcess(Process.myPid());
		System.exit(1);
	}

	/**
	 * Writes one CRLF-terminated key=value line per deviceInfo entry in HashMap order, followed by
	 * the stack trace text.
	 */
	private StringBuilder buildCrashReport(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append("\r\n");
		}
		sb.append(stackTraceToString(ex));
		return sb;
	}

	/**
	 * Prints the throwable's trace, then prints each cause's trace in turn by following getCause
	 * until it is null. The combined text is also stored through PrefsUtil.setError before it is
	 * returned.
	 */
	private String stackTraceToString(Throwable ex) {
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = info.toString();
		PrefsUtil.setError(result);
		return result;
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 自定义错误处理,收集错误信息 保存错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		// Only a null throwable gives false, and that sends uncaughtException to the previous
		// handler.
		if (ex == null) {
			return false;
		}
		// 使用Toast提示程序异常
		new Thread() {
			@Override
			public void run() {
				// A Toast needs a Looper on the thread that shows it, so this helper thread
				// prepares one and loops. The debug flag selects which of the two messages is
				// shown.
				Looper.prepare();
				Toast.makeText(context, ShareSDK.isDebug() ? "程序出现异常,即将退出,稍后将弹出错误报告" : "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}.start();
		collectDeviceInfo(context);
		saveCrashInfo(ex);
		// Trimming runs after saving, so the five kept files include the report just written.
		cleanOldCrashFiles();
		return true;
	}

	private static boolean isCrashFile(File dir, String filename) {
		return filename.startsWith("crash-") && filename.endsWith("txt");
	}

	/**
	 * Compares the last dash-separated part of each name after ".txt" is removed, which is the
	 * millisecond value; for example "crash-...-12345.txt" yields "12345". The comparison is on
	 * strings, which matches numeric order when the digit counts are equal.
	 */
	private static int compareByTimestamp(File file1, File file2) {
		String[] parts1 = file1.getName().replace(".txt", "").split("-");
		String[] parts2 = file2.getName().replace(".txt", "").split("-");
		// 时间戳位于文件名最后一段
		return parts1[parts1.length - 1].compareTo(parts2[parts2.length - 1]);
	}

	private String saveCrashInfo(Throwable ex) {
		ex.printStackTrace();
		StringBuilder sb = buildCrashReport(ex);

		// 生成Crash文件名
		long timestamp = System.currentTimeMillis();
		// The raw millisecond value goes last because compareByTimestamp sorts on that final
		// segment.
		String filename = "crash-" + dateFormat.format(new Date()) + "-" + timestamp + ".txt";
		// 保存文件
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// Returns the file name on success, and null when storage is unmounted or saving
				// throws.
				BitmapUtil.saveToFile(context, sb.toString(), filename);
				return filename;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}
		return null;
	}

	/**
	 * <pre>
	 * 初始化
	 * 注册Context对象,   
	 * 获取系统默认的UncaughtException处理器,
	 * 设置该CrashHandler为程序的默认处理器
	 * &#64;param ctx
	 * </pre>
	 */
	public void init(Context ctx) {
		context = ctx.getApplicationContext();
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A saved previous handler is used only for a null throwable. If none was saved, that case
		// also falls into the else branch and the app exits.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果自定义异常处理没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
			return;
		} else {
			// Sleep一会后结束程序
			try {
				// The pause gives the toast thread time to show its message before the process is
				// killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			exitApp();
		}
	}
}
