// Stand-in for Lottie (not available here): an animation composition, known by its asset name.
package com.airbnb.lottie;

public class I1iiiI {
    public final String assetName;

    public I1iiiI(String assetName) {
        this.assetName = assetName;
    }
}
