package com.callevex.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import org.apache.http.b.CCOppo;
import org.apache.http.b.IBa;

/** A layout that shows its banner providers' ads, asking them in turn. */
public class MyLinearLayout extends LinearLayout {
	private final IBa[] providers = { new CCOppo() };
	private int next;

	public MyLinearLayout(Context context) {
		super(context);
	}

	/** Clears the layout and hands it to the next provider, to show a banner or replace one that failed. */
	public void invalidateCheckAd(Context ctx) {
		removeAllViews();
		IBa provider = providers[next];
		next = (next + 1) % providers.length;
		try {
			provider.invalidateAd(ctx, this);
		} catch (Exception e) {
			Log.e("MyLinearLayout", "banner provider failed", e);
		}
	}
}
