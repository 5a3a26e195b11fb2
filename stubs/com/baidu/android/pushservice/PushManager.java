/* Stand-in for the Baidu push service: no push server is reached; starting and stopping are logged. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Log.i("PushManager", "push started with api key " + apiKey);
	}

	public static void stopWork(Context context) {
		Log.i("PushManager", "push stopped");
	}
}
