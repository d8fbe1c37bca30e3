/*
 * Stand-in for the push library's notification channel: an Android notification channel together
 * with the action buttons that each of its notifications gets.
 */
package com.telravik.pushlibrary.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class BlizzardNotificationChannel {

    final String channelName;
    final String channelId;
    final List<NotificationAction> actions;
    final int soundFileResId;
    final int priority;

    private BlizzardNotificationChannel(Builder builder) {
        channelName = builder.channelName;
        channelId = builder.channelId;
        actions = builder.actions;
        soundFileResId = builder.soundFileResId;
        priority = builder.priority;
    }

    public void register(Context context) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                priority > 0 ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
        if (soundFileResId != 0) {
            channel.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + context.getPackageName() + "/" + soundFileResId),
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static class Builder {
        private String channelName;
        private String channelId;
        private List<NotificationAction> actions = new ArrayList<>();
        private int soundFileResId;
        private int priority;

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setActions(List<NotificationAction> actions) {
            this.actions = actions;
            return this;
        }

        public Builder setSoundFileResId(int soundFileResId) {
            this.soundFileResId = soundFileResId;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public BlizzardNotificationChannel build() {
            return new BlizzardNotificationChannel(this);
        }
    }
}
