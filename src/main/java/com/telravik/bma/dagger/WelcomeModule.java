package com.telravik.bma.dagger;

import android.app.Application;

import com.telravik.bma.manager.TokenManager;
import com.telravik.bma.ui.welcome.WelcomeManager;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Provides the manager that decides which welcome screens are still to be shown.</p>
 */
@Module
public class WelcomeModule {

    @Provides
    WelcomeManager provideWelcomeManager(Application application, TokenManager tokenManager) {
        return new WelcomeManager(application, tokenManager);
    }
}
