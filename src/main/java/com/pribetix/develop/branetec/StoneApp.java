/*
 * Application class that also hands WorkManager its configuration, built fresh on each call with
 * minimum logging level 6; onCreate only defers to BaseStoneApp.
 */
package com.pribetix.develop.branetec;

import androidx.work.Configuration;

import app.di.BaseStoneApp;

public final class StoneApp extends BaseStoneApp implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration configuration;
        Configuration.Builder builder = new Configuration.Builder();
        // 6 == Log.ERROR
        builder.setMinimumLoggingLevel(6);
        configuration = builder.build();
        return configuration;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
