package com.syvetor.basis.config;

public class ServiceConfig {
    // the resident notification's channel id
    public final String serviceKey;

    public ServiceConfig(String serviceKey) {
        this.serviceKey = serviceKey;
    }
}
