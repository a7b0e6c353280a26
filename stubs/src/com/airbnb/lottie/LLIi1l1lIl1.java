// Stand-in for Lottie (not available here): loads a composition from an asset name.
package com.airbnb.lottie;

import android.content.Context;

public class LLIi1l1lIl1 {

    public static Result LiIL1l(Context context, String assetName) {
        return new Result(new I1iiiI(assetName));
    }

    public static class Result {
        private final I1iiiI composition;

        Result(I1iiiI composition) {
            this.composition = composition;
        }

        public I1iiiI lLIil1iLlIii() {
            return composition;
        }
    }
}
