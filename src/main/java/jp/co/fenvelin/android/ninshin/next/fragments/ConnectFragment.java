/*
 * Screen for linking with the partner, with four buttons. Send formats the due date and hands it
 * to IntentManager. Example opens PapaActivity. Detail overlays a WebFragment with a days
 * parameter. Back pops the stack. Each handler reads YoteibiUtil when it runs, so it uses the
 * current dates.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.Format;
import java.text.SimpleDateFormat;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.activities.PapaActivity;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.IntentManager;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class ConnectFragment extends AbstractFragment {

    private View rootView;

    public static ConnectFragment newInstance() {
        Bundle args = new Bundle();
        ConnectFragment fragment = new ConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("設定_パパとつなぐ");

        rootView = inflater.inflate(R.layout.next_fragment_connect, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;    }

    @OnClick(R.id.send_button)
    public void clickSend(View view) {

        // yyyyMMdd gives an eight-digit date with no separators.
        Format dateFormat = new SimpleDateFormat("yyyyMMdd");
        String yoteibi = dateFormat.format(YoteibiUtil.getYoteibi());
        IntentManager.createCustomIntent(requireActivity(), yoteibi);
        PRAnalytics.getInstance().log("パパに送る");
    }

    @OnClick(R.id.example_button)
    public void clickExample(View view) {
        startActivity(new Intent(getActivity(), PapaActivity.class));
    }

    @OnClick(R.id.detail_button)
    public void clickDetail(View view) {

        // The page receives a days parameter computed by CommonUtil.getSendDays from the elapsed
        // day count.
        String urlParam = "days=" + CommonUtil.getSendDays(YoteibiUtil.getKeikaDay());
        WebFragment webFragment = WebFragment.newInstance(getResources().getString(R.string.connect_title), "https://media.example/lp/papamode", urlParam);
        // The web page is added over the whole activity content and recorded on the back stack, so
        // pressing back returns here.
        requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, webFragment).addToBackStack(null).commit();

    }

    @OnClick(R.id.back)
    public void clickBack(View view) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
