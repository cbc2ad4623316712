/*
 * Shows a congratulations screen with the stored birthday and the day count from
 * YoteibiUtil.getNaka. The close button pops the back stack. Half a second after the view is
 * created, a delayed task sends a local broadcast with action RECEIVER_REFRESH. It does this only
 * if the fragment is still added and a fragment tagged HOME exists.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class CongratsSyussanFragment extends AbstractFragment {

    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.naka_count)
    TextView nakaCount;

    protected String getScreenName() {
        return "ご出産おめでとうございます";
    }

    public static CongratsSyussanFragment newInstance() {
        return new CongratsSyussanFragment();
    }

    @OnClick(R.id.close_button)
    public void clickClose(View view) {
        // Pops the activity's back stack, which removes this screen.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public CongratsSyussanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("ホーム_出産おめでとう");
        View view = inflater.inflate(R.layout.fragment_congrats_syussan, container, false);
        ButterKnife.bind(this, view);

        setYoteibi(view);

        // A Handler made without a looper uses the current thread's looper, and onCreateView runs
        // on the main thread, so the delayed task runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may already have been closed during the delay
                if (!isAdded()) {
                    return;
                }
                // The cast assumes the fragment tagged HOME is a HomeFragment. The broadcast goes
                // out only when such a fragment is found.
                HomeFragment homeFragment = (HomeFragment) getFragmentManager().findFragmentByTag("HOME");
                if (homeFragment != null) {
                    Intent homeRefreshReceiver = new Intent();
                    homeRefreshReceiver.setAction("RECEIVER_REFRESH");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(homeRefreshReceiver);
                }
            }
        }, 500);

        return view;
    }

    private void setYoteibi(View rootView) {

        // The leading spaces are part of the pattern. EEE prints the short weekday name in the
        // default locale, inside full-width parentheses.
        SimpleDateFormat sdf = new SimpleDateFormat("   yyyy/MM/dd（EEE）");
        // Expects NinshinKVS to hold a birthday when this screen is created.
        birthday.setText(sdf.format(NinshinKVS.getBirthday()));
        nakaCount.setText(String.valueOf(YoteibiUtil.getNaka()) + "日");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
