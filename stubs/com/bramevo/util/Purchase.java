// Stand-in for the Google Play in-app billing sample's Purchase: an owned item and its payload.
package com.bramevo.util;

public class Purchase {

	String mSku;
	String mDeveloperPayload;

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
