/*
 * Hosts the editor screen for one Kenshin record, chosen by the "kenshinId" argument. onCreateView
 * inflates a frame and shows the delete control only for a nonzero id. It then places a
 * KenshinFragment in the kenshinBase container, with no target date and close-after-save set. Back
 * hides the keyboard and pops the back stack. Delete asks for confirmation, removes the record
 * through AppDatabase2 and pops. On pause, the fragment tagged "TIMELINE" is refreshed if it
 * exists, so changes appear there once this screen leaves the foreground.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class KenshinBaseFragment extends AbstractFragment
{
    @BindView(R.id.titleView) TextView titleView;

    @BindView(R.id.delete) TextView delete;

    private View rootView;

    /**
     * An id of 0 means a new record, so the child KenshinFragment inserts rather than updates.
     */
    public static KenshinBaseFragment newInstance(int kenshinId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("kenshinId", kenshinId);
        KenshinBaseFragment fragment = new KenshinBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.next_fragment_kenshin_base, container, false);
        ButterKnife.bind(this, rootView);

        SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);
        int kenshinId = getArguments().getInt("kenshinId");

        // Only an existing record, one with a nonzero id, can be deleted. INVISIBLE hides the
        // control for a new record but keeps its layout space.
        if(kenshinId != 0) {
            delete.setVisibility(View.VISIBLE);
        }
        else {
            delete.setVisibility(View.INVISIBLE);
        }

        // A targetDate of 0 makes KenshinFragment look the record up by id and show its date row.
        // true makes it pop the back stack after a save. The activity's fragment manager does the
        // replace, so the child goes into the activity-level kenshinBase container each time this
        // view is created.
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.kenshinBase,
                        KenshinFragment.newInstance(
                                0,
                                kenshinId,
                                true
                        )
                )
                .commit();

        return rootView;
    }

    @OnClick(R.id.back)
    public void clickBack() {
        CommonUtil.hideKeyboard(requireActivity());
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.delete)
    public void clickDelete() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.kenshin_delete_message)
                .setPositiveButton(R.string.common_ok, (dialog, which) -> {

                    // The id is read again from the arguments when the user confirms. Popping
                    // afterwards leads into onPause and the timeline refresh below.
                    int kenshinId = getArguments().getInt("kenshinId");
                    AppDatabase2 database2 = new AppDatabase2(getActivity());
                    database2.deleteKenshin(kenshinId);
                    getParentFragmentManager().popBackStack();

                })
                .setNegativeButton(R.string.hiroba_cancel, null)
                .create()
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The cast requires that whatever is tagged "TIMELINE" implements RefreshFragment; a
        // fragment of another type there throws ClassCastException.
        RefreshFragment fragment = (RefreshFragment)requireActivity().getSupportFragmentManager().findFragmentByTag("TIMELINE");
        if(fragment != null) {
            fragment.refresh();
        }

    }

}
