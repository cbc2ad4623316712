/*
 * Lets the user pick a child's birthday with a DatePicker and saves it on every date change. The
 * Child arrives serialized in the arguments under CHILD_DATA. Each change writes it through
 * SettingBabyFragment.saveChild and, when it is the selected child, through
 * SettingBabyListFragment.updateNinshinKVS. Leaving by the back view or the hardware back key
 * reports RESULT_OK to the target fragment and pops the back stack.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class SettingBirthdayFragment extends AbstractFragment {


  private View rootView;

  @BindView(R.id.birthday)
  DatePicker birthday;

  /**
   * The Child from the arguments, updated in place on each date change.
   */
  private Child mChild;

  /**
   * The caller becomes the target fragment together with its request code, which clickBack uses to
   * report the result.
   */
  public static SettingBirthdayFragment newInstance(
      Fragment fragment,
      int requestCode,
      Child child) {
    Bundle args = new Bundle();
    args.putSerializable(SettingBabyListFragment.CHILD_DATA, child);
    SettingBirthdayFragment fragment2 = new SettingBirthdayFragment();
    fragment2.setTargetFragment(fragment, requestCode);
    fragment2.setArguments(args);
    return fragment2;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.next_fragment_setting_birthday, container, false);
    ButterKnife.bind(this, rootView);

    mChild = (Child) getArguments().getSerializable(SettingBabyListFragment.CHILD_DATA);

    Calendar calendar = Calendar.getInstance();
    // A birthday of 0 means none is set, so the picker starts at today's date.
    if (mChild.getBirthday() != 0) {
      calendar.setTime(new Date(mChild.getBirthday()));
    }
    birthday.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
        // The picker's month is zero-based like Calendar.MONTH, so it passes through unchanged;
        // the time of day stays that of the current moment.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, i);
        calendar.set(Calendar.MONTH, i1);
        calendar.set(Calendar.DAY_OF_MONTH, i2);
        mChild.setBirthday(calendar.getTimeInMillis());
        // The saved birthday is no longer 0, so the list screen's showYoteibi will show the
        // child's age instead of a date.
        SettingBabyFragment.saveChild(mChild, getContext());
        // 選択中の子ならNinshinKVSも更新
        if (SharedPreferenceUtils.getInt(getActivity(), "selected_child", -1) == mChild.getId()) {
          SettingBabyListFragment.updateNinshinKVS(getActivity(), mChild);
        }
      }
    });

    // The root view must be focusable and focused to receive key events, so the back key can be
    // routed to clickBack.
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key release is handled, so clickBack runs once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          clickBack(view);
          return true;
        }
        return false;
      }
    });

    return rootView;
  }

  @OnClick(R.id.back)
  public void clickBack(View v) {
    Fragment fragment = getTargetFragment();
    if (fragment != null) {
      // The result is always RESULT_OK with no data, because each change has already been saved.
      fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
    }

    FragmentManager fm = getActivity().getSupportFragmentManager();
    fm.popBackStack();
  }
}
