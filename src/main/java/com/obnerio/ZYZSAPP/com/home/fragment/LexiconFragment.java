/*
 * Shows the static fragment_lexicon layout and has no behavior beyond inflating it.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnerio.ZYZSAPP.com.R;

public class LexiconFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_lexicon, container, false);
    }
}
