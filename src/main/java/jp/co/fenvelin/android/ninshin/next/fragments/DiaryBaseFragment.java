/*
 * Hosts a diary editor: a DiaryFragment placed into the diaryBase container for the id passed in
 * the arguments, with back and delete buttons. The delete button is visible only for a nonzero id.
 * On pause, a fragment tagged TIMELINE is asked to refresh. Deleting requires confirmation,
 * removes the diary row and pops this screen. Popping pauses this fragment, which also triggers
 * that refresh.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class DiaryBaseFragment extends AbstractFragment {

    private View rootView;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.delete)
    TextView delete;

    public static DiaryBaseFragment newInstance(int diaryId) {

        Bundle args = new Bundle();
        // Storing the id in the arguments keeps it across fragment recreation; both onCreateView
        // and the delete handler read it back.
        args.putInt("diary_id", diaryId);
        DiaryBaseFragment fragment = new DiaryBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.next_fragment_diary_base, container, false);
        ButterKnife.bind(this, rootView);

        int diaryId = getArguments().getInt("diary_id");
        if (diaryId != 0) {
            delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            delete.setVisibility(View.INVISIBLE);
        }

        // The activity's fragment manager replaces the diaryBase container, so this fragment's
        // layout must already be inflated.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.diaryBase, DiaryFragment.newInstance(0L, diaryId, true))
                .commit();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast assumes that a fragment tagged TIMELINE implements RefreshFragment. It runs on
        // every pause, including back navigation and deletion.
        RefreshFragment timeLineFragment = (RefreshFragment) requireActivity().getSupportFragmentManager().findFragmentByTag("TIMELINE");
        if(timeLineFragment != null) {
            timeLineFragment.refresh();
        }
    }

    @OnClick(R.id.back)
    public void clickBack() {
        // The keyboard is hidden before popping, so it doesn't stay open over the previous screen.
        CommonUtil.hideKeyboard(requireActivity());
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.delete)
    public void clickDelete() {

        new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.diary_delete_message)
                .setPositiveButton(R.string.common_ok, (dialog, which) -> {

                    // The id is read again when OK is pressed, from the same arguments that chose
                    // the delete button's visibility.
                    int diaryId = getArguments().getInt("diary_id");

                    AppDatabase2 db = new AppDatabase2(getActivity());
                    db.deleteDiary(diaryId);

                    // フラグメントを閉じる。
                    getParentFragmentManager().popBackStack();
                })
                .setNegativeButton(R.string.hiroba_cancel, null)
                .create().show();
    }
}
