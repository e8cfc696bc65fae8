package com.vellerex.exolent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vellerex.exolent.Fragment.FragmentTrack;

/**
 * Hosts the screens: the drawer_layout that their toolbars toggle, and content_frame, which starts
 * with the entry screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new FragmentTrack())
                    .commit();
        }
    }
}
