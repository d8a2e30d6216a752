// Stand-in for the Google Play in-app billing sample's Inventory: the purchases the user owns.
package com.bramevo.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
