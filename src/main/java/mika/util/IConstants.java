package mika.util;

public interface IConstants {
	String PACKAGE_NAME = "mika.SmartBible";
	// The app server: the system property was.url, else the stand-in on this machine.
	String WAS_URL = System.getProperty("was.url", "http://127.0.0.1:8080/");

	// Google's published test ad units.
	String ADMOB_BANNER_KEY = "ca-app-pub-3940256099942544/6300978111";
	String ADMOB_MID_KEY = "ca-app-pub-3940256099942544/6300978111";
	String ADMOB_FULL_KEY = "ca-app-pub-3940256099942544/1033173712";
}
