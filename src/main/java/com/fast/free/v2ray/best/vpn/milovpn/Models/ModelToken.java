package com.fast.free.v2ray.best.vpn.milovpn.Models;

/**
 * One ad unit from the "token" array. Retry is kept as text; callers parse it as an int.
 */
public class ModelToken {
    private final String id;
    private final String name;
    private final String token;
    private final String status;
    private final String retry;

    public ModelToken(String id, String name, String token, String status, String retry) {
        this.id = id;
        this.name = name;
        this.token = token;
        this.status = status;
        this.retry = retry;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getRetry() {
        return retry;
    }
}
