package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/** An ad channel's manager, as MySDK starts it and JniUtil calls it. */
public interface ISdk {
	void init(Activity act);

	void showBanner(ViewGroup viewGroup);

	void closeBanner(ViewGroup viewGroup);

	void showSplash(ViewGroup viewGroup);

	void showSpot(ViewGroup viewGroup);

	void loadSpot();

	void onDestory();
}
