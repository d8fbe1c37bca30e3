/*
 * Fills the logger and rest manager fields of a NotificationHelper from Dagger providers, either
 * both at once through injectMembers or one at a time through the static helpers.
 */
package com.telravik.bma.helper;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.utils.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHelper_MembersInjector implements MembersInjector<NotificationHelper> {
    private final Provider<Logger> loggerProvider;
    private final Provider<RestManager> restManagerProvider;

    /**
     * Null providers are caught only by assertions, which are off unless enabled.
     */
    public NotificationHelper_MembersInjector(Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider) {
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert restManagerProvider != null;
        this.restManagerProvider = restManagerProvider;
    }

    public static MembersInjector<NotificationHelper> create(Provider<Logger> loggerProvider, Provider<RestManager> restManagerProvider) {
        return new NotificationHelper_MembersInjector(loggerProvider, restManagerProvider);
    }

    @Override
    public void injectMembers(NotificationHelper instance) {
        // Fails before either provider is called, so a null target never triggers a provider's
        // get.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.logger = loggerProvider.get();
        instance.restManager = restManagerProvider.get();
    }

    /**
     * Unlike injectMembers, the static setters do not check the instance for null.
     */
    public static void injectLogger(NotificationHelper instance, Provider<Logger> loggerProvider) {
        instance.logger = loggerProvider.get();
    }

    public static void injectRestManager(NotificationHelper instance, Provider<RestManager> restManagerProvider) {
        instance.restManager = restManagerProvider.get();
    }
}
