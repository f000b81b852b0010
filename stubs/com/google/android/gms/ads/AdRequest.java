// Stand-in for the AdMob SDK, which no registry reached here serves: a request with nothing in it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
