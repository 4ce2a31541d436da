/*
 * Two calls that each take an activity: preload and show.
 */
package org.apache.http.s;

import android.app.Activity;

/** An interstitial provider. */
public interface ISpt {
	void preload(Activity ctx);

	void show(Activity ctx);
}
