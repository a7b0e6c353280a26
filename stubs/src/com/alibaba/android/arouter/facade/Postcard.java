// Stand-in for ARouter (not available here): a navigation request to a route path.
package com.alibaba.android.arouter.facade;

public final class Postcard {

    // No route table here: nothing is opened.
    public Object navigation() {
        return null;
    }
}
