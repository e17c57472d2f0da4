/*
 * Value holder for one server entry: the constructor fixes server, country, flag, ip and ads,
 * while id, count and index can still be changed through setters. count and ads have no getters,
 * so outside the class they show up only in the toString text, which also lists index and count.
 */
package com.fast.free.v2ray.best.vpn.milovpn.Models;

public class ModelServer {
    /**
     * Starts as an empty string rather than null, so toString prints count='' until setCount is
     * called.
     */
    private String count = "";
    public String index = "";
    private String id;
    private final String server;
    private final String country;
    private final String flag;
    private final String ip;
    private final String ads;

    public ModelServer(String id, String server, String country, String flag, String ip, String ads) {
        this.id = id;
        this.server = server;
        this.country = country;
        this.flag = flag;
        this.ip = ip;
        this.ads=ads;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServer() {
        return server;
    }

    public String getCountry() {
        return country;
    }

    public String getFlag() {
        return flag;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "ModelServer{" +
                "id='" + id + '\'' +
                ", server='" + server + '\'' +
                ", country='" + country + '\'' +
                ", flag='" + flag + '\'' +
                ", ip='" + ip + '\'' +
                ", ads='" + ads + '\'' +
                ", count='" + count + '\'' +
                ", index='" + index + '\'' +
                '}';
    }
}
