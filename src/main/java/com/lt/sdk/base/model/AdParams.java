/*
 * Describes the ad behind an event as the JSON the game receives. The type and id are fixed at
 * construction, while the plug-in name, revenue and eCPM are optional and set through chained
 * setters that return the same object.
 */
package com.lt.sdk.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an ad event tells the game about the ad it comes from.
 */
public class AdParams {
    private final String adType;
    private final String adId;
    /**
     * Starts empty, not null, so toJSON writes an adPlugName key even if the setter never ran;
     * revenue and ecpm start at 0.
     */
    private String adPlugName = "";
    private double revenue;
    private double ecpm;

    public AdParams(String adType, String adId) {
        this.adType = adType;
        this.adId = adId;
    }

    public AdParams setAdPlugName(String adPlugName) {
        this.adPlugName = adPlugName;
        return this;
    }

    public AdParams setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public AdParams setEcpm(double ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("adType", adType).put("adId", adId).put("adPlugName", adPlugName)
                .put("revenue", revenue).put("ecpm", ecpm);
    }
}
