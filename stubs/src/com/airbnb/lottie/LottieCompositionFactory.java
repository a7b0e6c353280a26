// Stand-in for Lottie (not available here): loads a composition from an asset name.
package com.airbnb.lottie;

import android.content.Context;

public class LottieCompositionFactory {

    public static LottieResult<LottieComposition> fromAssetSync(Context context, String assetName) {
        return new LottieResult<>(new LottieComposition(assetName));
    }
}
