/*
 * Shows a form for entering a tracking number and, once the field is not empty, opens the details
 * screen for that number. onCreateView inflates the layout, wires the button to validate() and
 * then track_details_page(), and links the activity's navigation drawer to this screen's toolbar;
 * onDestroyView removes that link. The entered number reaches the next fragment as the "track_no"
 * argument, and the transaction joins the back stack so Back returns here.
 */
package com.vellerex.exolent.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.vellerex.exolent.R;

public class FragmentTrack extends Fragment  {

    private EditText etTrackNo;
    /**
     * Kept as a field so that onDestroyView removes the same listener instance that onCreateView
     * added to the drawer.
     */
    private ActionBarDrawerToggle toggle;
    private Button btTrack;
    private String track_no = "";
    private String track_type ="";
    public FragmentTrack() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_track, container, false);
        etTrackNo = view.findViewById(R.id.et_track_no);
        btTrack = view.findViewById(R.id.bt_track);
        track_type = "JOB No";

        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read only after validation passes; empty input leaves the screen
                // unchanged with an error shown on the field.
                if (validate()){
                    track_no = etTrackNo.getText().toString();
                    track_details_page();
                }
            }
        });

        // The host must be an AppCompatActivity with a drawer_layout view, or the cast and the
        // lookup fail; each screen installs its own toolbar and re-links the drawer toggle to it.
        Toolbar mainToolbar = view.findViewById(R.id.track_toolbar);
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
     * Returns false only when the field holds zero characters, so input made only of spaces, such
     * as " ", counts as valid. On failure it sets the error text and moves focus to the field; on
     * success it clears focus.
     */
    private boolean validate() {
        Boolean valid = true;
        if (etTrackNo.getText().length() == 0) {
            valid = false;
            etTrackNo.setError("Track No is required");
            etTrackNo.requestFocus();
        } else {
            valid = true;
            etTrackNo.clearFocus();
        }
        return valid;
    }

    /**
     * Passes the number under the key "track_no", the key FragmentTrackDetails reads in
     * onCreateView. replace() swaps the fragment in content_frame, and the back stack entry
     * "track" lets a pop bring this form back.
     */
    private void track_details_page() {
        Bundle bundle = new Bundle();
        bundle.putString("track_no",track_no);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTrackDetails fragment_track_detail = new FragmentTrackDetails();
        fragment_track_detail.setArguments(bundle);
        ft.addToBackStack("track");
        ft.replace(R.id.content_frame,fragment_track_detail);
        ft.commit();
    }

}
