/*
 * Broadcast receiver whose onReceive returns at once, ignoring the context and intent it gets.
 */
package com.dravenex.carsafe.messagerreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VivoBadgeReceiver extends BroadcastReceiver {
	private static final String TAG = "VivoBadgeReceiver";
	@Override
	public void onReceive(final Context context, Intent intent) {
	}

}
