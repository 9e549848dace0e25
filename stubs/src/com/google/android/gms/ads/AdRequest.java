// Stand-in for the Google Mobile Ads SDK's AdRequest: the app builds a plain request with
// new AdRequest.Builder().build() and passes it to AdView.loadAd.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
