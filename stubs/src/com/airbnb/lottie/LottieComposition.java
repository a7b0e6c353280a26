// Stand-in for Lottie (not available here): an animation composition, known by its asset name.
package com.airbnb.lottie;

public class LottieComposition {
    public final String assetName;

    public LottieComposition(String assetName) {
        this.assetName = assetName;
    }
}
