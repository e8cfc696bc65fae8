package com.roger.catloadinglibrary;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for the loading dialog library, which no registry reached here serves: a dialog that
 * shows a plain indeterminate progress while it is shown. dismiss() does nothing until show() has
 * been called, since a DialogFragment that was never shown has no fragment manager to leave.
 */
public class CatLoadingView extends DialogFragment {

    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        shown = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
        }
    }
}
