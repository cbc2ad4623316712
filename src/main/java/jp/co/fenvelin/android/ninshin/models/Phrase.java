package jp.co.fenvelin.android.ninshin.models;

/**
 * One row of the phrase table, which CsvParser fills from the asset phrase.csv: a short phrase
 * for a pregnancy week and the message explaining it.
 */
public class Phrase {

    private int id;
    private int week;
    private String phrase;
    private String message;

    public Phrase(int id, int week, String phrase, String message) {
        this.id = id;
        this.week = week;
        this.phrase = phrase;
        this.message = message;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getMessage() {
        return message;
    }
}
