/*
 * Builds the data layer: a TokenManager over the context, and a RestManager combining it with the
 * bus, error reporter, logger and the user agent given to the constructor. TokenManager,
 * RestManager, Logger and ErrorReporter are singleton-scoped; the bus provider is not scoped.
 */
package com.telravik.bma.dagger;

import android.content.Context;

import com.squareup.otto.Bus;
import com.telravik.bma.error.ErrorReporter;
import com.telravik.bma.eventbus.EventBus;
import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.utils.Logger;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Provides the authenticator's data: the stored token, the REST manager and the event bus.</p>
 */
@Module
public class DataModule {

    /**
     * Set once when the component is built and read only when the RestManager is created.
     */
    private final String httpUserAgent;

    public DataModule(String httpUserAgent) {
        this.httpUserAgent = httpUserAgent;
    }

    @Provides
    @Singleton
    TokenManager providesTokenManager(Context context) {
        return new TokenManager(context);
    }

    @Provides
    @Singleton
    RestManager providesRestManager(Context context, TokenManager tokenManager, Bus bus,
                                    ErrorReporter errorReporter, Logger logger) {
        return new RestManager(context, tokenManager, bus, errorReporter, logger, httpUserAgent);
    }

    @Provides
    Bus providesBus() {
        // Not scoped: each request for a Bus calls this method again.
        return EventBus.getInstance();
    }

    @Provides
    @Singleton
    Logger providesLogger() {
        return new Logger();
    }

    @Provides
    @Singleton
    ErrorReporter providesErrorReporter() {
        return new ErrorReporter();
    }
}
