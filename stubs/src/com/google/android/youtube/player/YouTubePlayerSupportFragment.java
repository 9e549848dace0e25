// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: a support Fragment
// whose view is a TextView telling which video the player holds and whether it plays (there is
// no video service here). The player is handed to the listener once initialize has been called
// and the fragment's view exists, whichever comes last.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;
    private TextView screen;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        deliverPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverPlayer();
    }

    private void deliverPlayer() {
        if (listener == null || screen == null) {
            return;
        }
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        l.onInitializationSuccess(this, new Player(), false);
    }

    private final class Player implements YouTubePlayer {

        private String videoId;
        private boolean playing;
        private boolean released;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
            show();
        }

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            playing = true;
            show();
        }

        @Override
        public void play() {
            playing = videoId != null;
            show();
        }

        @Override
        public void release() {
            released = true;
            playing = false;
            show();
        }

        private void show() {
            String state = released ? "Released" : playing ? "Playing" : "Cued";
            screen.setText(videoId == null ? state : state + ": " + videoId);
        }
    }
}
