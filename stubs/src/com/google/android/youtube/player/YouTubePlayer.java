// Stand-in for the YouTube Android Player API's YouTubePlayer: the members YoutubeFragment calls
// (cueVideo, loadVideo, play, release) and the listener it passes to
// YouTubePlayerSupportFragment.initialize.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Readies the video without playing it. */
    void cueVideo(String videoId);

    /** Readies the video and starts playing it. */
    void loadVideo(String videoId);

    void play();

    void release();

    /** What a player is initialised through; YouTubePlayerSupportFragment is one. */
    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
