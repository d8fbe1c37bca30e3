/*
 * Stand-in for the push library's notification action: a button with an id, an icon and a title.
 */
package com.telravik.pushlibrary.notification;

import android.os.Bundle;

public class NotificationAction {

    final int id;
    final int iconResId;
    final String title;
    final Bundle extras;

    public NotificationAction(int id, int iconResId, String title, Bundle extras) {
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
        this.extras = extras;
    }
}
