/*
 * Reads a dimension resource as whole pixels through the application context, which must be set up
 * first.
 */
package com.syvetor.step.utils;

import com.syvetor.basis.utils.AppContextProvider;

public class DimenUtils {

    public static int getPixelSize(int dimenId) {
        return AppContextProvider.getContext().getResources().getDimensionPixelSize(dimenId);
    }
}
