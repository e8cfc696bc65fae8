package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's reply: {"code": "200", "data": [...]}; any other code means nothing was found.
 */
public class TrackingHistoryResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("data")
    @Expose
    private List<TrackingHistoryList> data;

    public String getCode() {
        return code;
    }

    public List<TrackingHistoryList> getData() {
        return data;
    }
}
