/*
 * Shows the children stored in AppDatabase2 and lets the user pick the selected child, open a
 * child for editing, add a new one or delete entries. A toggle switches between a normal list and
 * an edit list. Every change of mode, selection or deletion, and every accepted result, goes
 * through refresh, which rebuilds all rows and the adapter. The chosen child's id is kept in
 * shared preferences under "selected_child". Picking a child also copies its dates into NinshinKVS
 * and clears the stored memory_ninshin entries. Child screens are opened with this fragment as
 * their target and report back through onActivityResult.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.receiver.AlarmController;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.ViewAdapter;

public class SettingBabyListFragment extends AbstractFragment {

  /**
   * Argument key under which a Child is passed to SettingBirthdayFragment.
   */
  public static final String CHILD_DATA = "child_data";
  /**
   * Request code given to child screens; onActivityResult refreshes only for this code combined
   * with RESULT_OK.
   */
  public static final int REQUEST_CODE_BABY = 1000;
  public static final String CHILD_ID = "child_id";
  @BindView(R.id.babylist)
  ListView babylist;
  @BindView(R.id.right)
  TextView editButton;
  private View rootView;
  /**
   * True while the list shows delete rows; edit toggles it, and both refresh and the item click
   * handler read it.
   */
  private boolean listEditMode = false;
  private ViewAdapter adapter = null;

  /**
   * The arguments bundle stays empty; all data is read from the database and preferences in
   * refresh.
   */
  public static SettingBabyListFragment newInstance() {
    Bundle args = new Bundle();
    SettingBabyListFragment fragment = new SettingBabyListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    PRAnalytics.getInstance().sendScreen("設定_出産管理");

    rootView = inflater.inflate(R.layout.next_fragment_setting_baby_list, container, false);
    ButterKnife.bind(this, rootView);

    // Each row's tag holds either a child id as text or "ADD", as set in refresh, and the handler
    // branches on the tag and on the current mode.
    babylist.setOnItemClickListener((parent, view, position, id) -> {
      if (listEditMode) {
        // Edit rows are built only from children, without the "ADD" row, so the tag here is always
        // a number.
        int removeChild = Integer.parseInt(view.getTag().toString());
        // 選択中の子は削除できない
        if (removeChild != SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1)) {
          AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
              .setTitle(getString(R.string.babylist_dialog_title_delete))
              .setMessage(getString(R.string.babylist_dialog_message_delete))
              //はいボタン
              .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // The list is rebuilt after the deletion so the removed row disappears.
                new AppDatabase2(getActivity()).deleteChild(removeChild);
                refresh();
              })
              //いいえボタン
              .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
              });
          AlertDialog alertDialog = builder.create();
          //ダイアログ表示
          alertDialog.show();
        }
      } else {
        int child_id;
        // The trailing add row maps to id -1, which is passed to SettingBabyFragment in place of
        // an existing child id.
        if (view.getTag().toString().equals("ADD")) {
          child_id = -1;
        } else {
          child_id = Integer.parseInt(view.getTag().toString());
        }
        // The child screen is added over the activity content and pushed on the back stack. It
        // receives this fragment and REQUEST_CODE_BABY so it can report back.
        requireActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingBabyFragment.newInstance(SettingBabyListFragment.this, REQUEST_CODE_BABY, child_id))
            .addToBackStack(null).commit();
      }
    });

    // Builds the initial rows once the ListView is bound.
    refresh();

    return rootView;
  }

  /**
   * リフレッシュ
   */
  private void refresh() {
    // The scroll position is captured first: the first visible index and its top offset (0 when no
    // row is shown). Both are restored after the new adapter is set, so a rebuild does not jump
    // back to the top.
    int firstVisiblePosition = babylist.getFirstVisiblePosition();
    View c = babylist.getChildAt(0);
    int top = c == null ? 0 : c.getTop();
    // A fresh adapter is built on every call; its rows are inflated views added directly, one per
    // child.
    adapter = new ViewAdapter();

    // Read once per rebuild to mark the selected child; it is -1 when none has been chosen.
    int selectedChild = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);

    AppDatabase2 database = new AppDatabase2(getContext());
    List<Child> children = database.getChildAll();

    int color = requireContext().getResources().getColor(R.color.colorSubFont);
    // 編集リスト
    if (listEditMode) {
      for (Child child : children) {
        View view = getLayoutInflater().inflate(R.layout.item_delete, null);
        view.setTag(String.valueOf(child.getId()));

        ((TextView) view.findViewById(R.id.name)).setText(child.getName());
        ((TextView) view.findViewById(R.id.name)).setTextColor(color);
        TextView yoteibi = view.findViewById(R.id.yoteibi);
        yoteibi.setTextColor(color);
        // 予定日表示
        showYoteibi(yoteibi, child);

        // The selected child shows a plain image instead of the delete icon, matching the click
        // handler, which refuses to delete it.
        if (child.getId() == selectedChild) {
          ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.background_list_item_normal);
        } else {
          ((ImageView) view.findViewById(R.id.icon)).setImageResource(android.R.drawable.ic_menu_delete);
        }
        adapter.add(view);
      }
    }
    // 通常リスト
    else {
      for (Child child : children) {
        View view = getLayoutInflater().inflate(R.layout.item_normal, null);
        // Captured per row so the touch listener below compares and saves this row's id.
        long item_child_id = child.getId();
        view.setTag(String.valueOf(item_child_id));

        ((TextView) view.findViewById(R.id.name)).setText(child.getName());
        ((TextView) view.findViewById(R.id.name)).setTextColor(color);
        TextView yoteibi = view.findViewById(R.id.yoteibi);
        yoteibi.setTextColor(color);
        // 予定日表示
        showYoteibi(yoteibi, child);

        if (child.getId() == selectedChild) {
          ((ImageView) view.findViewById(R.id.check_status)).setImageResource(R.drawable.default_baby_on_icon);
        } else {
          ((ImageView) view.findViewById(R.id.check_status)).setImageResource(R.drawable.default_baby_off_icon);
        }
        // Releasing a touch on the status icon selects this child; selecting the child that is
        // already selected does nothing. The listener returns true only for the release and leaves
        // other actions unhandled.
        view.findViewById(R.id.check_status).setOnTouchListener((view1, motionEvent) -> {
          if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1) != item_child_id) {
              // The long id is narrowed to int to match the stored preference.
              SharedPreferenceUtils.saveInt(requireContext(), "selected_child", (int) item_child_id);
              // The preference is saved first, then the KVS and the stored memory are updated, and
              // refresh then reads the new selection to move the on icon.
              updateNinshinKVS(getActivity(), child);
              memoryNinshinClear();
              refresh();
            }
            return true;
          }
          return false;
        });
        adapter.add(view);
      }
      // The add row comes last and exists only in the normal list.
      View view = getLayoutInflater().inflate(R.layout.item_add, null);
      view.setTag("ADD");
      adapter.add(view);
    }
    babylist.setAdapter(adapter);
    babylist.setSelectionFromTop(firstVisiblePosition, top);
    adapter.notifyDataSetChanged();
  }

  /**
   * 戻る
   */
  @OnClick(R.id.back)
  public void clickBack(View v) {
    FragmentManager fm = requireActivity().getSupportFragmentManager();
    fm.popBackStack();
  }

  /**
   * 編集／完了
   */
  @OnClick(R.id.right)
  public void edit(View view) {
    // The button shows the action for the next press: the complete label while editing, the normal
    // label otherwise. The text is chosen before the flag flips.
    if (listEditMode) {
      editButton.setText(R.string.babylist_right);
    } else {
      editButton.setText(R.string.babylist_right_complete);
    }
    listEditMode = !listEditMode;
    refresh();
  }

  /**
   * 予定日の表示
   */
  private void showYoteibi(TextView item, Child child) {
    // A non-zero birthday means the child is born, and the first value of getSangoMonthAndDay is
    // treated as elapsed months. For example, 14 gives u = 2 and sai = 1, shown as 1歳2ヶ月, while 5
    // gives sai = 0 and shows 5ヶ月.
    if (child.getBirthday() != 0) {
      Pair<Integer, Integer> sangoMonthAndDay = YoteibiUtil.getSangoMonthAndDay(new Date(child.getBirthday()), new Date(System.currentTimeMillis()));
      int u = sangoMonthAndDay.first % 12; // 次の歳に行くまでの月数
      int sai = sangoMonthAndDay.first / 12;  // 年齢
      if (sai < 1) {
        item.setText(u + "ヶ月");
      } else {
        item.setText(sai + "歳" + u + "ヶ月");
      }
    } else if (child.getYoteibiType() != -1) {
      // Without a birthday, a yoteibiType other than -1 means a date is set, and getYoteibi
      // derives it from the type together with the stored yoteibi and gekkeibi.
      long yoteibi = YoteibiUtil.getYoteibi(child.getYoteibiType(), child.getYoteibi(), child.getGekkeibi());
      item.setText(new SimpleDateFormat("予定日：yyyy年M月d日").format(yoteibi));
    } else {
      // With neither a birthday nor a date type set, a placeholder is shown.
      item.setText("予定日：--------");
    }
  }

  /**
   * Copies a child's dates into NinshinKVS and calls AlarmController.set last, after every value
   * is written. It is used here on selection, and by SettingBirthdayFragment when the edited child
   * is the selected one.
   */
  public static void updateNinshinKVS(Context context, Child child) {
    // NinshinKVSを更新
    NinshinKVS.setYoteibiType(child.getYoteibiType());
    // Both dates start at the current time so that neither keeps a previous child's value. Type 0
    // then sets gekkei from gekkeibi, type 1 sets syussan from yoteibi, and any other type leaves
    // both at now.
    NinshinKVS.setGekkei(new Date());
    NinshinKVS.setSyussan(new Date());
    if (child.getYoteibiType() == 0) {
      NinshinKVS.setGekkei(new Date(child.getGekkeibi()));
    } else if (child.getYoteibiType() == 1) {
      NinshinKVS.setSyussan(new Date(child.getYoteibi()));
    }

    // Zero stands for no birthday, so the KVS entry is removed instead of being set to the epoch.
    if (child.getBirthday() == 0) {
      NinshinKVS.removeBirthday();
    } else {
      NinshinKVS.setBirthday(new Date(child.getBirthday()));
    }

    AlarmController.set(context);
  }

  /**
   * 記録した妊娠情報を消す
   */
  private void memoryNinshinClear() {
    // Removes the nine keys memory_ninshin3 through memory_ninshin11; the bound 12 is exclusive.
    for (int i = 3; i < 12; i++) {
      SharedPreferenceUtils.remove(requireContext(), "memory_ninshin" + i);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // SettingBirthdayFragment calls this directly with RESULT_OK when it closes; other request
    // codes go to the superclass.
    switch (requestCode) {
      case REQUEST_CODE_BABY:
        if (resultCode != Activity.RESULT_OK) {
          return;
        }
        refresh();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
