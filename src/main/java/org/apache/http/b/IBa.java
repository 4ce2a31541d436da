package org.apache.http.b;

import android.content.Context;

import com.callevex.sdk.MyLinearLayout;

/** A banner provider: fills a MyLinearLayout with its ad. */
public abstract class IBa {
	public abstract void invalidateAd(Context ctx, MyLinearLayout adlayout) throws Exception;
}
