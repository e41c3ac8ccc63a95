/*
 * Shows one page of a three-page guide whose image and visibility depend on the page index.
 * newInstance stores the index in the fragment arguments, onCreate reads it back, and onCreateView
 * uses it to choose the image and whether the clickable layout is shown.
 */
package com.dalberix.simu.ui.care;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalberix.simu.R;

public class GuidePageFragment extends Fragment {
    private int pageIndex;
    Activity activity;

    /**
     * Put the index in the arguments rather than a field, because the framework restores the
     * arguments when it recreates the fragment; onCreate reads them back under the same "page"
     * key.
     */
    public static GuidePageFragment newInstance(int pageIndex) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.guide_page_imageview);
        LinearLayout pageLayout = (LinearLayout) view.findViewById(R.id.guide_page_layout);
        // The listener is attached for every page, but it can only be clicked where the layout is
        // visible, which is page 2 alone.
        pageLayout.setOnClickListener(new GuideClickListener(this));
        // onCreate runs before onCreateView, so pageIndex is already set here; with no arguments
        // it stays 0. An index outside 0 to 2 matches no case, leaving the layout's default image
        // and visibility.
        switch (pageIndex) {
            case 0:
                imageView.setImageResource(R.drawable.guid_1);
                pageLayout.setVisibility(View.GONE);
                break;
            case 1:
                imageView.setImageResource(R.drawable.guid_2);
                pageLayout.setVisibility(View.GONE);
                break;
            case 2:
                imageView.setImageResource(R.drawable.guid_3);
                pageLayout.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.pageIndex = getArguments().getInt("page");
        }
        this.activity = getActivity();
    }
}
