// Stand-in for the ads service's interstitial, which no registry here serves: it serves no ad.
// It only logs each request under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	/**
	 * Ignores the context, which the library's interstitial needs in order to load ads.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId + ", no ad served");
	}
}
