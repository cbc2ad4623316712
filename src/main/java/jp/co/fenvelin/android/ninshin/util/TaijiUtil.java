/*
 * Turns the clamped pregnancy week from YoteibiUtil into a month number and a term from 1 to 4,
 * and reads a text asset line by line into a list.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TaijiUtil {
    public static final int AFTER_CHILDBIRTH = 10; // 出産後の状態を示す

    public static int getNinshinWeek() {
        return YoteibiUtil.getKeikaWeekLimited();
    }

    public static int getNinshinMonth() {
        // The week is clamped to 4..42, which maps to 0..9; adding 2 gives 2..11. For example,
        // week 4 gives 2, week 13 gives 4 and week 40 gives 11.
        return getMonthFromWeeks(TaijiUtil.getNinshinWeek()) + 2;
    }

    public static int getNinshinTerm() {
        // Month 2 gives term 1 (weeks 4-7), months 3-4 give term 2 (weeks 8-15), months 5-7 give
        // term 3 (weeks 16-27), and month 8 and up give term 4.
        int month = getNinshinMonth();
        return (month < 3) ? 1 :
                (month < 5) ? 2 :
                        (month < 8) ? 3 :
                                4;
    }

    /**
     * Each line becomes one element and is not split. On IOException the trace is printed and the
     * lines read so far are returned, which is an empty list if the asset could not be opened.
     */
    public static List<String> getTextListFromCsv(Context context, String fileName) {
        List<String> list = new ArrayList<>();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static int getMonthFromWeeks(int keikaWeek) {
        // The weeks fall into four-week bands from week 8: below 8 gives 0, 8-11 gives 1, and 40
        // and above gives 9.
        if (keikaWeek < 8) return 0;
        else if (keikaWeek < 12) return 1;
        else if (keikaWeek < 16) return 2;
        else if (keikaWeek < 20) return 3;
        else if (keikaWeek < 24) return 4;
        else if (keikaWeek < 28) return 5;
        else if (keikaWeek < 32) return 6;
        else if (keikaWeek < 36) return 7;
        else if (keikaWeek < 40) return 8;
        else return 9;
    }
}
