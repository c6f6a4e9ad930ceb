/*
 * Checks a remote version file for a higher version code and, when one exists, leads the user
 * through prompt, download and install. checkForUpdate opens a network connection on the calling
 * thread and must succeed before showUpdateDialog, which reads the info text from the parsed
 * versionInfo. The listeners, download thread and handler share the package-private fields here as
 * their common state.
 */
package gov.mirilix.autoinfo_news.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * 版本更新管理类
 */
public final class UpdateManager {
	Context context;
	Dialog progressDialog;
	ProgressBar progressBar;
	/**
	 * Parsed entries of the version file; version, info, url and name are read from it.
	 */
	HashMap versionInfo;
    String downloadDir;
	/**
	 * Percentage from 0 to 100 written by the download thread and read by UpdateHandler.
	 */
	int progress;
    /**
     * Set by the cancel button and read by the download loop after each chunk.
     */
    boolean cancelled;
	Handler progressHandler;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public UpdateManager(Context context) {
		this.versionInfo = null;
		this.cancelled = false;
		this.progressHandler = new UpdateHandler(this);
		this.context = context;
	}

	/**
	 * 显示更新提示对话框
	 */
	public final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialogTitle_update);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View dialogContentView = inflater.inflate(R.layout.update_info, null);
		TextView updateInfo = (TextView) dialogContentView
				.findViewById(R.id.updateInfoText);
		String descInfo = (String) versionInfo.get("info");
		// The info text marks line breaks as /br; these become HTML breaks before rendering.
		descInfo = descInfo.replaceAll("/br", "<br>");
		updateInfo.setText(Html.fromHtml(descInfo));
		builder.setView(dialogContentView);
		builder.setPositiveButton(R.string.buttonTitle_download,
				new UpdateConfirmListener(this));
		builder.setNegativeButton(R.string.buttonTitle_normalCancel,
				new DismissClickListener());
		builder.create().show();

	}

	/**
	 * 判断应用是否需要更新
	 * 
	 * @return 是否需要
	 */
	public final boolean checkForUpdate() {
		int localVersion = getVersionCode(context);
		InputStream inputStream;
		try {
			String urlStr = "http://www.newsapp.example/mobile/version.xml";
			URLConnection connection = new URL(urlStr).openConnection();
			inputStream = connection.getInputStream();
			// On failure, versionInfo keeps its previous value (null on a new manager), which the
			// check below treats as no update.
			versionInfo = VersionXmlParser.parse(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A remote version of 12 against a local 11 returns true; equal versions return false.
		if ((versionInfo != null)
				&& (Integer.parseInt((String) versionInfo.get("version")) > localVersion))
			return true;

		return false;
	}

	/**
	 * 获取本地程序版本号
	 * 
	 * @param context
	 */
	private static int getVersionCode(Context context) {
		// Stays 0 when the package is not found, so any positive remote version counts as newer.
		int versionCode = 0;

		try {
			versionCode = context.getPackageManager().getPackageInfo(
					"gov.mirilix.autoinfo_news", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

}
