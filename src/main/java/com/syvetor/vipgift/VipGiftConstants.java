/*
 * Two int constants, both 0, used as the default type and style.
 */
package com.syvetor.vipgift;

public final class VipGiftConstants {
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_STYLE = 0;
}
