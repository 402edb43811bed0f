// Stand-in for AdMob's AdView (an ad service that can't be had here): a plain placeholder that
// shows a solid box once loadAd ran, sized by its AdSize where one is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (adSize == null) {
			super.onMeasure(widthSpec, heightSpec);
			return;
		}
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int)(adSize.width * dp), (int)(adSize.height * dp));
	}
}
