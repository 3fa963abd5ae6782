/*
 * Displays the member card photo layout, reading the theme colour from the base fragment before
 * inflating it; no views are looked up and no data is loaded in this class.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.joe.ricepon.R;
import com.joe.ricepon.common.BaseFragment;
import com.joe.ricepon.function.membercard.adapter.PhotoAdapter;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MemberCardPhotoFragment extends BaseFragment {

    private PullToRefreshGridView gridView;
    private ArrayList<String> imageList;
    private PhotoAdapter adapter;
    private int themeColor;

    /**
     * The public no-argument constructor lets the system recreate the fragment.
     */
    public MemberCardPhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        themeColor = getThemeColor();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.member_card_photo, container, false);
    }

}
