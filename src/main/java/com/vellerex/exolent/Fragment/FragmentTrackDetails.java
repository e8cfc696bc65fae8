/*
 * Displays tracking data for a number received in the "track_no" argument: history events in a
 * RecyclerView, and a header with status, invoice number, origin, storage location and invoice
 * date. The two requests are chained: onCreateView starts the history call, and only a history
 * response with code "200" starts the details call, so the header is filled only after the history
 * list is set. Both calls run asynchronously through Retrofit, and their callbacks update the
 * views. A failed call shows a message and pops the back stack to return to the form; a non-"200"
 * code or an unsuccessful HTTP response dismisses the loader and leaves the views as they are.
 */
package com.vellerex.exolent.Fragment;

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

import com.vellerex.exolent.Adapter.TrackHistoryAdapter;
import com.vellerex.exolent.PojoClasses.TrackingDetailsList;
import com.vellerex.exolent.PojoClasses.TrackingDetailsResponse;
import com.vellerex.exolent.PojoClasses.TrackingHistoryList;
import com.vellerex.exolent.PojoClasses.TrackingHistoryResponse;
import com.vellerex.exolent.R;
import com.vellerex.exolent.Retrofit.RetrofitClient;
import com.vellerex.exolent.Retrofit.Services;
import com.roger.catloadinglibrary.CatLoadingView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentTrackDetails extends Fragment {


    /**
     * Rows from the last successful history response, also handed to the adapter that draws them.
     */
    private List<TrackingHistoryList> list;
    /**
     * Filled from the arguments in onCreateView, with an empty string when the key is absent.
     */
    private String Track_No = "";

    private RecyclerView recyclerHistory;
    private int history_result = 0;

    /**
     * Dialog shown while the details request runs; each callback path of both requests calls
     * dismiss().
     */
    private CatLoadingView loadingView;
    private ActionBarDrawerToggle toggle;

    private String Track_Type = "";
    private TextView TvStatus, TvHawb, TvOrigin,TvDestination,TvPickupDate;
    private int detail_result = 0;

    public FragmentTrackDetails() {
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
        TvPickupDate = view.findViewById(R.id.tv_head_date);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default "" means a missing key gives an empty string instead of null.
            Track_No = bundle.getString("track_no", "");
        }
        recyclerHistory.setLayoutManager(new LinearLayoutManager(getActivity()));

        //CatLoadingView
        loadingView = new CatLoadingView();
        Log.e("Track_No ", Track_No);
        if (Track_No != null && Track_No != "") {
            // Starts the chain; the details request is made from inside this call's success path.
            getTrack_History(Track_No);
        }

        Toolbar mainToolbar = view.findViewById(R.id.details_toolbar);
        AppCompatActivity activity = (AppCompatActivity)getActivity();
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
     * Builds a client for the tracking base URL and enqueues the track_history request. When the
     * response is successful and its code is "200", it binds the returned rows to the
     * RecyclerView, starts getTrack_Details and shows the loader, which that request's callbacks
     * later dismiss. Any exception while reading the body, for example a null body or null code,
     * is caught and logged, and the screen stays as it is.
     */
    private void getTrack_History(String track_no_history) {
        String BASE_URL = "http://203.0.113.10:81/express_tracking_php/index.php/";

        //Creating Retrofit Object with base url
        Retrofit client = RetrofitClient.getClient(BASE_URL);
        Services services = client.create(Services.class);

        Call<TrackingHistoryResponse> call = services.track_history(track_no_history);
        call.enqueue(new Callback<TrackingHistoryResponse>() {
            @Override
            public void onResponse(Call<TrackingHistoryResponse> call, Response<TrackingHistoryResponse> response) {

                if (response.isSuccessful()) {
                    try {
                        // The body's own code is compared as the string "200"; this is separate
                        // from the HTTP status already checked by isSuccessful().
                        if (response.body().getCode().equals("200")) {
                            list = response.body().getData();

                            // The adapter receives the application context, not the activity.
                            TrackHistoryAdapter adapter = new TrackHistoryAdapter(list, R.layout.track_history_adapter, getActivity().getApplicationContext());
                            recyclerHistory.setAdapter(adapter);
                            // Load the header details and show the loader until they arrive
                            getTrack_Details(track_no_history);
                            loadingView.dismiss();
                            // A non-cancelable dialog cannot be closed by Back or by a tap outside
                            // it, so it stays until a details callback dismisses it.
                            loadingView.setCancelable(false);
                            loadingView.show(getActivity().getSupportFragmentManager(), "");

                        } else {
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
                // Report the failure and go back to the previous screen
                loadingView.dismiss();
                // After the user has left this screen there is nothing to report on or go back from.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // Pops the "track" entry that FragmentTrack added, which brings back the entry
                // form.
                getFragmentManager().popBackStack();
                try {
                    Log.e("error ", t.toString());
                    // Throwable.toString() starts with the class name, followed by ": message"
                    // when there is a message. For "java.net.ConnectException: Failed to connect",
                    // the first part is "java.net.ConnectException", so the extra connection hint
                    // is shown.
                    if (t.toString().split(":")[0].equals("java.net.ConnectException")) {
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same base URL and client setup as getTrack_History, but requests track_details. On
     * code "200" it dismisses the loader and fills the header from the first record only; any
     * further records are ignored.
     */
    private void getTrack_Details(String track_no) {
        String BASE_URL = "http://203.0.113.10:81/express_tracking_php/index.php/";

        //Creating Retrofit Object with base url
        Retrofit client = RetrofitClient.getClient(BASE_URL);
        Services services = client.create(Services.class);

        Call<TrackingDetailsResponse> call = services.track_details(track_no);
        call.enqueue(new Callback<TrackingDetailsResponse>() {
            @Override
            public void onResponse(Call<TrackingDetailsResponse> call, Response<TrackingDetailsResponse> response) {

                if (response.isSuccessful()) {
                    try {
                        if (response.body().getCode().equals("200")) {
                            loadingView.dismiss();
                            // An empty data list makes get(0) throw; the catch logs it and leaves
                            // the header blank, with the loader already dismissed.
                            List<TrackingDetailsList> tlist = response.body().getData();
                            // This value is used only for the log line; the header reads the
                            // status again from the record.
                            String ct = tlist.get(0).getCurrentStatus();
                            Log.d("current status ", "currentdata" + ct);
                            TvStatus.setText(tlist.get(0).getCurrentStatus());
                            TvHawb.setText(tlist.get(0).getInvoiceNo());
                            TvOrigin.setText(tlist.get(0).getOrigin());
                            // The Destination label shows the record's storage location name.
                            TvDestination.setText(tlist.get(0).getWhStorageLocationName());
                            TvPickupDate.setText(tlist.get(0).getInvoicedate());

                        } else {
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
            public void onFailure(Call<TrackingDetailsResponse> call, Throwable t) {
                // Report the failure and go back to the previous screen
                loadingView.dismiss();
                // After the user has left this screen there is nothing to report on or go back from.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                // The same back navigation as for a history failure, so a details failure also
                // leaves this screen.
                getFragmentManager().popBackStack();

                try {
                    Log.e("error ", t.toString());
                    if (t.toString().split(":")[0].equals("java.net.ConnectException")) {
                        Toast.makeText(getActivity(), "Please Check Internet Connection !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
