// Stand-in for the MA ad SDK, which is not rebuilt here: it has only the members the app calls,
// and shows no ad.
package com.vokjpfkxda.xrbpfrpgqg185307;

import android.app.Activity;

public class MA {

	public MA(Activity activity, Object listener, boolean caching) {
	}

	public void callSmartWallAd() {
	}

	public void callAppWall() {
	}
}
