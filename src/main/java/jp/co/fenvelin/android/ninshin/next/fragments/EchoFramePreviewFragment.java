/*
 * Shows one month's album image for the selected child in a full-size view. newInstance stores the
 * month in the arguments. onCreateView reads that month back and the child id from shared
 * preferences, fetches the album's image path from AppDatabase2, and loads the image through
 * DiaryFragment.setImageView. The close button pops the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class EchoFramePreviewFragment extends AbstractFragment {

    public static final String TAG = "EchoFramePreviewFragment";
    private static final String NINSHIN_MONTHS = "ninshin_months";

    @BindView(R.id.frame_image)
    ImageView mImage;

    private View rootView;

    /**
     * onCreateView reads the month from these arguments, so the fragment must be created through
     * this factory.
     */
    public static EchoFramePreviewFragment newInstance(int month) {
        Bundle bundle = new Bundle();
        bundle.putInt(NINSHIN_MONTHS, month);
        EchoFramePreviewFragment fragment = new EchoFramePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("エコーフレーム拡大表示");
        rootView = inflater.inflate(R.layout.next_fragment_echo_frame_preview, container, false);
        ButterKnife.bind(this, rootView);

        int month = getArguments().getInt(NINSHIN_MONTHS);
        // When no child has been selected this yields -1, and -1 is passed to the query as is.
        int currentChildId = SharedPreferenceUtils.getInt(getContext(), "selected_child", -1);
        AppDatabase2 db = new AppDatabase2(getContext());
        String imagePath = db.getALbumById(currentChildId, month).getAlbumImagePath();
        // A null path leaves the image view empty and skips loading.
        if (imagePath != null) {
            DiaryFragment.setImageView(getActivity(), Uri.parse(imagePath), mImage, 1);
        }
        return rootView;
    }

    @OnClick(R.id.close)
    public void clickClose(View view) {
        // Popping the back stack returns the user to the screen that opened this preview.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
