/*
 * The platform runs onCreate before any activity is created. Here it loads the preferences with
 * Startup.loadPrefs and stores this application in Analytics.app.
 */
package com.gartatec.tv;

import android.app.Activity;
import android.app.Application;

import unnamed.Analytics;
import unnamed.Startup;

/** The application: the screen in front and the settings holders, filled before any screen opens. */
public class GartaTecApp extends Application {
    /** The resumed screen (kept by LifecycleWatcher kind 2), or null. */
    public static Activity currentActivity;

    /** The once-per-process start-up of AtivacaoActivity.abrirEscolha has run. */
    public boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        Startup.loadPrefs(this);
        Analytics.app = this;
    }
}
