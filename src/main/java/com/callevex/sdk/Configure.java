package com.callevex.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The settings in the assets file config.properties. */
public class Configure {
	/** The application's context, set by MySDK.init. */
	public static Context l;
	private static Properties params;

	/** The setting of that key, or "" when absent. */
	public static synchronized String getConfigParams(Context ctx, String key) {
		if (params == null) {
			params = new Properties();
			try (InputStream in = ctx.getAssets().open("config.properties")) {
				params.load(in);
			} catch (IOException e) {
				Log.e("Configure", "no config.properties", e);
			}
		}
		return params.getProperty(key, "");
	}

	public static boolean isOpen(Context ctx, String key) {
		return "1".equals(getConfigParams(ctx, key));
	}

	/** The setting as a number, or 0 when absent or not a number. */
	public static int getInt(Context ctx, String key) {
		try {
			return Integer.parseInt(getConfigParams(ctx, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getChannel(Context ctx) {
		return getConfigParams(ctx, "channel");
	}
}
