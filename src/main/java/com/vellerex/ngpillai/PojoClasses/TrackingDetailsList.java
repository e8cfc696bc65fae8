/*
 * Holds one tracking-details record as Gson builds it from the JSON response, each field mapped by
 * @SerializedName to its JSON key. Every field is a String, so figures such as carton count or
 * weight arrive as text and are never parsed here; keys absent from the JSON leave their fields
 * null.
 */
package com.vellerex.ngpillai.PojoClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingDetailsList {

    @SerializedName("invoicedate")
    @Expose
    private String invoicedate;


    @SerializedName("total_carton")
    @Expose
    private String totalCarton;

    @SerializedName("total_weight")
    @Expose
    private String totalWeight;

    @SerializedName("transit_type_name")
    @Expose
    private String transitTypeName;

    @SerializedName("sender_address")
    @Expose
    private String senderAddress;

    /**
     * FragmentTrackDetails shows this value in its destination view.
     */
    @SerializedName("wh_storage_location_name")
    @Expose
    private String whStorageLocationName;

    @SerializedName("receiver_mobile")
    @Expose
    private String receiverMobile;

    /**
     * FragmentTrackDetails shows this in the view named TvHawb.
     */
    @SerializedName("invoice_no")
    @Expose
    private String invoiceNo;




    @SerializedName("current_status")
    @Expose
    private String currentStatus;

    /**
     * Gson matches keys case-sensitively, so this one must arrive as "Origin" with a capital O,
     * unlike the other lowercase keys.
     */
    @SerializedName("Origin")
    @Expose
    private String origin;

    @SerializedName("receivedby")
    @Expose
    private String receivedby;

    /**
     * A getter returns null for a key missing from the response, and TextView.setText(null) shows
     * an empty view.
     */
    public String getInvoicedate() {
        return invoicedate;
    }

    /**
     * FragmentTrackDetails only reads these values; Gson fills the fields by reflection without
     * calling the setters.
     */
    public void setInvoicedate(String invoicedate) {
        this.invoicedate = invoicedate;
    }

    public String getTotalCarton() {
        return totalCarton;
    }

    public void setTotalCarton(String totalCarton) {
        this.totalCarton = totalCarton;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTransitTypeName() {
        return transitTypeName;
    }

    public void setTransitTypeName(String transitTypeName) {
        this.transitTypeName = transitTypeName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getWhStorageLocationName() {
        return whStorageLocationName;
    }

    public void setWhStorageLocationName(String whStorageLocationName) {
        this.whStorageLocationName = whStorageLocationName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getReceivedby() {
        return receivedby;
    }

    public void setReceivedby(String receivedby) {
        this.receivedby = receivedby;
    }

}
