/*
 * Declares two form-encoded POSTs, each resolved against the Retrofit base URL and sending the
 * number as field track_no. For example, base …/index.php/ gives …/index.php/track_history with
 * body track_no=EX1001.
 */
package com.vellerex.exolent.Retrofit;

import com.vellerex.exolent.PojoClasses.TrackingDetailsResponse;
import com.vellerex.exolent.PojoClasses.TrackingHistoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Services {

    @FormUrlEncoded
    @POST("track_history")
    Call<TrackingHistoryResponse> track_history(@Field("track_no") String track_no);

    @FormUrlEncoded
    @POST("track_details")
    Call<TrackingDetailsResponse> track_details(@Field("track_no") String track_no);
}
