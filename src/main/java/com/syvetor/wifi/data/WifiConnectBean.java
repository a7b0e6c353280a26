/*
 * Describes a Wi-Fi network to join, with SSID, BSSID, password and a timeout, and renders those
 * fields as text.
 */
package com.syvetor.wifi.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class WifiConnectBean {
    @JSONField(name = "SSID")
    public String ssid;     // wifi名
    @JSONField(name = "BSSID")
    public String bssid;
    @JSONField(name = "password")
    public String password; // wifi密码
    /**
     * Defaults to 30000 ms, or 30 seconds; fastjson keeps this value when the JSON has no
     * timeOutMillis key.
     */
    @JSONField(name="timeOutMillis")
    public long timeOutMillis = 30000 ;
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Each field follows a label from StringDecoder.decode; text fields end with a quote, the
        // timeout does not.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ssid).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(bssid).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(password).append('\'');
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timeOutMillis);
        sb.append('}');
        return sb.toString();
    }
}
