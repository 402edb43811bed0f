package mika.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Whether the intro message may show: viewYn is "N" for the rest of the day after 오늘 그만 보기, and
 * for the rest of this run after 닫기.
 */
public class IntroMsg {
	public static String viewYn;

	private final UsePreference pref;

	public IntroMsg(Context context) {
		pref = new UsePreference(context);
	}

	public void initIntroViewYN() {
		if (today().equals(pref.getPreference("INTRO_HIDE_DATE"))) viewYn = "N";
		else if (viewYn == null) viewYn = "Y";
	}

	public void setViewYn_Y() {
		pref.setPreference("INTRO_VIEW_DATE", today());
	}

	public void setViewYn_N() {
		pref.setPreference("INTRO_HIDE_DATE", today());
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
