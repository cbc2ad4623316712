/*
 * Loads a CSV file from the app's assets into an AppDatabase table named after the part of the
 * file name before the first dot, so "foo.csv" goes into table foo. The first line supplies column
 * names and creates the table when it is not there yet. Each later line becomes a row keyed by its
 * first value, parsed as an integer; an existing row with that key is updated, otherwise a new one
 * is inserted.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.ContentValues;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.fenvelin.android.ninshin.core.AppDatabase;

public class CsvParser {
    public static void parse(Context context, String csvFileName) throws IOException {
        // Requires only that a dot be present; "a.b.csv" still maps to table a.
        if(csvFileName.indexOf(".") < 0){
            throw new IllegalArgumentException("The file name must include one dot.");
        }

        InputStream inputStream = context.getResources().getAssets().open(csvFileName);

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            AppDatabase db = new AppDatabase(context);
            String tableName = csvFileName.split("\\.")[0];

            ArrayList<String> columnNames = new ArrayList<>();
            String line;
            int index = 0;

            while((line = bufferedReader.readLine()) != null){
                // Header
                if(index == 0){
                    String[] colummnValues = line.split(",");
                    for(int i=0; i < colummnValues.length; i++){
                        columnNames.add(colummnValues[i]);
                    }

                    if(!db.checkTableExist(tableName)){
                        db.createTable(tableName, columnNames);
                    }
                }else {
                    ContentValues values = new ContentValues();

                    String[] colummnValues = line.split(",");

                    // A line with more values than header columns makes columnNames.get(i) throw
                    // IndexOutOfBoundsException. A line with fewer values simply leaves the
                    // remaining columns out.
                    for (int i = 0; i < colummnValues.length; i++) {
                        values.put(columnNames.get(i), colummnValues[i]);
                    }

                    // A first value that is not an integer throws NumberFormatException, which
                    // stops the loop for the rest of the file.
                    if(db.existTargetRow(tableName, Integer.parseInt(colummnValues[0]))) {
                        db.update(tableName, values, Integer.parseInt(colummnValues[0]));
                    }else{
                        db.insert(tableName, values);
                    }
                }

                index++;
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped asset stream.
            bufferedReader.close();
        }
    }
}
