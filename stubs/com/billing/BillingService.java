package com.billing;

import android.content.Context;
import android.util.Log;

/** Stand-in for a billing service: answers not paid, unless a test sets it to pay. */
public class BillingService {
	private static boolean paying;

	/** For tests only. */
	public static void setPaying(boolean paying) {
		BillingService.paying = paying;
	}

	/** Pays for the item, and tells whether it was paid. */
	public static boolean pay(Context ctx, int item) {
		Log.d("BillingService", "pay item " + item + ": " + paying);
		return paying;
	}
}
