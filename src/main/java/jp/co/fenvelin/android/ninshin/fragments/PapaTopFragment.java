/*
 * Builds the top page: the current pregnancy week and day and the due date in styled text, the
 * week's phrase to say, and a button shown once 21 or fewer days remain. Pressing the button first
 * notifies the parent fragment through PapaTopFragmentListener and then shows UmaretaDialog. Every
 * value is read once, in init, when the view is created.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.dialogs.UmaretaDialog;
import jp.co.fenvelin.android.ninshin.models.Phrase;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class PapaTopFragment extends Fragment {

    @BindView(R.id.papa_phrase) TextView mPapaPhrase;
    @BindView(R.id.pregnancy_info_text) TextView mPregnancyInfoText;
    @BindView(R.id.umareta_button) ImageView mUmaretaButton;

    /**
     * Set to the parent fragment in onCreateView; the parent must implement
     * PapaTopFragmentListener, or the cast throws ClassCastException.
     */
    private PapaTopFragmentListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_top, container, false);
        ButterKnife.bind(this, view);
        mListener = (PapaTopFragmentListener) getParentFragment();

        init();

        return view;
    }


    @OnClick(R.id.umareta_button)
    public void clickUmareta(View v) {
        mListener.onUmaretaClicked();
        UmaretaDialog dialog = new UmaretaDialog(getContext(), this);
        dialog.show();
    }

    /**
     * Implemented by the parent fragment so it hears about presses of the button.
     */
    public interface PapaTopFragmentListener {
        void onUmaretaClicked();
    }


    private void init() {
        AppDatabase db = new AppDatabase(getActivity());
        Phrase phrase = db.getPhraseByWeek(YoteibiUtil.getKeikaWeek());
        // The button is only ever made visible here, never hidden: for example, 21 remaining days
        // shows it, while 22 leaves the visibility from the layout.
        if (YoteibiUtil.getNokoriDay() <= 21) {
            mUmaretaButton.setVisibility(View.VISIBLE);
        }
        setPregnancyInfo();
        setPapaMessage(phrase);
    }

    /**
     * 現在の妊娠週番号を表示する
     */
    private void setPregnancyInfo() {

        String monthText = getPregnancyMonthText();
        String dateText = getBirthDateText();

        TextAppearanceSpan styleValue1 = new TextAppearanceSpan(getActivity(), R.style.PapaBlueFont);
        TextAppearanceSpan styleValue2 = new TextAppearanceSpan(getActivity(), R.style.PapaPinkFont);

        SpannableStringBuilder text1 = new SpannableStringBuilder();
        text1.append("今のママは\n");
        // start is taken after the label, so the blue style covers only the value line; after the
        // six-character label "今のママは\n" the span begins at index 6.
        int start = text1.length();
        text1.append("　" + monthText + "\n");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the due-date block, out of
        // the blue span.
        text1.setSpan(styleValue1, start, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.append("\n出産予定日は\n");
        // The due date follows the same pattern with the pink style, starting after its own label.
        int start2 = text1.length();
        text1.append("　" + dateText);
        text1.setSpan(styleValue2, start2, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPregnancyInfoText.setText(text1);
    }

    /**
     * ひとことフレーズを表示する
     *
     * @param phrase ひとことフレーズ
     */
    private void setPapaMessage(Phrase phrase) {

        TextAppearanceSpan styleValue3 = new TextAppearanceSpan(getActivity(), R.style.PapaBlueFont);
        SpannableStringBuilder text2 = new SpannableStringBuilder();
        text2.append("ママに言おう\n");
        // The span starts after the label, so only the bracketed phrase is blue.
        int start = text2.length();
        text2.append("「" + phrase.getPhrase() + "」");
        text2.setSpan(styleValue3, start, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPapaPhrase.setText(text2);
    }

    /**
     * 現在の経過週数文字列を返す
     */
    private String getPregnancyMonthText() {
        // Week and day have no padding, so week 12 day 3 becomes "12w3d".
        return String.format("%dw%dd", YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay());
    }

    /**
     * 出産予定日文字列を返す
     */
    private String getBirthDateText() {
        // Uses the device's default locale and time zone, with no year and no zero padding, so a
        // due date of March 5 shows as "3月5日".
        final Format df = new SimpleDateFormat("M月d日");
        return df.format(new Date(YoteibiUtil.getYoteibiMillis()));
    }

}
