// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo: what FirebaseRemoteConfig.getInfo()
// returns; the app reads only the settings in force from it.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
