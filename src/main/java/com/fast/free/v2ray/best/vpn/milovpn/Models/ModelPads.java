package com.fast.free.v2ray.best.vpn.milovpn.Models;

/**
 * One house-ad banner from the "pads" array: the screen it belongs to (name), the page it opens
 * (url), its image under Constant.BaseUrl + "flag/" and whether it is shown (status "true").
 */
public class ModelPads {
    private final String id;
    private final String name;
    private final String url;
    private final String image;
    private final String status;

    public ModelPads(String id, String name, String url, String image, String status) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return image;
    }

    public String getStatus() {
        return status;
    }
}
