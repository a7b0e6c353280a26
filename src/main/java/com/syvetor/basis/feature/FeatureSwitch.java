/*
 * A shared instance whose isEnabled keeps no state and answers true on every call.
 */
package com.syvetor.basis.feature;

// Local feature flag.
public class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
