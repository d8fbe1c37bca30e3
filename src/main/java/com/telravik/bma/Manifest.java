/*
 * Declares the app's permission name strings as constants, grouped under the nested permission
 * class.
 */
package com.telravik.bma;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.telravik.bma.permission.C2D_MESSAGE";
		public static final String SEND_NETEASE_POMELO_PUSH_SERVICE_BLIZZARD = "com.android.permission.SEND_NETEASE_POMELO_PUSH_SERVICE_BLIZZARD";
	}
}
