/*
 * Holds app-wide mutable state as public static fields: the lists of tokens, pads, servers, data
 * and URLs, the currently chosen server, and two flags. Any class can read or replace these
 * directly without passing references around.
 */
package com.fast.free.v2ray.best.vpn.milovpn;

import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelData;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelPads;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelServer;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelToken;
import com.fast.free.v2ray.best.vpn.milovpn.Models.ModelUrl;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    public static String BaseUrl = "";
    public static String BaseUrlDomain = "https://www.iranmobiletech.ir/mag/best-phones-in-iran/";


    public static final String SecretKey = "YOUR_SECRET_KEY";
    /**
     * Each list starts empty rather than null, so iterating one before it is filled simply does
     * nothing.
     */
    public static List<ModelToken> TokenList = new ArrayList<ModelToken>();
    public static List<ModelPads> PadsList = new ArrayList<ModelPads>();
    public static List<ModelServer> ServerList = new ArrayList<ModelServer>();
    /**
     * Stays null until a server is assigned, so anything that reads it must handle the null case.
     */
    public static ModelServer server = null;
    public static List<ModelData> Datalist = new ArrayList<>();
    public static List<ModelUrl> UrlList = new ArrayList<>();
    public static boolean Select_server = false;
    public static boolean CheckOpenServerActivity = false;

}
