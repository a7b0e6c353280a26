/*
 * A fastjson data holder for a traffic package: its type, start date, flow, a flag for whether
 * last month's traffic was not cleared, and three night traffic amounts, each bound to its
 * annotated key.
 */
package com.syvetor.wifi.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 流量包信息
 */
public class PackageInfo {
    /**
     * Fastjson does not check these against packageType, so any int in the JSON is stored as it
     * is.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    /**
     * 流量包类型
     */
    @JSONField(name = "packageType")
    public int packageType;

    /**
     * 流量包开始时间
     */
    @JSONField(name = "packageStartDate")
    public int packageStartDate;

    /**
     * 流量包流量
     */
    @JSONField(name = "packageFlow")
    public int packageFlow;

    /**
     * 上个月的流量是否未清空
     */
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthSTrafficWasNotCleared;

    /**
     * 晚上开始使用的流量
     */
    @JSONField(name = "trafficAtNight")
    public int trafficAtNight;

    /**
     * 晚上使用的流量（第二段），JSON 键为 trafficAtNightSecond
     */
    @JSONField(name = "trafficAtNightSecond")
    public int trafficAtNightSecond;

    /**
     * 晚上使用的流量（第三段），JSON 键为 trafficAtNightThird
     */
    @JSONField(name = "trafficAtNightThird")
    public int trafficAtNightThird;


}
