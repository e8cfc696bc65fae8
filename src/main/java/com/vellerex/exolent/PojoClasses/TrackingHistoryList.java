/*
 * Gson model for one row of the tracking history response, with each field bound to its JSON key
 * through @SerializedName. FragmentTrackDetails receives a list of these from the history request
 * and hands it to TrackHistoryAdapter. Every value, including weight, date and time, is held as a
 * string exactly as received, with no parsing or checks, and a key missing from the JSON leaves
 * its field null. @Expose keeps the fields included when Gson serializes only exposed fields.
 */
package com.vellerex.exolent.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingHistoryList {

    @SerializedName("ptp_mf_no")
    @Expose
    private String ptpMfNo;
    @SerializedName("carton_no")
    @Expose
    private String cartonNo;
    @SerializedName("curr_status")
    @Expose
    private String currStatus;
    @SerializedName("dest_point")
    @Expose
    private String destPoint;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("pack_condition")
    @Expose
    private String packCondition;

    /**
     * Text, not a number; callers that compare or sum weights must parse it first.
     */
    @SerializedName("carton_weight")
    @Expose
    private String cartonWeight;

    /**
     * Time and date arrive as separate keys and stay separate here; combining them is left to the
     * caller.
     */
    @SerializedName("transit_time")
    @Expose
    private String transitTime;

    @SerializedName("transit_date")
    @Expose
    private String transitDate;

    @SerializedName("opr_mode")
    @Expose
    private String oprMode;

    @SerializedName("src_point")
    @Expose
    private String srcPoint;

    public String getSrcPoint() {
        return srcPoint;
    }

    public void setSrcPoint(String srcPoint) {
        this.srcPoint = srcPoint;
    }

    public String getOprMode() {
        return oprMode;
    }

    public void setOprMode(String oprMode) {
        this.oprMode = oprMode;
    }

    public String getTransitDate() {
        return transitDate;
    }

    public void setTransitDate(String transitDate) {
        this.transitDate = transitDate;
    }

    public String getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(String transitTime) {
        this.transitTime = transitTime;
    }

    public String getCartonWeight() {
        return cartonWeight;
    }

    public void setCartonWeight(String cartonWeight) {
        this.cartonWeight = cartonWeight;
    }

    public String getPackCondition() {
        return packCondition;
    }

    public void setPackCondition(String packCondition) {
        this.packCondition = packCondition;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public String getDestPoint() {
        return destPoint;
    }

    public void setDestPoint(String destPoint) {
        this.destPoint = destPoint;
    }

    public String getPtpMfNo() {
        return ptpMfNo;
    }

    public void setPtpMfNo(String ptpMfNo) {
        this.ptpMfNo = ptpMfNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }
}
