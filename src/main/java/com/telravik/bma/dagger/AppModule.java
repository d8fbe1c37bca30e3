/*
 * Holds the application context and hands it out as both Context and Application. It also gives
 * out helper objects, and because no method here is scoped, each request gets a new HelpHelper or
 * Repeater.
 */
package com.telravik.bma.dagger;

import android.app.Application;
import android.content.Context;

import com.telravik.bma.helper.HelpHelper;
import com.telravik.bma.utils.Repeater;

import dagger.Module;
import dagger.Provides;

/**
 * <p>Provides the application context and the app-wide helpers.</p>
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeping the application context instead of the one passed in means no activity is held
        // for the app's lifetime. The Application cast below relies on it.
        this.context = context.getApplicationContext();
    }

    @Provides
    Context providesContext() {
        return context;
    }

    @Provides
    Application providesApplication() {
        return (Application) context;
    }

    @Provides
    HelpHelper providesHelpHelper() {
        return new HelpHelper();
    }

    @Provides
    Repeater providesRepeater() {
        return new Repeater();
    }
}
