/*
 * The player's gold is stored as the int myGold in the private preferences file "share"; apply
 * saves it in the background, and a missing value reads as 0.
 */
package com.obdeto.Eliminate.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存档: the player's gold, kept in the app's SharedPreferences.
 */
public class Share {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("share", Context.MODE_PRIVATE);
	}

	public static int getMyGold(Context context) {
		return preferences(context).getInt("myGold", 0);
	}

	public static void setMyGold(Context context, int gold) {
		preferences(context).edit().putInt("myGold", gold).apply();
	}
}
