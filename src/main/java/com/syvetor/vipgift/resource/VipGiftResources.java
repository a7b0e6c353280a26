/*
 * Names the default icon drawable inside a nested Icons group.
 */
package com.syvetor.vipgift.resource;

import com.syvetor.step.R;

public final class VipGiftResources {

    public static final class Icons {
        public static final int DEFAULT = R.drawable.vip_gift_icon;
    }
}
