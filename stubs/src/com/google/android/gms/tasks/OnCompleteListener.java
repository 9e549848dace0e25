// Stand-in for Google Play services' OnCompleteListener: told when a Task has finished.
// BaseRemoteConfigActivity passes one (as a Kotlin lambda) to the task FirebaseRemoteConfig.fetch returns.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
