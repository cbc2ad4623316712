package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import jp.co.fenvelin.android.ninshin.models.PregnancyScheduleModel;
import jp.co.fenvelin.android.ninshin.models.TodayMamaAdviceModel;

/**
 * Reads the JSON texts shipped in assets.
 */
public class JsonUtil {

    /**
     * {"advice": {"NwNd": text, ...}}, with "0w0d" for when no due date is set.
     */
    private static final String TODAY_MAMA_ADVICE = "today_mama_advice.json";
    /**
     * {"sections": [{"section_title", "section_label"?, "weeks": [{"week_title", "contents": [...]}]}]}
     */
    private static final String PREGNANCY_SCHEDULE = "pregnancy_schedule.json";

    /**
     * Returns the array stored in the asset fileName, for example next/sanzen.json, or null when
     * it cannot be read.
     */
    public static JSONArray getWeeklyYousuJsonInfo(Context context, String fileName) {
        try {
            return new JSONArray(readAsset(context, fileName));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The advice and schedule assets ship with the app, so failing to read them is an error.
     */
    public static TodayMamaAdviceModel getTodayMamaAdvice(Context context) {
        try {
            return new Gson().fromJson(readAsset(context, TODAY_MAMA_ADVICE), TodayMamaAdviceModel.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static PregnancyScheduleModel getPregnancySchedule(Context context) {
        try {
            return new Gson().fromJson(readAsset(context, PREGNANCY_SCHEDULE), PregnancyScheduleModel.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String readAsset(Context context, String fileName) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }
}
