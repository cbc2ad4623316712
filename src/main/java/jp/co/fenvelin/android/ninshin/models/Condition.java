package jp.co.fenvelin.android.ninshin.models;

/**
 * One row of the condition table, which CsvParser fills from the asset condition.csv. message is
 * HTML whose img tags name drawable resources.
 */
public class Condition {

    private int id;
    private int week;
    private String message;

    public Condition(int id, int week, String message) {
        this.id = id;
        this.week = week;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
