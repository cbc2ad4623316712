package jp.co.fenvelin.android.ninshin.fragments.prev;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AbstractChildFragment;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.TaijiView;

/**
 * Baby page of the papa menu: the baby of the week with the baby's comments and, unless only the
 * baby is asked for, the mama's comment. The arrows step one week back or forward between weeks 4
 * and 42.
 */
public class TaijiFragment extends AbstractChildFragment {

    private TaijiView taijiView;
    private ScrollView scrollView;
    private View leftButton;
    private View rightButton;
    private List<String> phrases;
    private int week;

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_baby_status);
    }

    /**
     * isBaby hides the mama's comment.
     */
    public static TaijiFragment newInstance(boolean isBaby) {
        Bundle args = new Bundle();
        args.putBoolean("isBaby", isBaby);
        TaijiFragment fragment = new TaijiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_taiji, container, false);
        taijiView = view.findViewById(R.id.taijiView);
        scrollView = view.findViewById(R.id.scroll_view);
        leftButton = view.findViewById(R.id.left);
        rightButton = view.findViewById(R.id.right);

        phrases = TaijiUtil.getTextListFromCsv(getActivity(), "taiji2.csv");
        // A week of 0 is shown as week 4, the first week of this page.
        week = YoteibiUtil.getKeikaWeek() == 0 ? 4 : YoteibiUtil.getKeikaWeek();

        leftButton.setOnClickListener(v -> changeWeek(view, -1));
        rightButton.setOnClickListener(v -> changeWeek(view, 1));

        if (getArguments().getBoolean("isBaby")) {
            view.findViewById(R.id.mama_layout).setVisibility(View.GONE);
        }
        view.findViewById(R.id.sub_header).setBackgroundResource(R.color.light_brown);
        view.findViewById(R.id.background).setBackgroundResource(R.color.light_cyan);

        initLayout(view);
        return view;
    }

    private void changeWeek(View view, int step) {
        week += step;
        taijiView.refresh(week);
        initLayout(view);
        // The new week's text is read from its start.
        scrollView.scrollTo(0, 0);
    }

    /**
     * The month label is the TaijiUtil month + 2, so weeks 4 to 7 read 2ヶ月.
     */
    private void initLayout(View view) {
        ((TextView) view.findViewById(R.id.label)).setText(
                String.format("%dw(妊娠%dヶ月)", week, TaijiUtil.getMonthFromWeeks(week) + 2));
        ((TextView) view.findViewById(R.id.taiji_comment)).setText(
                TextUtils.concat(getPhraseLine(1), "\n\n", getPhraseLine(2)));
        ((TextView) view.findViewById(R.id.mama_comment)).setText(getPhraseLine(3));

        leftButton.setVisibility(week <= 4 ? View.INVISIBLE : View.VISIBLE);
        rightButton.setVisibility(week >= 42 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * One field of the week's taiji2.csv row, mapped as PapaYousuFragment maps it: row 0 is week 4,
     * and row 38 serves week 40 and later. Fields 1 and 2 are the baby's comments, field 3 the mama's.
     */
    private CharSequence getPhraseLine(int index) {
        int row = week < 4 ? 0 : week > 39 ? 38 : week - 4;
        return Html.fromHtml(phrases.get(row).split(",")[index]);
    }
}
