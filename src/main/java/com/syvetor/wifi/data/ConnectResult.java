/*
 * Pairs a connection error code string with the connection bean, both mapped by fastjson.
 */
package com.syvetor.wifi.data;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectResult {

    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;

    @JSONField(name = "connectBean")
    public WifiConnectBean connectBean;

}
