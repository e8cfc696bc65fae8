/*
 * Shows the status header and movement history for the tracking number passed in under the
 * "track_no" argument. onCreateView reads that number and, when one was given, starts
 * getTrack_History. Only a history response with code "200" fills the list and then starts
 * getTrack_Details, so the two Retrofit calls run one after the other. The details response fills
 * the header text views from its first record. Both calls share loadingView, and a network failure
 * in either call dismisses it and, while the fragment is still attached, shows a toast and pops
 * the back stack.
 */
package com.vellerex.ngpillai.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellerex.ngpillai.Adapter.TrackHistoryAdapter;
import com.vellerex.ngpillai.PojoClasses.TrackingDetailsList;
import com.vellerex.ngpillai.PojoClasses.TrackingDetailsResponse;
import com.vellerex.ngpillai.PojoClasses.TrackingHistoryList;
import com.vellerex.ngpillai.PojoClasses.TrackingHistoryResponse;
import com.vellerex.ngpillai.R;
import com.vellerex.ngpillai.Retrofit.RetrofitClient;
import com.vellerex.ngpillai.Retrofit.Services;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTrackDetails extends Fragment {


    private RecyclerView recyclerHistory;
    /**
     * Holds the last history rows received; the adapter is built from this list.
     */
    private List<TrackingHistoryList> list;
    private TextView TvStatus, TvHawb, TvOrigin,TvDestination,TvPickupDate;
    /**
     * Both default to an empty string, so a missing argument bundle leaves Track_No empty.
     */
    private String Track_No="", Track_Type="";
    private CatLoadingView loadingView;
    private ActionBarDrawerToggle toggle;
    private int history_result=0,detail_result=0;


    public FragmentTrackDetails() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_details, container, false);
        recyclerHistory = view.findViewById(R.id.recycler_trackhistory);
        TvStatus = view.findViewById(R.id.tv_head_status);
        TvHawb = view.findViewById(R.id.tv_head_hawb);
        TvOrigin = view.findViewById(R.id.tv_head_origin);
        TvDestination = view.findViewById(R.id.tv_head_destination);
        TvPickupDate=view.findViewById(R.id.tv_head_date);

        Bundle bundle = getArguments();
        // With no arguments Track_No keeps its empty default.
        if (bundle != null) {
            Track_No = bundle.getString("track_no", "");
        }

        recyclerHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingView = new CatLoadingView();
        Log.e("Track_No ",Track_No);

        if (Track_No !=null && Track_No != "") {
            getTrack_History(Track_No);
        }


        Toolbar mainToolbar = view.findViewById(R.id.details_toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mainToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);


        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlinks this view's toggle, so that the drawer keeps neither it nor its toolbar.
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).removeDrawerListener(toggle);
    }



    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they may touch the views
     * directly. Any exception while reading the body, such as a null body or null code, is caught
     * and printed and leaves the loader as it was.
     */
    private void getTrack_History(final String track_no_history) {
        final Services api = RetrofitClient.getClient("http://203.0.113.10:81/tracking_php/index.php/").create(Services.class);
        Call<TrackingHistoryResponse> call = api.track_history(track_no_history);
        call.enqueue(new Callback<TrackingHistoryResponse>() {
            @Override
            public void onResponse(Call<TrackingHistoryResponse> call, Response<TrackingHistoryResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        // HTTP success is not enough: the body's own code field must also be the
                        // string "200".
                        if(response.body().getCode().equals("200")) {
                            list = response.body().getData();
                            TrackHistoryAdapter adapter = new TrackHistoryAdapter(list, R.layout.track_history_adapter, getActivity().getApplicationContext());
                            recyclerHistory.setAdapter(adapter);
                            // Details are requested only after history succeeds, so the header
                            // stays empty when history fails or returns another code.
                            getTrack_Details(track_no_history);
                            // loader stays up until the details response dismisses it
                            loadingView.dismiss();
                            loadingView.setCancelable(false);
                            loadingView.show(getActivity().getSupportFragmentManager(),"");
                        }else{
                            loadingView.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    loadingView.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TrackingHistoryResponse> call, Throwable t) {
                loadingView.dismiss();
                // After the user has left this screen there is nothing to report on or go back from.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // Popping undoes the back-stack transaction that opened this screen, so the user
                // returns to the previous one.
                getFragmentManager().popBackStack();
                try {
                    Log.e("error ",t.toString());
                    // Throwable.toString() starts with the class name, followed by ": message"
                    // when there is a message. For example, "java.net.ConnectException: Failed to
                    // connect" splits to "java.net.ConnectException", which adds a second, more
                    // specific toast.
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * On code "200" this dismisses the loader that the history callback showed and fills five text
     * views from the first element of data.
     */
    private void getTrack_Details(String track_no) {
        final Services api = RetrofitClient.getClient("http://203.0.113.10:81/tracking_php/index.php/").create(Services.class);
        Call<TrackingDetailsResponse> call = api.track_details(track_no);
        call.enqueue(new Callback<TrackingDetailsResponse>() {
            @Override
            public void onResponse(Call<TrackingDetailsResponse> call, Response<TrackingDetailsResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        if(response.body().getCode().equals("200")) {
                            loadingView.dismiss();
                            // An empty data list makes get(0) throw. The catch then skips the
                            // header update, after the loader was already dismissed just above.
                            List<TrackingDetailsList> tlist = response.body().getData();
                            String ct=tlist.get(0).getCurrentStatus();
                            Log.d("current status ","currentdata"+ct);
                            TvStatus.setText(tlist.get(0).getCurrentStatus());
                            TvHawb.setText(tlist.get(0).getInvoiceNo());
                            TvOrigin.setText(tlist.get(0).getOrigin());
                            // The destination view shows the warehouse storage location name, not
                            // a separate destination field.
                            TvDestination.setText(tlist.get(0).getWhStorageLocationName());
                            // The date is shown as the server's string, with no parsing or
                            // formatting.
                            TvPickupDate.setText(tlist.get(0).getInvoicedate());
                        }else{
                            loadingView.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    loadingView.dismiss();
                }
            }

            // Handles failure the same way as the history call, including the early return once
            // the fragment is detached.
            @Override
            public void onFailure(Call<TrackingDetailsResponse> call, Throwable t) {
                loadingView.dismiss();
                // After the user has left this screen there is nothing to report on or go back from.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
                try {
                    Log.e("error ",t.toString());
                    if(t.toString().split(":")[0].equals("java.net.ConnectException")){
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
