package com.syvetor.yyw.config;

// Stand-in: remote A/B user-group config; here no group and no delays.
public class YYWUserGroupTestManager {

    public static final class Holder {
        private static final YYWUserGroupTestManager INSTANCE = new YYWUserGroupTestManager();

        public static YYWUserGroupTestManager getInstance() {
            return INSTANCE;
        }
    }

    public static final class Companion {
        public static YYWUserGroupTestManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    /** {delay to show, delay to load} in ms, or null. */
    public long[] getDragBackDelays() {
        return null;
    }

    /** {delay to show, type}, or null. */
    public long[] getKpDelays() {
        return null;
    }

    public boolean isInTestGroup() {
        return false;
    }
}
