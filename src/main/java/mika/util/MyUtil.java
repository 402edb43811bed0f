package mika.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.ContextThemeWrapper;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class MyUtil {
	private static final String MARKET_URL = "market://details?id=" + IConstants.PACKAGE_NAME;

	/** The ad and intro flags from the app server; null when it can't be reached or answers badly. */
	public static Ad getAd() {
		String answer = fetch("ad");
		if (answer == null) return null;
		Properties p = new Properties();
		try {
			p.load(new StringReader(answer));
		} catch (Exception e) {
			return null;
		}
		return new Ad(p);
	}

	/** The intro text from the app server; "" when there is none. */
	public static String getIntroMsg() {
		String answer = fetch("intro");
		return answer == null ? "" : answer;
	}

	public static void sendPushToken(String token, String androidId) {
		final String path = "push?token=" + URLEncoder.encode(token) + "&androidId=" + URLEncoder.encode(String.valueOf(androidId));
		new Thread(() -> fetch(path)).start();
	}

	/** GETs WAS_URL + path on a worker thread, as the UI thread may not use the network; null on failure. */
	private static String fetch(final String path) {
		FutureTask<String> task = new FutureTask<>(() -> {
			URLConnection con = new URL(IConstants.WAS_URL + path).openConnection();
			con.setConnectTimeout(3000);
			con.setReadTimeout(3000);
			try (InputStream in = con.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		});
		new Thread(task).start();
		try {
			return task.get(5, TimeUnit.SECONDS);
		} catch (Exception e) {
			return null;
		}
	}

	public static ContextThemeWrapper getAlertTheme(Context context) {
		return new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
	}

	public static void EXIT_APP() {
		Process.killProcess(Process.myPid());
	}

	public static Intent goMarket() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL));
	}

	public static Intent goDevMarket() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:mika"));
	}

	public static Intent goFaceBookShare() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
				+ Uri.encode("https://play.google.com/store/apps/details?id=" + IConstants.PACKAGE_NAME)));
	}
}
