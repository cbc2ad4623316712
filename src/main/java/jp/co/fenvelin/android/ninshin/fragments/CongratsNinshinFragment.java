package jp.co.fenvelin.android.ninshin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAbstractFragment;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

/**
 * First screen of a new install. The user chooses whether the app is used by the mama or the papa;
 * the choice is stored and MainActivity moves on to that user's first screen.
 */
public class CongratsNinshinFragment extends PRAbstractFragment {

    @Override
    protected String getScreenName() {
        return "妊娠おめでとう";
    }

    public static CongratsNinshinFragment newInstance() {
        return new CongratsNinshinFragment();
    }

    @Override
    protected View onCreateViewLogic(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_congrats_ninshin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.start_mama)
    public void clickMama(View view) {
        start(false);
    }

    @OnClick(R.id.start_papa)
    public void clickPapa(View view) {
        start(true);
    }

    /**
     * isPapa must be stored before init, because goNext reads both and init makes it take the
     * chosen branch.
     */
    private void start(boolean isPapa) {
        NinshinKVS.setPapa(isPapa);
        NinshinKVS.setInit(true);
        ((MainActivity) requireActivity()).hideCongratsNinshin();
    }
}
