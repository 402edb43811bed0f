package mika.SmartBible;

import static mika.SmartBible.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebView;

import mika.server.WasServer;
import mika.util.IntroMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SmartBibleTest {
	SmartBible_MAIN a;

	@Before
	public void setUp() throws Exception {
		// With no lines, serve() rewrites the settings to every ad flag Y and introFlag=N. It
		// reuses the running server if there is one, so each test starts from these defaults.
		serve();
		IntroMsg.viewYn = null;
	}

	String started() {
		// Pops the oldest started intent that has not been read yet, so a second call gives the
		// next one.
		return shadowOf(a).getNextStartedActivity().toUri(0);
	}

	static int interstitials() {
		// Bridge calls leave the ad's show() posted to the main looper, because the stub throws
		// off it. Idling runs those posts before the "InterstitialAd" log lines are counted. The
		// count adds up over the whole test.
		ShadowLooper.idleMainLooper();
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void startLoadsTheBiblePageWithSplashBannerAndScreenOn() {
		a = start();
		assertEquals("file:///android_asset/pages/bibleMain.html", url(a));
		assertTrue(started().contains("component=mika.SmartBible/.Splash"));
		assertNotNull(a.findViewById(R.id.admob_banner_area).getBackground());
		assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void serverFlagsSwitchAdsOnlyForExactlyY() throws Exception {
		// A lowercase "y" is expected to leave the banner unloaded. The stub AdView only paints
		// its background when loadAd runs.
		serve("admobBannerAdFlag=y", "admobMidAdFlag=N", "admobFullAdFlag=N");
		a = start();
		assertNull(a.findViewById(R.id.admob_banner_area).getBackground());
		call(a, "showAdmobFull2");
		assertEquals(0, interstitials());
		key(a, KeyEvent.KEYCODE_BACK);
		// With the mid flag N, the exit dialog is expected to hold no [AD] view.
		assertEquals("[프로그램 종료][종료하시겠습니까?\n][아니요][예]", dialog());
	}

	@Test
	public void withTheServerDownAllAdsAreOnAndBackAsksToExit() throws Exception {
		// With no server, getAd yields null, and the app is expected to turn every ad on. Clearing
		// the field makes the next serve() start a new server on the same saved port.
		server.stop(0);
		server = null;
		a = start();
		assertNotNull(a.findViewById(R.id.admob_banner_area).getBackground());
		key(a, KeyEvent.KEYCODE_BACK);
		assertEquals("[프로그램 종료][AD][아니요][예]", dialog());
		click("아니요");
		assertNull(dialog());
		key(a, KeyEvent.KEYCODE_BACK);
		click("예");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void introShowsUntilClosedForTheRunOrHiddenForToday() throws Exception {
		// An empty introMsg gives an empty /intro body, and no dialog is expected.
		serve("introFlag=Y", "introMsg=");
		start();
		assertNull(dialog());
		serve("introFlag=Y", "introMsg=반갑습니다");
		start();
		assertEquals("[반갑습니다][오늘 그만 보기][리뷰/업데이트][닫기]", dialog());
		click("닫기");
		// After 닫기, the static flag stays "N", so the next activity shows nothing. Resetting it
		// stands for a new run of the app.
		start();
		assertNull(dialog());
		IntroMsg.viewYn = null;
		start();
		click("오늘 그만 보기");
		// 오늘 그만 보기 stores today's date in preferences, so even a reset flag gives no intro today.
		IntroMsg.viewYn = null;
		start();
		assertNull(dialog());
	}

	@Test
	public void pushTokenReachesTheServerWithTheAndroidId() throws Exception {
		Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		start();
		// The token is sent on a background thread, so this polls up to 50 × 100 ms, that is 5 s.
		for (int i = 0; i < 50 && !WasServer.tokens.containsKey("device-1"); i++) Thread.sleep(100);
		assertFalse(WasServer.tokens.get("device-1").isEmpty());
	}

	@Test
	public void volumeKeysChangeTheMediaVolume() {
		a = start();
		AudioManager audio = a.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// From volume 5, one press down is expected to give 4.
		key(a, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void menuItemsShowTheProgressDialogUntilThePageStopsIt() throws Exception {
		a = start();
		String[] pages = {"chansong", "jgdm", "sdsk", "response"};
		// Menu items 3 to 6 map to pages[i - 3]; for example, item 3 gives chansongPage().
		for (int i = 3; i <= 6; i++) {
			shadowOf(a).clickMenuItem(i);
			assertEquals("[로딩중입니다...]", dialog());
			call(a, "stopDialog");
			assertEquals("javascript:" + pages[i - 3] + "Page();", url(a));
			assertNull(dialog());
		}
	}

	@Test
	public void moveTabLoadsEachPageAndEachExists() throws Exception {
		a = start();
		String[] pages = {"bible", "chansong", "jgdm", "sdsk", "response"};
		for (int i = 0; i < 5; i++) {
			call(a, "moveTab", "" + (i + 1));
			assertEquals("file:///android_asset/pages/" + pages[i] + "Main.html", url(a));
			// open throws if the asset is missing, so this proves each page file exists.
			a.getAssets().open("pages/" + pages[i] + "Main.html").close();
		}
	}

	@Test
	public void aPageAlertShowsTheNoticeDialogAndOkConfirms() {
		a = start();
		// The receiver does nothing. After OK, getResult() is true only if the app confirmed the
		// result.
		JsResult result = new JsResult(r -> {});
		shadowOf(a.<WebView>findViewById(R.id.webView)).getWebChromeClient().onJsAlert(null, "", "검색어를 입력하세요", result);
		assertEquals("[알림][검색어를 입력하세요][OK]", dialog());
		click("OK");
		assertTrue(result.getResult());
	}

	@Test
	public void showAdmobFullShowsOnEveryFifthCallAndFull2OnEach() throws Exception {
		a = start();
		for (int i = 1; i <= 5; i++) {
			call(a, "showAdmobFull");
			// Integer division gives 0 for calls 1 to 4 and 1 on the fifth call. The two Full2
			// calls then bring the total to 3.
			assertEquals(i / 5, interstitials());
		}
		call(a, "showAdmobFull2");
		call(a, "showAdmobFull2");
		assertEquals(3, interstitials());
	}

	@Test
	public void linksOpenTheSharePageOrTheStore() throws Exception {
		a = start();
		// Discards the Splash intent from launch, so later reads see only the link intents.
		started();
		call(a, "shareFacebook");
		assertTrue(started().startsWith("https://www.facebook.com/sharer/sharer.php?u="));
		call(a, "devMarket");
		assertTrue(started().startsWith("market://search?q=pub:"));
		call(a, "appMarket");
		assertTrue(started().startsWith("market://details?id=mika.SmartBible"));
		assertEquals("mika.SmartBible", call(a, "getAppName"));
	}

	@Test
	public void exitFromAPageAsksThePageOnTheUiThreadThenEnds() throws Exception {
		a = start();
		call(a, "exitAppConfirm");
		// Right after the call, the last load is still the start page, because the javascript load
		// is posted to the UI thread. url() idles the looper and then sees it.
		assertEquals("file:///android_asset/pages/bibleMain.html", shadowOf(a.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("javascript:exitConfirm()", url(a));
		call(a, "exitApp");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void startDialogTwiceThenStopLeavesNoDialog() throws Exception {
		a = start();
		call(a, "startDialog");
		call(a, "startDialog");
		call(a, "stopDialog");
		// Checks every dialog ever shown, so a second progress dialog left open by the double
		// start would fail this test.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
	}

	@Test
	public void readingPositionIsSavedAndEmptyBefore() throws Exception {
		a = start();
		assertEquals("", call(a, "loadSubject"));
		call(a, "saveBible", "2", "1", "3");
		assertEquals("2/1/3", call(a, "loadSubject") + "/" + call(a, "loadChapter") + "/" + call(a, "loadVerse"));
	}

	// The bundled database, as the pages call it

	@Test
	public void theVersionMenusSwitchTheBibleText() throws Exception {
		a = start();
		// Arguments are book 1 and chapter 2. The test data starts each text with its version
		// name.
		assertTrue(call(a, "readBody", "1", "2").toString().startsWith("[{\"verse\":\"1\",\"content\":\"개역한글"));
		shadowOf(a).clickMenuItem(2);
		assertEquals("2", a.getSharedPreferences("BIBLE", Context.MODE_PRIVATE).getString("BIBLETYPE", null));
		assertTrue(call(a, "readBody", "1", "2").toString().contains("개역개정"));
		call(a, "menuNavi1");
		assertTrue(call(a, "readBody", "1", "2").toString().contains("개역한글"));
	}

	@Test
	public void chaptersAndVerses() throws Exception {
		a = start();
		// Columns come back as strings, because rows reads every cell with getString.
		assertEquals("[{\"chapter\":\"1\"},{\"chapter\":\"2\"}]", call(a, "subChange", "2"));
		assertEquals("[{\"verse\":\"1\"},{\"verse\":\"2\"},{\"verse\":\"3\"}]", call(a, "chapChange", "2", "1"));
	}

	@Test
	public void hymnsAndReadingsByNumberAndByWord() throws Exception {
		a = start();
		assertTrue(call(a, "chansongRead").toString().endsWith("{\"id\":\"3\",\"title\":\"은혜의 강\"}]"));
		// Choice "1" matches the number exactly. Choice "2" matches a title or content holding the
		// word: "흐르는" is found in hymn 3's text.
		assertEquals("[{\"id\":\"2\",\"title\":\"저녁의 기도\"}]", call(a, "searchChansong", "2", "1"));
		assertEquals("[{\"id\":\"3\",\"title\":\"은혜의 강\"}]", call(a, "searchChansong", "흐르는", "2"));
		assertEquals("[]", call(a, "searchChansong", "없는 말", "2"));
		assertTrue(call(a, "chansongDetail", "3").toString().contains("강물처럼"));
		// An unknown id gives "" rather than "[]", since first() returns the empty string.
		assertEquals("", call(a, "chansongDetail", "99"));
		assertEquals("[{\"id\":\"2\",\"title\":\"평화의 교독\"}]", call(a, "searchResponse", "평화", "2"));
		assertTrue(call(a, "responseDetail", "1").toString().contains("감사하며"));
	}

	@Test
	public void prayers() throws Exception {
		a = start();
		assertTrue(call(a, "etcCall", "jgdm").toString().startsWith("주기도문"));
		assertTrue(call(a, "etcCall", "sdsk").toString().startsWith("사도신경"));
		assertEquals("", call(a, "etcCall", "x"));
	}

	@Test
	public void readdBibleRebuildsADroppedTable() throws Exception {
		a = start();
		a.openOrCreateDatabase("bible.db", Context.MODE_PRIVATE, null).execSQL("DROP TABLE bible");
		// rows swallows the missing-table error and gives an empty list.
		assertEquals("[]", call(a, "subChange", "1"));
		a.readdBible();
		assertEquals("[{\"chapter\":\"1\"},{\"chapter\":\"2\"}]", call(a, "subChange", "1"));
	}
}
