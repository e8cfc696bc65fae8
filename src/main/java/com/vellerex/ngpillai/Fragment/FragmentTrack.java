/*
 * Takes a tracking number typed by the user and opens the details screen for it. onCreateView
 * inflates the form, wires the button and makes this fragment's toolbar the activity's action bar
 * with a drawer toggle. A click runs validate, and only when that passes is the text copied into
 * track_no and track_details_page called, which swaps the content frame to a FragmentTrackDetails
 * carrying the number in its arguments. onDestroyView removes the toggle that onCreateView added,
 * so each created view adds and removes one drawer listener.
 */
package com.vellerex.ngpillai.Fragment;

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

import com.vellerex.ngpillai.R;

public class FragmentTrack extends Fragment {

    private EditText etTrackNo;
    /**
     * Kept from onCreateView to onDestroyView so that the same listener instance added to the
     * drawer is the one removed.
     */
    private ActionBarDrawerToggle toggle;
    private Button btTrack;
    private String track_no="",track_type="";

    public FragmentTrack() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_track, container, false);
        etTrackNo = view.findViewById(R.id.et_track_no);
        btTrack = view.findViewById(R.id.bt_track);
        track_type = "JOB No";

        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // track_no is overwritten only when the field has text, so a click on an empty
                // field never sends an empty number.
                if(validate()){
                    track_no=etTrackNo.getText().toString();
                    track_details_page();
                }
            }
        });


        Toolbar mainToolbar = view.findViewById(R.id.track_toolbar);
        // The cast needs the host to be an AppCompatActivity, since setSupportActionBar exists
        // only on that type.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mainToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);


        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, mainToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current open or closed
        // state.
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
     * Returns false and puts an error and the focus on the field when it is empty. Only the length
     * is checked, so text made only of spaces passes.
     */
    private boolean validate() {
        Boolean valid = true;
        if (etTrackNo.getText().length() == 0) {
            etTrackNo.setError("Track No is required");
            valid = false;
            etTrackNo.requestFocus();
        } else {
            valid = true;
            etTrackNo.clearFocus();
        }

        return valid;
    }


    private void track_details_page(){
        Bundle bundle = new Bundle();
        // The "track_no" key must match the one FragmentTrackDetails reads, or that screen gets an
        // empty number and makes no request.
        bundle.putString("track_no", track_no);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentTrackDetails fragment_track_detail = new FragmentTrackDetails();
        fragment_track_detail.setArguments(bundle);
        // With the transaction on the back stack, back or popBackStack returns to this form after
        // replace.
        ft.addToBackStack("track");
        ft.replace(R.id.content_frame, fragment_track_detail);
        ft.commit();
    }



}
