// Stand-in for Firebase's app object (components for the current application).
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import b.d.c.m.o;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Application application;
    private final o remoteConfig;

    private FirebaseApp(final Application application) {
        this.application = application;
        remoteConfig = new o(application);
    }

    /** One instance per running application, made on first use. */
    public static synchronized FirebaseApp getInstance() {
        final Application current = ActivityThread.currentApplication();
        if (current == null) {
            throw new IllegalStateException("No application is running");
        }
        // Unlike Firebase, which keeps one default app from initializeApp, this stub makes a fresh
        // instance whenever the running application changes.
        if (instance == null || instance.application != current) {
            instance = new FirebaseApp(current);
        }
        return instance;
    }

    public <T> T get(final Class<T> type) {
        if (type == o.class) {
            return type.cast(remoteConfig);
        }
        throw new IllegalArgumentException("No component of type " + type.getName());
    }
}
