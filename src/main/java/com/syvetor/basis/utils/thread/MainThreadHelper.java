package com.syvetor.basis.utils.thread;

// runOnUiThread comes from ThreadUtils.
public class MainThreadHelper extends ThreadUtils {
}
