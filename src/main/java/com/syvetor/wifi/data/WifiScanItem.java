/*
 * Holds one Wi-Fi scan entry: names, a capabilities string, a signal level and four flags, all
 * bound by fastjson to the annotated JSON keys. toString builds a text form of every field. The
 * SSID and BSSID keys match those in WifiConnectBean.
 */
package com.syvetor.wifi.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * wifi 连接item
 */
public class WifiScanItem {
    @JSONField(name = "SSID")
    public String ssid;
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "capabilities")
    public String capabilities;
    /**
     * Stored as the raw int from the JSON; no range is checked here.
     */
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "connected")
    public boolean connected;
    @JSONField(name = "open")
    public boolean open;        // 是否开放wifi
    @JSONField(name = "saved")
    public boolean saved;       // 是否已经保存过的wifi
    @JSONField(name = "androidQ")
    public boolean androidQ;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Labels come from StringDecoder.decode; ssid, bssid and capabilities are closed by a
        // quote, the int and boolean fields are appended bare, and one closing brace ends the
        // text.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ssid).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(bssid).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(capabilities).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(level);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(connected);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(open);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(saved);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(androidQ);
        sb.append('}');
        return sb.toString();
    }
}
