package com.callevex;

import android.app.Activity;
import android.os.Bundle;

import com.callevex.sdk.MySDK;

/** The README's example: a game's activity starting and releasing the SDK. */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySDK.init(this);
	}

	@Override
	protected void onDestroy() {
		MySDK.onDestroy();
		super.onDestroy();
	}
}
