/*
 * Builds a welcome page from two string resource ids given to the constructor and reports a tap on
 * the next button to the host activity as a positive answer.
 */
package com.telravik.bma.ui.welcome.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telravik.bma.R;
import com.telravik.bma.interfaces.FragmentCallback;

/**
 * <p>One welcome page: a title, a text and a button that tells the activity to go on.</p>
 */
public class WelcomeFragment extends Fragment {

    private final int mTitleId;
    private final int mTextId;

    /**
     * Subclasses supply no-argument constructors, which the framework needs when it re-creates a
     * fragment.
     */
    public WelcomeFragment(int titleId, int textId) {
        mTitleId = titleId;
        mTextId = textId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        ((TextView) view.findViewById(R.id.welcome_title_text_view)).setText(mTitleId);
        ((TextView) view.findViewById(R.id.welcome_text_view)).setText(mTextId);
        // The host activity must implement FragmentCallback, or the tap throws ClassCastException.
        view.findViewById(R.id.welcome_next_button).setOnClickListener(button ->
                ((FragmentCallback) requireActivity()).onFragmentPositive());
        return view;
    }
}
