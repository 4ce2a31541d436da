package com.callevex.util;

/** Channel tags: the prefix of a channel's ad ids in the settings. */
public class PChannel {
	public static final String TAG_OPPO = "oppo";
}
