/*
 * Carries four long time values that fastjson reads and writes under the JSON keys given in the
 * annotations.
 */
package com.syvetor.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeRecord {
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;
    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;
    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;
    @JSONField(name = "wiFiUserTime")
    public long wiFiUserTime;
}
