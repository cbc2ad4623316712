/*
 * Inflates the growth-baby layout and returns it as the fragment's view, with no further setup.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;

public class GrowthBabyFragment extends AbstractFragment {

    private View rootView;

    public static GrowthBabyFragment newInstance() {
        // An empty bundle still makes getArguments return non-null for this fragment.
        Bundle args = new Bundle();
        GrowthBabyFragment fragment = new GrowthBabyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_growth_baby, container, false);
        // The shown class declares no bound fields or click handlers, and the returned Unbinder is
        // not kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
