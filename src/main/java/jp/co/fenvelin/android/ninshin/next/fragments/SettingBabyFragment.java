/*
 * Edits one child's settings: name, due date, birthday and whether pregnancy week counting is
 * stopped. The child is loaded by the id in the arguments, or a new Child is used when none
 * matches, and setView redraws every field from that object. Name edits come back through the
 * TextInputDialog callback and are saved at once. The due date, birthday and week-count screens
 * open over the activity content with this fragment as their target, and their results arrive in
 * onActivityResult.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.dialogs.TextInputDialog;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.Logger;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class SettingBabyFragment extends AbstractFragment implements TextInputDialog.Callback {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.yoteibi)
    TextView yoteibi;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.umareta_layout)
    FrameLayout umaretaLayout;
    @BindView(R.id.reset_layout)
    LinearLayout resetLayout;

    /**
     * Request codes passed to the sub-screens; onActivityResult tells their results apart by these
     * values.
     */
    public static final int REQUEST_CODE_YOTEIBI = 2001;
    public static final int REQUEST_CODE_BIRTHDAY = 2002;
    public static final int REQUEST_CODE_WEEKS_PREGNANCY_COUNT = 2003;
    @BindView(R.id.weeksPregnancyCountText)
    TextView weeksPregnancyCountText;
    @BindView(R.id.weeksPregnancyCountLayout)
    LinearLayout weeksPregnancyCountLayout;

    private View rootView;

    private Child mChild;

    /**
     * Stores the child id in the arguments and the caller as the target fragment, so clickBack can
     * report RESULT_OK with requestCode back to the caller.
     */
    public static SettingBabyFragment newInstance(
            Fragment targetFragment,
            int requestCode,
            int childId
    ) {
        final Bundle args = new Bundle();
        args.putInt("child_id", childId);

        final  SettingBabyFragment fragment = new SettingBabyFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        PRAnalytics.getInstance().sendScreen("設定_出産設定");

        rootView = inflater.inflate(R.layout.next_fragment_setting_baby, container, false);
        ButterKnife.bind(this, rootView);

        // 対象のお子さんを取得
        final int childId = this.getArguments().getInt("child_id");

        final AppDatabase2 appDatabase = new AppDatabase2(getContext());
        mChild = appDatabase.getChildById(childId);

        // With no matching row, a blank Child is edited instead. saveChild assigns it an id only
        // if its id is -1.
        if (mChild == null) {
            mChild = new Child();
        }

        setView();

        // キーの設定
        rootView.setOnKeyListener(
                (View v, int keyCode, KeyEvent event) -> {
                    // Only ACTION_UP is handled, so one press of Back runs clickBack once rather
                    // than on both down and up. The root receives these key events because setView
                    // makes it focusable in touch mode and requests focus.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                        clickBack(v);
                        return true;
                    }
                    return false;
                });

        return rootView;
    }

    private void setView() {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        name.setText(mChild.getName());

        // 予定日
        yoteibi.setText("");
        // The text is cleared first so a redraw never keeps an old date. A type of -1 or a
        // computed value of 0 leaves the field blank.
        if (mChild.getYoteibiType() != -1) {
            long yoteibiMillis = YoteibiUtil.getYoteibi(
                    mChild.getYoteibiType(),
                    mChild.getYoteibi(),
                    mChild.getGekkeibi());
            if (yoteibiMillis != 0) {
                yoteibi.setText(new SimpleDateFormat("yyyy年M月d日").format(yoteibiMillis));
            }
        }

        // A nonzero birthday shows the birthday and reset rows and hides the week row. Otherwise
        // the reverse applies, and the week row reads "restart" when stopGekkeibiType is 1 and
        // "stop" for any other value.
        if (mChild.getBirthday() != 0) {
            umaretaLayout.setVisibility(View.VISIBLE);

            // 生まれた子供の場合はリセットボタンを表示
            resetLayout.setVisibility(View.VISIBLE);

            weeksPregnancyCountLayout.setVisibility(View.GONE);

            birthday.setText(new SimpleDateFormat("yyyy年M月d日").format(mChild.getBirthday()));
        } else {
            umaretaLayout.setVisibility(View.GONE);

            resetLayout.setVisibility(View.GONE);

            weeksPregnancyCountLayout.setVisibility(View.VISIBLE);
            if (mChild.getStopGekkeibiType() == 1) {
                weeksPregnancyCountText.setText(R.string.weeks_pregnancy_count_restart);
            } else {
                weeksPregnancyCountText.setText(R.string.weeks_pregnancy_count_stop);
            }
        }
    }

    @OnClick(R.id.back)
    public void clickBack(View v) {
        // 前画面のリフレッシュ
        if (getTargetFragment() != null) {
            // The result carries no Intent, so the target learns only that this screen closed.
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(),
                    Activity.RESULT_OK,
                    null
            );
        }

        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.name_layout)
    public void clickName(View v) {
        TextInputDialog dialog = new TextInputDialog();
        dialog.setText(mChild.getName());
        dialog.setLabel(getString(R.string.dialog_setting_baby_name));
        dialog.setCallback(this);
        dialog.show(getParentFragmentManager(), "textInput");
    }

    @OnClick(R.id.yoteibi_layout)
    public void clickYoteibi(View v) {
        // The sub-screen is added to android.R.id.content of the activity's manager, above
        // everything else. Its result comes back here under REQUEST_CODE_YOTEIBI.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, SettingYoteibiFragment.newInstance(this, REQUEST_CODE_YOTEIBI, mChild))
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.umareta_layout)
    public void clickUmareta(View v) {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, SettingBirthdayFragment.newInstance(this, REQUEST_CODE_BIRTHDAY, mChild))
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.weeksPregnancyCountLayout)
    public void clickWeeksPregnancyCount(View v) {
        // The event name follows the current state: type 1 logs the start event, and any other
        // value logs the stop event.
        if (mChild.getStopGekkeibiType() == 1) {
            PRAnalytics.getInstance().log("設定_妊娠週数の開始");
        } else {
            PRAnalytics.getInstance().log("設定_妊娠週数の停止");
        }

        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, WeeksPregnancyCountFragment.newInstance(this, REQUEST_CODE_WEEKS_PREGNANCY_COUNT, mChild))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onTextInputResult(TextInputDialog.InputResult result) {
        mChild.setName(result.text);

        setView();

        saveChild(mChild, getContext());
    }

    /**
     * Saves the child, then reads all children, so the count includes the one just saved. A child
     * with id -1 takes the id returned by the save, and the second-baby event is logged if the
     * count is then 2. When no child is selected yet and exactly one child exists, that child
     * becomes the selected one and NinshinKVS is updated from it; for example, registering the
     * first child stores its id under "selected_child".
     */
    public static void saveChild(Child child, Context context) {
        AppDatabase2 appDatabase = new AppDatabase2(context);
        int id = appDatabase.saveChild(child);

        List<Child> childList = appDatabase.getChildAll();

        // child_idの更新
        if (child.getId() == -1) {
            child.setId(id);
            if (childList.size() == 2) {
                PRAnalytics.getInstance().log("赤ちゃん二人目登録");
            }
        }


        int child_id = SharedPreferenceUtils.getInt(context, "selected_child", -1);

        // 最初の登録の場合、SharedPreferenceに保存
        if (child_id == -1) {
            if (childList.size() == 1 && child_id == -1) {
                SharedPreferenceUtils.saveInt(context, "selected_child", childList.get(0).getId());
                SettingBabyListFragment.updateNinshinKVS(context, childList.get(0));
            }
        }
    }

    @OnClick(R.id.birthday_reset_layout)
    public void clickReset(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.next_birthday_reset_dialog_message);
        // The birthday is zeroed and saved only after confirmation. The selected id is read before
        // saveChild, because saveChild can itself write "selected_child". NinshinKVS loses its
        // birthday only when this child is the selected one. clickBack then notifies the target
        // and closes the screen.
        builder.setPositiveButton(R.string.birthday_reset_dialog_ok,
                (DialogInterface dialog, int which) -> {

            // 誕生日をリセット
            mChild.setBirthday(0);

            // 現在選択している赤ちゃんが変更された赤ちゃんか判定するため取得
            int selectedChildId = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);

            // 保存処理
            saveChild(mChild, getContext());

            // 選択中の赤ちゃんならKVSの誕生日をクリア
            if (mChild.getId() == selectedChildId) {
                NinshinKVS.removeBirthday();
            }

            // 前の画面に戻る
            clickBack(v);
        });

        builder.setNegativeButton(R.string.birthday_reset_dialog_cancel, null);

        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Due-date and birthday results redraw from mChild only on RESULT_OK. A week-count result
        // with RESULT_OK also pops this screen. Non-OK results return without calling super, and
        // only unknown request codes reach it.
        switch (requestCode) {
            case REQUEST_CODE_YOTEIBI:
            case REQUEST_CODE_BIRTHDAY: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                setView();
                return;
            }
            case REQUEST_CODE_WEEKS_PREGNANCY_COUNT: {
                Logger.d("### onActivityResult resultCode:[" + resultCode + "] ###");
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                getParentFragmentManager().popBackStack();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
