/*
 * Hosts a Bible reader whose screens are local HTML pages in a WebView, with native code supplying
 * data, settings, dialogs and ads. onCreate reads ad flags, starts the ad views, opens the splash
 * screen, loads the saved translation choice and the first page. Pages then call back through the
 * AndroidBridge object exposed as "android"; these calls reach SqlQuery for text,
 * SharedPreferences for the reading position, and ad or exit handlers. The options menu and the
 * bridge's menuNavi calls do the same work: the menu runs on the UI thread, and the bridge posts
 * its WebView calls there. The bibleType field is shared by every text query, so switching it
 * changes all later reads.
 */
package mika.SmartBible;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import mika.util.Ad;
import mika.util.IConstants;
import mika.util.IntroMsg;
import mika.util.MyUtil;
import mika.util.SqlQuery;

public class SmartBible_MAIN extends AppCompatActivity {
	private WebView webView;

	/**
	 * Defaults for ad settings, used when MyUtil.getAd() returns null; each flag enables a feature
	 * only when it equals "Y".
	 */
	private String 	AD_TYPE				  = "ADMOB";
	private String  AD_TYPE_FULL 		  = "ADMOB";
	private String  ADMOB_BANNER_AD_FLAG = "Y";
	private String  ADMOB_MID_AD_FLAG 	 = "Y";
	private String  ADMOB_FULL_AD_FLAG 	 = "Y";

	private AdView admobBanner;
	private AdRequest admobMidReq;
	private InterstitialAd admobFull;

	/**
	 * Counts showAdmobFull calls from the page so that only every fifth call shows an
	 * interstitial.
	 */
	private int FULL_AD_CALL 	= 0;

	Ad ad;

	StringBuffer sb = null;
	/**
	 * Selects the Bible translation for every SqlQuery text call: "" means the first menu
	 * translation and "2" the second; persisted under BIBLETYPE.
	 */
	private String bibleType = "";

	/**
	 * The progress dialog that is currently showing, or null; shared by startProgressDialog and
	 * stopProgressDialog.
	 */
	ProgressDialog dialog = null;

	/**
	 * Medium-rectangle ad embedded in the quit dialog; replaced with a fresh view each time the
	 * dialog is shown.
	 */
	private AdView admobMid ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initPermission();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initPushToken();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		Ad ad = MyUtil.getAd();

		// When no Ad is available the field defaults above stay in effect, so all three ad types
		// load.
		if(ad != null){
			AD_TYPE 			= ad.getAdType();
			AD_TYPE_FULL 		= ad.getAdTypeFull();
			ADMOB_BANNER_AD_FLAG = ad.getAdmobBannerAdFlag();
			ADMOB_MID_AD_FLAG 	= ad.getAdmobMidAdFlag();
			ADMOB_FULL_AD_FLAG 	= ad.getAdmobFullAdFlag();
		}

		if(ADMOB_BANNER_AD_FLAG.equals("Y")) initAdmobBanner();
		if(ADMOB_MID_AD_FLAG.equals("Y")) initAdmobExitMid();
		// Each init is skipped when its flag is not "Y", leaving admobBanner, admobMid or
		// admobFull null; later code checks the same flags before using them.
		if(ADMOB_FULL_AD_FLAG.equals("Y")) initAdmobFull();

		// The splash screen is started on top of this activity while this activity finishes
		// building its WebView underneath.
		Intent intent = new Intent(getApplicationContext(), Splash.class);
		intent.putExtra("Ad", ad);
		startActivity(intent);

		webView = findViewById(R.id.webView);

		// initIntroViewYN sets the static IntroMsg.viewYn that the next condition reads, so it
		// must run first.
		new IntroMsg(getApplicationContext()).initIntroViewYN();

		if( ad != null && ad.getIntroFlag().equals("Y") && IntroMsg.viewYn.equals("Y") ){
			String introMsg = MyUtil.getIntroMsg();
			// An empty message skips the intro dialog even when both flags are "Y".
			if( !"".equals(introMsg)){
				introView(introMsg);
			}
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
		// Must be read before readdBible and before any bridge query, since both pass bibleType to
		// SqlQuery.
		bibleType 					     = sh.getString("BIBLETYPE", "");

		WebSettings ws	 = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setAllowUniversalAccessFromFileURLs(true);

		webView.setWebChromeClient(new WebChromeClient());
		// Pages reach the bridge as window.android; its methods are called on a WebView background
		// thread, which is why they post WebView work with runOnUiThread.
		webView.addJavascriptInterface(new AndroidBridge(), "android");
		// Replaces the browser's alert with an app-themed dialog. Returning true marks the alert
		// as handled, and confirm() releases the waiting JavaScript alert() call. The dialog is
		// not cancelable, so OK is the only way to close it and the result is always confirmed.
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
	            new AlertDialog.Builder(MyUtil.getAlertTheme(SmartBible_MAIN.this))
	                .setTitle(R.string.notice)
	                .setMessage(message)
	                .setPositiveButton(android.R.string.ok,
	                        new AlertDialog.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int which) {
	                                result.confirm();
	                            }
	                        })
	                .setCancelable(false)
	                .create()
	                .show();

	            return true;
	        }
        });

		readdBible();

		webView.loadUrl("file:///android_asset/pages/bibleMain.html");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

       	 // The back branch does not return, so the event then passes through the volume switch
       	 // unmatched and on to super.onKeyDown.
       	 if(keyCode == KeyEvent.KEYCODE_BACK){
       		 if( ADMOB_MID_AD_FLAG.equals("Y") ){
       			 // Shows the dialog holding the current admobMid, then builds a new AdView for the
       			 // next back press, because a view already placed in this dialog cannot be added
       			 // to another parent.
       			 makeQuitAdDialog().show();
       			 admobMid = initMidAdView();
       		 }else{
       			 new AlertDialog.Builder(MyUtil.getAlertTheme(this))
       			 .setTitle("프로그램 종료")
       			 .setMessage("종료하시겠습니까?\n")
       			 .setPositiveButton("예", new DialogInterface.OnClickListener() {
       				 @Override
       				 public void onClick(DialogInterface dialog,int which) {
       					 MyUtil.EXIT_APP( );
       				 }
       			 })
       			 .setNegativeButton("아니요", null)
       			 .show();
       		 }
       	 }

       	 AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
   		 // Volume keys drive the media stream with the system volume UI and return true so the
   		 // default handling does not also act on them.
   		 switch( keyCode ){
   		 	case KeyEvent.KEYCODE_VOLUME_UP:
   	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
   	            return true;
   	        case KeyEvent.KEYCODE_VOLUME_DOWN:
   	            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
   	            return true;
   		 }

    	  return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		AudioManager audio   = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		// Key-up for volume keys re-shows the volume UI without changing the level and consumes
		// the event; every other key-up returns false without calling super.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
				return true;
		}

		return false;
	}

	/**
	 * Hands the current bibleType to SqlQuery; onCreate calls it after reading the saved
	 * preference.
	 */
	public void readdBible(){
		SqlQuery.readdBible(getApplicationContext(), bibleType );
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		// Item ids 1 to 6 here are the ids onOptionsItemSelected switches on; a changed id must be
		// changed in both places.
		super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 1, Menu.NONE, "개역한글").setAlphabeticShortcut('a');
        menu.add(Menu.NONE, 2, Menu.NONE, "개역개정");
        menu.add(Menu.NONE, 3, Menu.NONE, "찬송가");
        menu.add(Menu.NONE, 4, Menu.NONE, "주기도문");
        menu.add(Menu.NONE, 5, Menu.NONE, "사도신경");
        menu.add(Menu.NONE, 6, Menu.NONE, "교독문");
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
		SharedPreferences.Editor editor  = sh.edit();
        switch (item.getItemId())
        {
			// Ids 1 and 2 switch the translation: the field changes at once for later bridge
			// queries, the preference keeps the choice across launches, and biblePage() asks the
			// page to redraw with the new text.
			case 1:
				Toast.makeText(this, "[개역한글]로 설정되었습니다.", Toast.LENGTH_LONG).show();
				bibleType = "";
				editor.putString("BIBLETYPE", "");
				webView.loadUrl("javascript:biblePage();");
				editor.commit();
                return true;
            case 2:
                Toast.makeText(this, "[개역개정]으로 설정되었습니다.", Toast.LENGTH_LONG).show();
				bibleType = "2";
				editor.putString("BIBLETYPE", "2");
				editor.commit();
                webView.loadUrl("javascript:biblePage();");
                return true;
            // Ids 3 to 6 show the progress dialog before asking the page to switch;
            // stopProgressDialog, reachable from the page through the bridge's stopDialog, is the
            // shown way it closes.
            case 3:
            	startProgressDialog();
            	webView.loadUrl("javascript:chansongPage();");
                return true;
            case 4:
            	startProgressDialog();
            	webView.loadUrl("javascript:jgdmPage();");
                return true;
            case 5:
            	startProgressDialog();
            	webView.loadUrl("javascript:sdskPage();");
                return true;
            case 6:
            	startProgressDialog();
            	webView.loadUrl("javascript:responsePage();");
                return true;
        }
		return false;
    }

	public void startProgressDialog(){
		// Closes a dialog still showing from an earlier call, so the reference never loses it.
		stopProgressDialog();
		dialog = ProgressDialog.show(this, "", "로딩중입니다...", true);
	}

	public void stopProgressDialog(){
		// A dialog that is no longer showing is neither dismissed nor cleared here; the next
		// startProgressDialog replaces the reference.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Bridge counterpart of menu id 1; it runs on a bridge thread, so only the WebView call is
	 * posted to the UI thread.
	 */
	public void menuSelect1(){
		SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
		SharedPreferences.Editor editor  = sh.edit();
		Toast.makeText(SmartBible_MAIN.this, "[개역한글]로 설정되었습니다.", Toast.LENGTH_LONG).show();
		bibleType = "";
		editor.putString("BIBLETYPE", "");
        runOnUiThread( new Runnable() {

			public void run() {
				webView.loadUrl("javascript:biblePage();");
			}
		});
		editor.commit();
	}

	/**
	 * Bridge counterpart of menu id 2; here the preference is committed before the page reload is
	 * posted.
	 */
	public void menuSelect2(){
		SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
		SharedPreferences.Editor editor  = sh.edit();
        Toast.makeText(SmartBible_MAIN.this, "[개역개정]으로 설정되었습니다.", Toast.LENGTH_LONG).show();
		bibleType = "2";
		editor.putString("BIBLETYPE", "2");
		editor.commit();
        runOnUiThread( new Runnable() {
			public void run() {
				webView.loadUrl("javascript:biblePage();");
			}
		});
	}

	/**
	 * Bridge counterparts of menu ids 3 to 6, each showing the progress dialog and then posting
	 * the page's switch function.
	 */
	public void menuSelect3(){
		startProgressDialog();
    	runOnUiThread( new Runnable() {
			public void run() {
				webView.loadUrl("javascript:chansongPage();");
			}
		});
	}

	public void menuSelect4(){
		startProgressDialog();
		runOnUiThread( new Runnable() {
			public void run() {
				webView.loadUrl("javascript:jgdmPage();");
			}
		});
	}

	public void menuSelect5(){
		startProgressDialog();
		runOnUiThread( new Runnable() {
			public void run() {
				webView.loadUrl("javascript:sdskPage();");
			}
		});
	}
	public void menuSelect6(){
		startProgressDialog();
		runOnUiThread( new Runnable() {
			public void run() {
				webView.loadUrl("javascript:responsePage();");
			}
		});
	}

	 /**
	  * Builds the exit dialog around admobMid; "yes" exits through MyUtil.EXIT_APP and "no" only
	  * closes it. Touches outside do not close it, so a button must be pressed.
	  */
	 public Dialog makeQuitAdDialog(){
		 AlertDialog dialog;
		 AlertDialog.Builder builder = new AlertDialog.Builder(MyUtil.getAlertTheme(this));
		 builder.setTitle("프로그램 종료")
		        .setPositiveButton("예", new DialogInterface.OnClickListener(){ public void onClick(DialogInterface dialog, int which){
		        	MyUtil.EXIT_APP( ); }})
		        .setNegativeButton("아니요", null);

		 dialog = builder.create();

		 dialog.setView(admobMid);
		 dialog.setCanceledOnTouchOutside(false);

	     return dialog;
	 }

    /**
     * Marks the intro as seen, then offers three ways out: close clears the static viewYn for this
     * run, the neutral button calls setViewYn_N, and the negative button opens the store page. The
     * dialog is not cancelable, so one of these must be chosen.
     */
    public void introView(String introMsg){
    	new IntroMsg(getApplicationContext()).setViewYn_Y();
		new AlertDialog.Builder(MyUtil.getAlertTheme(this))
				.setMessage(introMsg)
				.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						IntroMsg.viewYn = "N";
					}
				})
				.setNeutralButton("오늘 그만 보기", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						new IntroMsg(getApplicationContext()).setViewYn_N();
					}
				})
				.setNegativeButton("리뷰/업데이트", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						startActivity(MyUtil.goMarket());
					}
				})
				.setCancelable(false)
				.create()
				.show();
	}

	/**
	 * Loads the banner declared in the layout; it depends on setContentView having run first in
	 * onCreate.
	 */
	public void initAdmobBanner(){
		admobBanner = findViewById(R.id.admob_banner_area);
		admobBanner.loadAd(new AdRequest.Builder().build());

		AdView admView = new AdView(this);
		admView.setAdSize(AdSize.BANNER);
		admView.setAdUnitId("\n" + IConstants.ADMOB_BANNER_KEY);
	}

	/**
	 * Loads one interstitial into admobFull. After it is dismissed the field is cleared and a new
	 * load starts, since a shown interstitial cannot be shown again. A failed load or a failed
	 * show leaves the field null, so viewAdmobFull then does nothing.
	 */
	public void initAdmobFull(){
		InterstitialAd.load(this, IConstants.ADMOB_FULL_KEY, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				admobFull = interstitialAd;
				admobFull.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						admobFull = null;
						initAdmobFull();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError){
						admobFull = null;
					}

					@Override
					public void onAdShowedFullScreenContent(){
						super.onAdShowedFullScreenContent();
					}
				});
			}
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError){
				admobFull = null;
			}
		});
	}

	/**
	 * Bridge methods call this from a background thread, so showing is posted to the UI thread; a
	 * null admobFull, meaning not loaded yet or already used, shows nothing.
	 */
	public void viewAdmobFull(){
		runOnUiThread( new Runnable() {
			public void run() {
				if( admobFull != null ){
					admobFull.show(SmartBible_MAIN.this);
				}
			}
		});
	}
	 /**
	  * Builds the request once and reuses it for every later mid AdView, including those made on
	  * back presses.
	  */
	 private void initAdmobExitMid(){
	  admobMidReq = new AdRequest.Builder().build();
	  admobMid = initMidAdView();
	 }

	 /**
	  * Depends on admobMidReq set by initAdmobExitMid; both run only when ADMOB_MID_AD_FLAG is
	  * "Y", the same condition onKeyDown checks.
	  */
	 public AdView initMidAdView(){
	     AdView adView = new AdView(this);
	     adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
	     adView.setAdUnitId(IConstants.ADMOB_MID_KEY);
	     adView.loadAd(admobMidReq);

	     return adView;
	 }

	public void initPermission(){
		PermissionListener permissionlistener = new PermissionListener() {
			@Override public void onPermissionGranted() {}

			@Override public void onPermissionDenied(List<String> deniedPermissions) {}
		};

		// Requests storage and notification permissions; both listener methods are empty, so the
		// app continues the same way whether they are granted or denied.
		TedPermission.with(this)
				.setPermissionListener(permissionlistener)
				.setPermissions(
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
						,Manifest.permission.POST_NOTIFICATIONS
				)
				.check();
	}

	public void initPushToken(){
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(new OnCompleteListener<String>() {
					@Override
					public void onComplete(@NonNull Task<String> task) {
						// A failed token fetch is dropped silently and nothing is sent.
						if (!task.isSuccessful()) {
							return;
						}

						// Sends the push token together with the device's ANDROID_ID through
						// MyUtil.sendPushToken.
						MyUtil.sendPushToken(task.getResult(), Secure.getString(getApplicationContext().getContentResolver(), Secure.ANDROID_ID));
					}
				});
	}

	/**
	 * Object exposed to page JavaScript as "android". Methods that touch the WebView post the work
	 * to the UI thread. Text queries read the outer bibleType at call time, so a translation
	 * change applies to the next query.
	 */
	public class AndroidBridge {
		@JavascriptInterface
		public void showAdmobFull(){
			// With a count of 1 to 4 nothing shows; at 5, 10, 15 and so on the remainder is 0 and
			// an interstitial is shown if one is loaded and the full-ad flag is "Y".
			FULL_AD_CALL++;

			if(FULL_AD_CALL%5==0 && ADMOB_FULL_AD_FLAG.equals("Y") ){
				viewAdmobFull();
			}
		}

		@JavascriptInterface
		public void showAdmobFull2(){
			// Unlike showAdmobFull this skips the counter and shows on every call when the flag is
			// "Y".
			if(ADMOB_FULL_AD_FLAG.equals("Y")){
				viewAdmobFull();
			}
		}

    	@JavascriptInterface public void shareFacebook(){
    		startActivity(MyUtil.goFaceBookShare());
    	}

		@JavascriptInterface public void appMarket(){
			startActivity(MyUtil.goMarket());
		}

		@JavascriptInterface public void devMarket(){
			startActivity(MyUtil.goDevMarket());
		}

		@JavascriptInterface public void exitAppConfirm(){
			exitConfirm();
		}

		@JavascriptInterface public void introBoxBtn1(){
			exitConfirm();
		}

		@JavascriptInterface public void introBoxBtn2(){
			exitConfirm();
		}

		/**
		 * Opens the store page, then asks the page to confirm exit as the other intro buttons do.
		 */
		@JavascriptInterface public void introBoxBtn3(){

			startActivity(MyUtil.goMarket());

			exitConfirm();
		}
		@JavascriptInterface public void exitApp(){
			MyUtil.EXIT_APP( );
		}

		/**
		 * Hands the exit question back to the page by calling its exitConfirm() function on the UI
		 * thread.
		 */
		private void exitConfirm(){
			runOnUiThread( new Runnable() {
				public void run() {
					webView.loadUrl("javascript:exitConfirm()");
				}
			});
		}

		/**
		 * Saves the reading position as three strings under SUBJECT, CHAPTER and VERSE; the load
		 * methods below read them back, returning "" when nothing was saved.
		 */
		@JavascriptInterface public void saveBible(String subject, String chapter, String verse){
			SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
			SharedPreferences.Editor editor  = sh.edit();
			editor.putString("SUBJECT", subject);
			editor.putString("CHAPTER", chapter);
			editor.putString("VERSE",   verse);  

	        editor.commit();
		}

		/**
		 * Reads the stored preference, not the field, though the menu paths write both together.
		 */
		@JavascriptInterface public String loadType(){
			SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
			return sh.getString("BIBLETYPE", "");
		}

		@JavascriptInterface public String loadSubject(){
			SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
			return sh.getString("SUBJECT", "");
		}

		@JavascriptInterface public String loadChapter(){
			SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
			return sh.getString("CHAPTER", "");
		}
		@JavascriptInterface public String loadVerse(){
			SharedPreferences   sh		     = getSharedPreferences("BIBLE", MODE_PRIVATE);
			return sh.getString("VERSE", "");
		}

		/**
		 * Passes the current bibleType so the body comes from the selected translation.
		 */
		@JavascriptInterface
		public String readBody(String page, String section){
		    return SqlQuery.readBody(getApplicationContext(), bibleType, page, section);
		}

		@JavascriptInterface
		public String subChange(String page){
			return SqlQuery.subChange(getApplicationContext(), bibleType, page);
		}
	 
		@JavascriptInterface
		public String chapChange(String page, String table){
			return SqlQuery.chapChange(getApplicationContext(), bibleType, page, table);
		}

		/**
		 * Hymn and responsive-reading queries take no bibleType, so their results are the same for
		 * both translations.
		 */
		@JavascriptInterface
		public String chansongRead(){
			return SqlQuery.chansongRead(getApplicationContext());
		}

		@JavascriptInterface
		public String searchChansong( String keyword, String choice ){
			return SqlQuery.searchChansong(getApplicationContext(), keyword, choice);
		}

		@JavascriptInterface
		public String chansongDetail( String id ){
			return SqlQuery.chansongDetail(getApplicationContext(), id);
		}

		@JavascriptInterface
		public String etcCall(String type){
			return SqlQuery.etcCall(getApplicationContext(), type);
		}

		@JavascriptInterface
		public String responseRead(){
			return SqlQuery.responseRead(getApplicationContext());
		}

		@JavascriptInterface
		public String searchResponse( String keyword, String choice ){
			return SqlQuery.searchResponse(getApplicationContext(), keyword, choice);
		}

		@JavascriptInterface
		public String responseDetail( String id ){
			return SqlQuery.responseDetail(getApplicationContext(), id);
		}

		/**
		 * Lets the page open and close the shared progress dialog around its own loading work.
		 */
		@JavascriptInterface
		public void startDialog(){
			startProgressDialog();
		}

		@JavascriptInterface
		public void stopDialog(){
			stopProgressDialog();
		}

		@JavascriptInterface public void menuNavi1(){
			menuSelect1();
		}
		@JavascriptInterface public void menuNavi2(){
			menuSelect2();
		}
		@JavascriptInterface public void menuNavi3(){
			menuSelect3();
		}
		@JavascriptInterface public void menuNavi4(){
			menuSelect4();
		}
		@JavascriptInterface public void menuNavi5(){
			menuSelect5();
		}
		@JavascriptInterface public void menuNavi6(){menuSelect6(); }

		/**
		 * Return constants from IConstants so the page can use the package name and server URL.
		 */
		@JavascriptInterface public String getAppName(){
			return IConstants.PACKAGE_NAME;
		}
		@JavascriptInterface public String getWasUrl(){
			return IConstants.WAS_URL;
		}

		@JavascriptInterface
		public void moveTab( String tabId ){
			// Ids "1" to "5" each load one local HTML page on the UI thread; any other id loads
			// nothing.
			if( tabId.equals("1") ){
				 runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("file:///android_asset/pages/bibleMain.html");
					}
				});
			}
			if( tabId.equals("2") ){
				 runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("file:///android_asset/pages/chansongMain.html");
					}
				});
			}
			if( tabId.equals("3") ){
				 runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("file:///android_asset/pages/jgdmMain.html");
					}
				});
			}
			if( tabId.equals("4") ){
				 runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("file:///android_asset/pages/sdskMain.html");
					}
				});
			}
			if( tabId.equals("5") ){
				 runOnUiThread(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("file:///android_asset/pages/responseMain.html");
					}
				});
			}
		}
    }
}
