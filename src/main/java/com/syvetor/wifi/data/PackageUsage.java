package com.syvetor.wifi.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 套餐流量使用情况
 */
public class PackageUsage {
    /**
     * 当前流量使用数
     */
    @JSONField(name = "packageUsageData")
    public int packageUsageData;

    /**
     * 当前流量剩余数
     */
    @JSONField(name = "packageRemainingData")
    public int packageRemainingData;
}
