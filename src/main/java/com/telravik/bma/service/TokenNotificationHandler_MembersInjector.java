/*
 * Sets the rest manager and token manager fields of a TokenNotificationHandler from Dagger
 * providers, together via injectMembers or separately via the static setters, assigning the fields
 * directly since they are package-visible.
 */
package com.telravik.bma.service;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenNotificationHandler_MembersInjector implements MembersInjector<TokenNotificationHandler> {
    private final Provider<RestManager> restManagerProvider;
    private final Provider<TokenManager> tokenManagerProvider;

    /**
     * Provider nulls are checked only by assertions, which run only when enabled.
     */
    public TokenNotificationHandler_MembersInjector(Provider<RestManager> restManagerProvider, Provider<TokenManager> tokenManagerProvider) {
        assert restManagerProvider != null;
        this.restManagerProvider = restManagerProvider;
        assert tokenManagerProvider != null;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static MembersInjector<TokenNotificationHandler> create(Provider<RestManager> restManagerProvider, Provider<TokenManager> tokenManagerProvider) {
        return new TokenNotificationHandler_MembersInjector(restManagerProvider, tokenManagerProvider);
    }

    @Override
    public void injectMembers(TokenNotificationHandler instance) {
        // Throws before calling either provider, so no instance is requested for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.restManager = restManagerProvider.get();
        instance.tokenManager = tokenManagerProvider.get();
    }

    /**
     * Each static setter calls get once and assigns one field, with no null check on the instance.
     */
    public static void injectRestManager(TokenNotificationHandler instance, Provider<RestManager> restManagerProvider) {
        instance.restManager = restManagerProvider.get();
    }

    public static void injectTokenManager(TokenNotificationHandler instance, Provider<TokenManager> tokenManagerProvider) {
        instance.tokenManager = tokenManagerProvider.get();
    }
}
