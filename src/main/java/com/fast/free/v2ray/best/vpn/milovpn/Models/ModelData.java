package com.fast.free.v2ray.best.vpn.milovpn.Models;

/**
 * One name/value setting from the "data" array of get.php, e.g. "version" or "dialog_update".
 */
public class ModelData {
    private final String id;
    private final String name;
    private final String value;

    public ModelData(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
