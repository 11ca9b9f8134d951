// Stand-in for Google Mobile Ads' AdRequest: an ad service this app only talks to; it holds nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
