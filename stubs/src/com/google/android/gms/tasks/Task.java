// Stand-in for Google Play services' Task, as returned by FirebaseRemoteConfig.fetch: a finished
// piece of work with its outcome. A listener added with an Activity is told on the main looper,
// unless that activity has gone by then.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(final Activity activity,
                                               final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    listener.onComplete(Task.this);
                }
            }
        });
        return this;
    }
}
