/*
 * Copies diary entries and checkup schedules read from AppDatabase into AppDatabase2, under a
 * child record created for the copy. setView loads both lists once and shows their counts. The
 * execute button starts RestoreTask, which shows a non-cancelable spinner and runs restoreDB in
 * doInBackground. Afterwards it shows either an error dialog that opens an e-mail report or a
 * completion dialog that returns to MainActivity. Failures are wrapped in MyExc and carried back
 * in a Result instead of being thrown out of the task.
 */
package jp.co.fenvelin.android.ninshin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAsyncTask;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;

public class RestoreDiaryActivity extends AppCompatActivity {

    @BindView(R.id.kenshin_count) TextView kenshin;
    @BindView(R.id.diary_count) TextView diary;

    /**
     * Filled by setView and read by restoreDB, so the lists that get copied are exactly the ones
     * whose counts were shown.
     */
    private List<Kenshin> mKenshinList;
    private List<Diary> mDiaryList;

    private ProgressDialog progressDialog;

    private FragmentPerformanceTracer performanceTracer = new FragmentPerformanceTracer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.performanceTracer.start(this);
        setContentView(R.layout.activity_restore_diary);
        ButterKnife.bind(this);

        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.performanceTracer.stop(this);
    }

    private void setView() {

        AppDatabase db = new AppDatabase(this);

        //日記、健診予定読み込み
        mKenshinList = db.getKinshinAll();
        mDiaryList = db.getDiaryAll();

        int kenshin_count = mKenshinList.size();
        int diary_count = mDiaryList.size();

        // Shows a count with the counter suffix, so three checkups display as 3件.
        String kenshin_str = kenshin_count + "件";
        kenshin.setText(kenshin_str);

        String diary_str = diary_count + "件";
        diary.setText(diary_str);
    }

    @OnClick(R.id.excute)
    public void excute()
    {
        new RestoreTask().executeTask();
    }

    /**
     * Carries the outcome from doInBackground to onPostExecute, where a null myExc means the copy
     * succeeded.
     */
    class Result {
        public MyExc myExc;
    }

    private class RestoreTask extends PRAsyncTask<Void, Void, Result> {
        @Override
        protected void onPreExecute() {
            showProgressDialogWithTitle();
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = new Result();
            try {
                // Only a MyExc is turned into an error result here; restoreDB wraps the import
                // failures into that type.
                restoreDB();
            } catch (MyExc me) {
                me.printStackTrace();
                result.myExc = me;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            // progressDialog is created in onPreExecute, which runs before this method.
            if ( progressDialog != null) progressDialog.dismiss();
            if ( result.myExc != null) showAlert(result.myExc);
            else showComplete();
        }
    }

    class MyExc extends Exception {
        public MyExc() {
            super();
        }
        public MyExc(String message) {
            super(message);
        }
        public MyExc(String message, Throwable cause) {
            super(message, cause);
        }

        public MyExc(Throwable cause) {
            super(cause);
        }
    }

    /**
     * The steps run in a fixed order. The child row is saved first because its id keys every later
     * delete and import. Images are removed per diary id before the diary rows are deleted, since
     * those ids can no longer be read once the rows are gone.
     */
    private void restoreDB() throws MyExc {
        AppDatabase2 db2 = new AppDatabase2(this);

        int child_id= addChild(db2);

        //過去の日記と画像削除
        List<Diary> olddiarys = db2.getDiaryAll(child_id);
        for (int i = 0; i < olddiarys.size(); i++) {
            db2.deleteImageByDiaryId(olddiarys.get(i).getId());
        }

        //過去の日記と健診を削除
        db2.deleteDiaryChildId(child_id);
        db2.deleteKenshinChildId(child_id);

        int y = 0;
        try {
            y = db2.importDiary(child_id, mDiaryList);
        } catch (SQLException e) {
            MyExc myExc = new MyExc("日記でSQLite例外が発生しました", e);
            throw myExc;
        } catch (Exception e) {
            MyExc myExc = new MyExc("日記でSQLite以外の例外が発生しました", e);
            throw myExc;
        }
        // The import's return value is compared with the list size, and a shortfall is reported at
        // the next position. For example, 4 of 10 diaries imported gives an error at item 5.
        if (y != mDiaryList.size()) {
            MyExc myExc = new MyExc("日記の" + (y + 1) + "件目でエラーが発生しました");
            throw myExc;
        }

        // Checkups are imported only when every diary was imported, because any diary failure
        // throws before this point.
        try {
            y = db2.importKenshin(child_id, mKenshinList);
        } catch (SQLException e) {
            MyExc myExc = new MyExc("健診予定でSQLite例外が発生しました", e);
            throw myExc;
        } catch (Exception e) {
            MyExc myExc = new MyExc("健診予定でSQLite以外の例外が発生しました", e);
            throw myExc;
        }

        if (y != mKenshinList.size()) {
            MyExc myExc = new MyExc("健診予定の" + (y + 1) + "件目でエラーが発生しました");
            throw myExc;
        }
    }

    private void showAlert(MyExc myExc) {
        AlertDialog.Builder alertDialogBuider = new AlertDialog.Builder(this);
        alertDialogBuider.setMessage("コピー中にエラーが発生しました。メールでご連絡をお願いいたします。");
        alertDialogBuider.setPositiveButton(getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getCause is the exception that an import threw; the count-mismatch errors are
                // built without a cause.
                String errorMeg = myExc.getMessage() + "\n" + CommonUtil.ConvertStackTraceToString(myExc.getCause());
                sendMail(RestoreDiaryActivity.this, "support@mail.example", "ママびより・日記と健診予定復旧でのエラー報告", errorMeg);
                finish();
            }
        });
        alertDialogBuider.show();
    }

    private void showComplete() {
        AlertDialog.Builder alertDialogBuider = new AlertDialog.Builder(this);
        alertDialogBuider.setMessage("コピーが完了しました\n設定の妊婦・出産管理で赤ちゃんを切り替えて確認してください");
        alertDialogBuider.setPositiveButton(getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returns to MainActivity so the user can switch to the copied child, as the
                // completion message tells them to.
                Intent intent = new Intent(RestoreDiaryActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alertDialogBuider.show();
    }


    /**
     * Builds the child from values in NinshinKVS. A yoteibi type of 1 stores the syussan date as
     * yoteibi, and any other type stores the gekkei date as gekkeibi. A null date leaves that
     * field unset, and the birthday is copied only when present. Returns the id from saveChild,
     * which restoreDB uses for all later deletes and imports.
     */
    private int addChild(AppDatabase2 db2) {
        Child cs = new Child();
        int yoteiType = NinshinKVS.getYoteibiType();
        cs.setYoteibiType(yoteiType);
        if (yoteiType == 1) {
            Date date = NinshinKVS.getSyussan();
            if (date != null) {
                cs.setYoteibi(date.getTime());
            }
        } else {
            Date date = NinshinKVS.getGekkei();
            if (date != null) {
                cs.setGekkeibi(date.getTime());
            }
        }
        Date date = NinshinKVS.getBirthday();
        if (date != null) {
            cs.setBirthday(date.getTime());
        }
        return db2.saveChild(cs);
    }

    private void showProgressDialogWithTitle()
    {
        progressDialog = new ProgressDialog(this);
        // キャンセルできないスピナーのダイアログを表示
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither the back key nor a touch outside closes the dialog, so it stays up until
        // onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setTitle("少々お待ち下さい。");
        progressDialog.setMessage(getString(R.string.restore_progress_message));
        progressDialog.show();
    }

    private void insertOldDiary(AppDatabase db, String date) {
        db.saveDiary(0, date, "テストメモ", "content://com.android.providers.media.documents/document/image%3A407");
    }

    private void insertOldKenshin(AppDatabase db, Calendar cal) {

        String shisetsu = "テストタイトル";
        String title = "テストメモ";
        // Calendar.MONTH is zero-based, hence the +1, so a month value of 0 with day 5, hour 9 and
        // minute 7 formats as -01-05 09:07 after the four-digit year.
        String sdate = String.format("%04d-%02d-%02d %02d:%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        db.insertKenshin(shisetsu, title, sdate);
    }


    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to e-mail apps, and the subject and body
     * are prefilled from the arguments.
     */
    public void sendMail(Context context, String address, String title, String meg) {
        Uri uri = Uri.parse("mailto:" + address);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, meg);
        context.startActivity(intent);
    }

}
