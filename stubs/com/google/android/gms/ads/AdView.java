// Stand-in for the Google Mobile Ads SDK's banner AdView. No ad service is reached: a load with no
// ad unit id fails through onAdFailedToLoad, any other load delivers a blank ad through onAdLoaded.
// Callbacks are posted to the main looper, since the app sets its listener after loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** Error code reported when a load can't be served. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (adUnitId == null) {
					listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				} else {
					listener.onAdLoaded();
				}
			}
		});
	}
}
