/*
 * Reads the current week's phrase from AppDatabase and shows it in corner brackets. Below it shows
 * a fixed lead-in, two line breaks and the phrase's message, rendered as HTML.
 */
package jp.co.fenvelin.android.ninshin.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.models.Phrase;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class PapaReasonFragment extends Fragment {

    @BindView(R.id.papa_phrase) TextView mPapaPhrase;
    @BindView(R.id.phrase_detail) TextView mPhraseDetail;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_reason, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        AppDatabase db = new AppDatabase(getActivity());
        // getPhraseByWeek must return a phrase for the current week, because both of its texts are
        // read without a check.
        Phrase phrase = db.getPhraseByWeek(YoteibiUtil.getKeikaWeek());
        mPapaPhrase.setText("「" + phrase.getPhrase() + "」");

        // The br tags become line breaks because the whole string goes through Html.fromHtml,
        // which also renders any markup inside the message.
        Spanned reasonText = Html.fromHtml("ママが言われて嬉しいそのワケは・・・" + "<br><br>" + phrase.getMessage());
        mPhraseDetail.setText(reasonText);

    }


}
