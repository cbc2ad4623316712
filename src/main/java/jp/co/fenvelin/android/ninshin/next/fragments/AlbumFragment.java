/*
 * Shows nine echo-photo slots in a grid, with a header that counts days to the due date before
 * birth or months and days of age after it. onCreateView binds the views, wires each slot's click
 * handler, may show a one-time information dialog, reads the selected child id and then calls
 * refresh. refresh redraws the header and every slot from the database. A slot click looks up that
 * child's photo for the month: an empty slot opens the frame editor directly, and a filled slot
 * offers preview, overwrite, delete or cancel. A confirmed delete calls refresh so the grid
 * matches the database.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.dialogs.EchoInformationDialog;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.next.models.Album;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class AlbumFragment extends AbstractFragment implements RefreshFragment {

    public static final String TAG = "AlbumFragment";

    /**
     * Child whose album is shown. It is read from the "selected_child" preference in onCreateView,
     * so it stays -1 when nothing is stored. Both the click lookup and refresh use it.
     */
    private int mChildId;

    /**
     * Each row pairs a slot's view id with its placeholder drawable. Row index i stands for month
     * i + 3, so the nine rows cover months 3 to 11, and the echo_last row takes month 11.
     */
    private static final int[][] monthsDefaultIds = {
            {R.id.echo_3, R.drawable.echo_3months},
            {R.id.echo_4, R.drawable.echo_4months},
            {R.id.echo_5, R.drawable.echo_5months},
            {R.id.echo_6, R.drawable.echo_6months},
            {R.id.echo_7, R.drawable.echo_7months},
            {R.id.echo_8, R.drawable.echo_8months},
            {R.id.echo_9, R.drawable.echo_9months},
            {R.id.echo_10, R.drawable.echo_10months},
            {R.id.echo_last, R.drawable.echo_last}};

    /**
     * Filled by setMonthsImageViews in the same order as monthsDefaultIds. refresh indexes both
     * arrays in parallel, so the views must be set up before refresh runs.
     */
    private ImageView[] monthsImageViews;
    private View rootView;

    @BindView(R.id.yoteibi_count_bg)
    ImageView yoteibiCountBg;
    @BindView(R.id.yoteibi_count)
    TextView yoteibiCount;
    @BindView(R.id.one_day)
    TextView oneday;
    @BindView(R.id.week_day)
    TextView weekDay;
    @BindView(R.id.name)
    TextView name;

    public AlbumFragment() {
        monthsImageViews = new ImageView[monthsDefaultIds.length];
    }

    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("アルバム");

        rootView = inflater.inflate(R.layout.next_fragment_album, container, false);
        ButterKnife.bind(this, rootView);

        // The slot views must exist before refresh touches them, and mChildId must be read before
        // refresh loads albums for it.
        setMonthsImageViews();
        showEchoDialog();
        mChildId = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);
        refresh();
        return rootView;
    }

    private void setMonthsImageViews() {
        for (int i = 0; i < monthsDefaultIds.length; i++) {
            monthsImageViews[i] = rootView.findViewById(monthsDefaultIds[i][0]);
            monthsImageViews[i].setImageResource(monthsDefaultIds[i][1]);
            // The tag carries the month so one listener shape can recover it; for example the row
            // with i = 3 gets tag 6, meaning month 6.
            monthsImageViews[i].setTag(i + 3);
            monthsImageViews[i].setOnClickListener( view -> {
                int month = (int) view.getTag();
                PRAnalytics.getInstance().log("アルバム_月選択_" + month);

                // The database is queried on every click, so the choice between editor and menu
                // reflects the current data rather than the last refresh.
                Album album = new AppDatabase2(getContext()).getALbumById(mChildId, month);
                if (album == null) {

                    toEchoFrameFragment(month);

                } else {

                    // The order of these items matches the switch below: 0 previews, 1 reopens the
                    // editor to overwrite, 2 asks to delete, 3 just closes.
                    final CharSequence[] items = {"拡大表示", "上書き", "削除", "キャンセル"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(month + "ヶ月のエコー");
                    builder.setItems(items, (dialog, item) -> {
                        switch (item) {
                            case 0:
                                toEchoFramePreviewFragment(month);
                                break;
                            case 1:
                                toEchoFrameFragment(month);
                                break;
                            case 2:
                                deletePhoto(month);
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    });
                    // Back and outside taps don't close the menu, so it only closes when the user
                    // picks one of the four items.
                    builder.setCancelable(false);
                    builder.show();
                }
            });
        }
    }

    private void showEchoDialog() {

        // The flag defaults to true and is cleared before the dialog is shown, so the information
        // dialog appears on the first visit only.
        if (SharedPreferenceUtils.getBoolean(requireContext(), "show_album_dialog", true)) {
            SharedPreferenceUtils.saveBoolean(requireContext(), "show_album_dialog", false);
            EchoInformationDialog dialog = new EchoInformationDialog();
            dialog.show(requireActivity().getSupportFragmentManager(), "echo_information_dialog");
        }
    }

    private void toEchoFrameFragment(int month) {
        // Adds the editor over the whole activity content and records it on the back stack, so
        // pressing back returns to this screen, which stays underneath.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, EchoFrameFragment.newInstance(month))
                .addToBackStack(null)
                .commit();
    }

    private void toEchoFramePreviewFragment(int month) {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, EchoFramePreviewFragment.newInstance(month))
                .addToBackStack(null)
                .commit();
    }

    private void deletePhoto(int month) {
        // Nothing is removed until the user presses OK. After the delete, refresh resets the
        // emptied slot to its placeholder. Cancel does nothing.
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.album_dialog_title_delete))
                .setMessage(getString(R.string.album_dialog_message_delete))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    new AppDatabase2(getContext()).deleteAlbum(month);
                    refresh();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {})
                .create().show();
    }

    @OnClick(R.id.back)
    public void clickBack(View view) { getParentFragmentManager().popBackStack(); }

    @Override
    public void refresh() {
        // No stored birthday means the pregnancy view; otherwise the header shows the child's age.
        if (NinshinKVS.getBirthday() == null) {
            showBeforeBirth();
        } else {
            showAfterBirth();
        }

        name.setText(HomeFragment.getChildName(getContext()));

        final FragmentActivity activity = getActivity();

        final List<Album> albumList = new AppDatabase2(activity).getAlbumAll(mChildId);

        // Every slot is first reset to its placeholder, so a slot with no album or no image path
        // shows the default. Only an album with a non-null path loads a picture.
        for (int i = 0; i < monthsDefaultIds.length; i++) {
            Album album = getAlbumMonth(albumList, i + 3);
            monthsImageViews[i].setImageResource(monthsDefaultIds[i][1]);
            if (album != null) {
                final String albumImg = album.getAlbumImagePath();
                if ( albumImg != null) {
                    DiaryFragment.setImageView(activity, Uri.parse(albumImg), monthsImageViews[i], 3);
                }
            }
        }
    }

    /**
     * Scans the whole list, comparing each album's getId() with the month. If several match, the
     * last one wins; if none match, it returns null and the slot is treated as empty.
     */
    private Album getAlbumMonth(List<Album> albumList, int month)
    {
        Album album = null;

        for (int index = 0; index < albumList.size(); index ++) {
            Album currentAlbum = albumList.get(index);
            if (currentAlbum.getId() == month) {
                album = currentAlbum;
            }
        }

        return album;
    }

    private void showBeforeBirth() {
        // Shows the remaining days and elapsed weeks and days; for example week 20, day 3 renders
        // as "20w3d". Without a due date, dashes are shown.
        if (YoteibiUtil.hasYoteibi()) {
            yoteibiCount.setText(String.valueOf(YoteibiUtil.getNokoriDay()));
            weekDay.setText(String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay()));
        } else {
            yoteibiCount.setText("---");
            weekDay.setText("--w--d");
        }

        yoteibiCountBg.setImageResource(R.drawable.yotebi_count);
        oneday.setText("日");
    }

    private void showAfterBirth() {
        // The pair's first value goes into the large counter as months and its second into the
        // week line as days; for example 2 and 15 show "2" with "ヶ月" and "15日".
        Pair pair = YoteibiUtil.getSangoMonthAndDay(NinshinKVS.getBirthday(), YoteibiUtil.calculateSecondDate());
        yoteibiCount.setText(String.valueOf(pair.first));
        oneday.setText("ヶ月");

        weekDay.setText(String.format("%d日", pair.second));
        weekDay.setTextColor(getResources().getColor(R.color.colorAccent));

        yoteibiCountBg.setImageResource(R.drawable.getsurei_count);
    }

}
