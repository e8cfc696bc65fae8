/*
 * Gson fills one history row from JSON, matching snake_case keys such as transit_date to these
 * fields through @SerializedName. A key absent from the reply leaves its field null, and the
 * getters hand values back unchanged.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the history list that TrackHistoryAdapter displays.
 */
public class TrackingHistoryList {

    @SerializedName("transit_date")
    @Expose
    private String transitDate;

    @SerializedName("transit_time")
    @Expose
    private String transitTime;

    @SerializedName("curr_status")
    @Expose
    private String currStatus;

    @SerializedName("src_point")
    @Expose
    private String srcPoint;

    @SerializedName("dest_point")
    @Expose
    private String destPoint;

    @SerializedName("carton_no")
    @Expose
    private String cartonNo;

    public String getTransitDate() {
        return transitDate;
    }

    public String getTransitTime() {
        return transitTime;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public String getSrcPoint() {
        return srcPoint;
    }

    public String getDestPoint() {
        return destPoint;
    }

    public String getCartonNo() {
        return cartonNo;
    }
}
