/*
 * Holds one channel's four ad ids, as MySDK.getIdModel reads them from the settings under the
 * channel's tag; an id missing from the settings is an empty string.
 */
package com.callevex.entry;

/** A channel's ad ids: app, banner, interstitial (spot) and splash. */
public class AdIdModel {
	private final String appid;
	private final String bid;
	private final String spoid;
	private final String spsid;

	public AdIdModel(String appid, String bid, String spoid, String spsid) {
		this.appid = appid;
		this.bid = bid;
		this.spoid = spoid;
		this.spsid = spsid;
	}

	public String getAppid() {
		return appid;
	}

	public String getBid() {
		return bid;
	}

	public String getSpoid() {
		return spoid;
	}

	public String getSpsid() {
		return spsid;
	}
}
