// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, the reason handed to
// OnInitializedListener.onInitializationFailure. The app only names the type; the stand-in player
// never fails to initialise, so no reason is ever made.
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
