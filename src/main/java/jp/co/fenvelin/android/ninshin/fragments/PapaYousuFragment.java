/*
 * Shows a week-by-week pregnancy screen. onViewCreated loads each line of the taiji2.csv asset
 * into phrases, picks the starting week, derives the month and fills the views through initLayout.
 * The left and right buttons move week by one and call refresh, which redraws TaijiView,
 * recomputes month and runs initLayout again before the scroll view returns to the top. Every text
 * comes from the phrases row chosen by getPhraseLine, so phrases must be loaded before the first
 * initLayout.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.PRAbstractFragment;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.util.AnimationHelper;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.TaijiView;

public class PapaYousuFragment extends PRAbstractFragment {

    @BindView(R.id.left)
    ImageView leftButton;

    @BindView(R.id.right)
    ImageView rightButton;

    @BindView(R.id.taijiView)
    TaijiView taijiView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Week being shown; changed only by the left and right clicks after its initial value is set
     * in onViewCreated.
     */
    private int week = 0;
    /**
     * Bucket from getMonthFromWeeks for week; the label shows this value plus 2.
     */
    private int month = 0;
    /**
     * One raw CSV line per entry, in file order; getPhraseLine reads columns out of these rows.
     */
    private List<String> phrases = null;

    public static PapaYousuFragment newInstance() {
        PapaYousuFragment fragment = new PapaYousuFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_baby_status);
    }

    @Override
    public View onCreateViewLogic(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taiji, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PRAnalytics.getInstance().sendScreen(getScreenName());
        // Loading the rows has to come before initLayout, which reads them through getPhraseLine.
        phrases = getTextListFromCsv(getActivity(), "taiji2.csv");
        // An elapsed week of 0 is replaced by 4, the lowest week the buttons let the user reach.
        week = YoteibiUtil.getKeikaWeek() == 0 ? 4 : YoteibiUtil.getKeikaWeek();
        month = getMonthFromWeeks(week);
        initLayout(view);

        if (CommonUtil.canAnimation(getActivity().getContentResolver())) {
            AnimationHelper.floatInfinite(view.findViewById(R.id.taiji));
        }
    }

    @OnClick(R.id.left)
    public void clickLeft(View view) {
        week--;
        refresh();
        scrollView.scrollTo(0,0);
        PRAnalytics.getInstance().sendUserEvent(getString(R.string.category_baby_status), getString(R.string.action_before_week));
    }

    @OnClick(R.id.right)
    public void clickRight(View view) {
        week++;
        refresh();
        scrollView.scrollTo(0,0);
        PRAnalytics.getInstance().sendUserEvent(getString(R.string.category_baby_status), getString(R.string.action_next_week));
    }

    /**
     * Uses getView(), so it only has an effect while the fragment's view exists; month is
     * recomputed here because the click handlers change only week.
     */
    public void refresh() {
        taijiView.refresh(week);
        month = getMonthFromWeeks(week);
        initLayout(getView());
    }

    /**
     * レイアウトセットアップ
     */
    private void initLayout(View view) {
        String label;
        // For week 10, getMonthFromWeeks gives 1 and the label reads "10w(妊娠3ヶ月)"; for week 4 it
        // reads "4w(妊娠2ヶ月)".
        label = String.format(
                "%dw(妊娠%dヶ月)"
                , week, month + 2);
        ((TextView) view.findViewById(R.id.label)).setText(label);

        // Columns 1 and 2 of the row go to the baby comment, separated by a blank line, and column
        // 3 goes to the mama comment; column 0 is not shown here.
        String comment = String.format("%s\n\n%s", getPhraseLine(week, 1), getPhraseLine(week, 2));
        ((TextView) view.findViewById(R.id.taiji_comment)).setText(comment);

        ((TextView) view.findViewById(R.id.mama_comment)).setText(getPhraseLine(week, 3));

        // Hiding the left button at week 4 or below and the right button at week 42 or above stops
        // clicks from stepping past those ends. The else branch restores both buttons for any other week.
        if (week <= 4) {
            leftButton.setVisibility(View.INVISIBLE);
        } else if (week >= 42) {
            rightButton.setVisibility(View.INVISIBLE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.sub_header)
                .setBackgroundResource(R.color.light_brown);
        view.findViewById(R.id.background)
                .setBackgroundResource(R.color.light_cyan);
    }

    private Spanned getPhraseLine(int week, int index) {
        // Maps the week to a row: below 4 gives row 0, above 39 gives row 38, and anything else
        // gives week minus 4, so week 10 reads row 6 and week 41 reads row 38.
        week = week < 4 ? 0 : week > 39 ? 38 : week - 4;
        // The line is split on every comma, so a comma inside a column's text moves the later
        // columns; the chosen column is parsed as HTML, so its markup is rendered.
        return Html.fromHtml(phrases.get(week).split(",")[index]);
    }

    /**
     * CSVファイルからアドバイステキスト文字列のリストを作成して返却する
     *
     * @return 文字列リスト
     */
    private List<String> getTextListFromCsv(Context context, String fileName) {
        // Each line of the asset becomes one entry; on an IOException the trace is printed and
        // only the lines read so far are returned, possibly none.
        List<String> ret = new ArrayList<>();
        String str;
        try {
            InputStream ins = context.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(ins));
            while ((str = br.readLine()) != null) {
                ret.add(str);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 妊娠週から月を考慮した値を返す
     *
     * @param week 妊娠週
     * @return 月
     */
    private int getMonthFromWeeks(int week) {
        // Four-week buckets starting at week 8: weeks below 8 give 0, week 8 gives 1, week 23
        // gives 4, and week 40 and above give 9.
        if (week < 8) {
            return 0;
        } else if (week < 12) {
            return 1;
        } else if (week < 16) {
            return 2;
        } else if (week < 20) {
            return 3;
        } else if (week < 24) {
            return 4;
        } else if (week < 28) {
            return 5;
        } else if (week < 32) {
            return 6;
        } else if (week < 36) {
            return 7;
        } else if (week < 40) {
            return 8;
        }
        return 9;
    }
}
