package mika.SmartBible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import mika.server.WasServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host, and plays the user's and the WebView's part for each
 * line on standard input (see README). Its static helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static HttpServer server;
	static Path settings;
	/**
	 * Starts at 0, so the first start binds a free port. Later restarts reuse that number, which
	 * keeps the saved was.url valid.
	 */
	private static int port;
	private static SmartBible_MAIN owner;
	private static Handler bridgeThread;
	/**
	 * Compared by identity, so each toast prints once.
	 */
	private static Toast lastToast;

	@Test
	public void run() throws Exception {
		try {
			// With no arguments this uses port 8080 and stubs/was.properties, matching WAS_URL's
			// default when was.url is unset.
			WasServer.main(new String[0]);
		} catch (BindException e) { // it runs already
		}
		SmartBible_MAIN a = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		// Starting from "" prints the state once before any input. The loop ends at end of input.
		for (String line = ""; line != null; line = in.readLine()) {
			String[] w = line.trim().split(" +");
			try {
				// For example, "readBody 1 2" calls readBody("1", "2"). click takes the rest of
				// the line after "click ", so texts with spaces stay whole.
				if (w[0].equals("menu")) shadowOf(a).clickMenuItem(Integer.parseInt(w[1]));
				else if (w[0].equals("key")) key(a, w[1].equals("back") ? KeyEvent.KEYCODE_BACK
						: w[1].equals("up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
				else if (w[0].equals("click")) click(line.trim().substring(6));
				else if (!w[0].isEmpty()) System.out.println("=> " + call(a, w[0], Arrays.copyOfRange(w, 1, w.length)));
			} catch (Exception e) {
				// A missing method, a bad number or a thrown call is printed, and the loop goes
				// on.
				System.out.println("error: " + e);
			}
			System.out.println("page: " + url(a));
			if (dialog() != null) System.out.println("dialog: " + dialog());
			if (ShadowToast.getLatestToast() != lastToast) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			lastToast = ShadowToast.getLatestToast();
			// Drains every intent started since the last line.
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) System.out.println("started: " + i);
			if (ShadowProcess.wasKilled(Process.myPid())) System.out.println("the app has ended");
		}
	}

	/** Runs the app-server stand-in on a free port: these settings over all ads on and no intro. */
	static void serve(String... lines) throws Exception {
		if (settings == null) settings = Files.createTempFile("was", ".properties");
		if (server == null) {
			server = WasServer.start(port, settings);
			port = server.getAddress().getPort();
			// WAS_URL is read once, when IConstants is first initialized, so this must be set
			// before the app first loads that interface.
			System.setProperty("was.url", "http://127.0.0.1:" + port + "/");
		}
		// Defaults come first, and for a repeated key Properties keeps the last value, so
		// serve("introFlag=Y") wins. The server rereads the file on each request.
		Files.write(settings, ("admobBannerAdFlag=Y\nadmobMidAdFlag=Y\nadmobFullAdFlag=Y\nintroFlag=N\n" + String.join("\n", lines)).getBytes("UTF-8"));
	}

	static String url(SmartBible_MAIN a) {
		// Runs loads posted to the UI thread before reading the last URL.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a.<WebView>findViewById(R.id.webView)).getLastLoadedUrl();
	}

	static SmartBible_MAIN start() {
		SmartBible_MAIN a = Robolectric.buildActivity(SmartBible_MAIN.class).setup().get();
		// Runs what the activity's startup posted, so dialogs and loads are in place before the
		// test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Calls a bridge method as a page does: on the WebView's JavaBridge thread, which has a Looper. */
	static Object call(SmartBible_MAIN a, String name, String... args) throws Exception {
		if (owner != a) {
			HandlerThread t = new HandlerThread("JavaBridge");
			t.start();
			bridgeThread = new Handler(t.getLooper());
			owner = a;
		}
		Object bridge = shadowOf(a.<WebView>findViewById(R.id.webView)).getJavascriptInterface("android");
		for (Method m : bridge.getClass().getMethods()) {
			// Only @JavascriptInterface methods, as a page can reach no others. Overloads are told
			// apart by argument count alone, and every argument is a string.
			if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
				FutureTask<Object> f = new FutureTask<>(() -> m.invoke(bridge, (Object[])args));
				bridgeThread.post(f);
				// Blocks until the method returns, and a thrown error arrives wrapped. Anything it
				// posts to the UI thread waits for the next idle.
				return f.get();
			}
		}
		throw new NoSuchMethodException(name);
	}

	static void key(SmartBible_MAIN a, int code) {
		// Down then up, as one real press.
		a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** What the showing dialog shows, each text in brackets, or null. */
	static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed latest dialog gives null.
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView(), null) : null;
	}

	static void click(String text) {
		texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		// Runs what the click posted, such as a dismiss or a callback.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts under v; clicks the one that reads click. */
	private static String texts(View v, String click) {
		// Hidden subtrees add nothing. An AdView reads as [AD] without descending into it. A
		// non-empty TextView, including a button, gives its text and is clicked on a match. Other
		// groups give their children in order, as in [프로그램 종료][AD][아니요][예].
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof AdView) return "[AD]";
		if (v instanceof TextView && ((TextView)v).getText().length() > 0) {
			if (((TextView)v).getText().toString().equals(click)) v.performClick();
			return "[" + ((TextView)v).getText() + "]";
		}
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup)v).getChildCount(); i++) s += texts(((ViewGroup)v).getChildAt(i), click);
		return s;
	}
}
