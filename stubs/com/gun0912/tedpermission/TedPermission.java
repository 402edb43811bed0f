// Stand-in for TedPermission (not served): check() asks the context for each permission, then
// tells the listener that all are granted or which are denied. It shows no request dialog.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {
	private final Context context;
	private PermissionListener listener;
	private String[] permissions = {};

	private TedPermission(Context context) {
		this.context = context;
	}

	public static TedPermission with(Context context) {
		return new TedPermission(context);
	}

	public TedPermission setPermissionListener(PermissionListener listener) {
		this.listener = listener;
		return this;
	}

	public TedPermission setPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public void check() {
		List<String> denied = new ArrayList<>();
		for (String p : permissions) {
			if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
		}
		if (denied.isEmpty()) listener.onPermissionGranted();
		else listener.onPermissionDenied(denied);
	}
}
