/*
 * Holds the flags parsed from the app server's answer and exposes each one through a getter that
 * reads a single fixed key.
 */
package mika.util;

import java.io.Serializable;
import java.util.Properties;

/** The ad and intro flags that the app server answers; an absent one reads "". */
public class Ad implements Serializable {
	/**
	 * The constructor keeps the caller's Properties object itself, so later changes to it show
	 * through every getter.
	 */
	private final Properties flags;

	public Ad(Properties flags) {
		this.flags = flags;
	}

	public String getAdType() { return flags.getProperty("adType", ""); }
	public String getAdTypeFull() { return flags.getProperty("adTypeFull", ""); }
	public String getAdmobBannerAdFlag() { return flags.getProperty("admobBannerAdFlag", ""); }
	public String getAdmobMidAdFlag() { return flags.getProperty("admobMidAdFlag", ""); }
	public String getAdmobFullAdFlag() { return flags.getProperty("admobFullAdFlag", ""); }
	public String getIntroFlag() { return flags.getProperty("introFlag", ""); }
}
