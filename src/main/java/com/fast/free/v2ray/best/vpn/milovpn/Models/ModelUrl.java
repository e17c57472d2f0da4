/*
 * Holds an id and a link whose fields never change; getUrl is its only accessor, so the id is
 * never read back.
 */
package com.fast.free.v2ray.best.vpn.milovpn.Models;

/**
 * One link from the "url" array.
 */
public class ModelUrl {
    private final String id;
    private final String url;

    public ModelUrl(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
