/*
 * Opens one SQLite database at OverallData.sqlPath through a lazily created singleton and runs
 * queries on it. Each result is copied into sqlData as a list of rows keyed by column name, with
 * every value read as a string. Callers run getData and then read sqlData. It is replaced on each
 * call, so results must be read before the next query.
 */
package com.telvadex.calligraphy.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvadex.calligraphy.overall.OverallData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLiteBaseUtil {

    public static SQLiteBaseUtil sqLiteBaseUtil;

    /**
     * Stays null if opening the database in the constructor threw.
     */
    private SQLiteDatabase db;
    public List<Map<String, String>> sqlData;
    public static String tableName = "chineseCharacters";

    public static SQLiteBaseUtil getInstance() {
        if (sqLiteBaseUtil == null) {
            sqLiteBaseUtil = new SQLiteBaseUtil();
        }
        return sqLiteBaseUtil;
    }

    private SQLiteBaseUtil() {
        try {
            db = SQLiteDatabase.openOrCreateDatabase(OverallData.sqlPath, null);
        } catch (Exception e) {
            LogUtils.i("SQLiteDatabase", "报错" + e.getMessage());
            db = null;
        }
    }

    public void getData(String tablename, String[] columns,
                        String selection, String[] selectionArgs) {
        // A fresh list is made on each call, so a query with no rows leaves sqlData empty rather
        // than holding the previous query's rows.
        sqlData = new ArrayList<>();

        //查询获得游标
        Cursor cursor = db.query(tablename, columns,
                selection, selectionArgs, null, null, null);
        if (cursor.getCount() > 0) {

            //移动到第一行
            if (cursor.moveToFirst()) {

                //遍历游标
                for (int i = 0; i < cursor.getCount(); i++) {
                    Map<String, String> row = new HashMap<>();
                    //按列名保存每一列的值
                    for (int k = 0; k < cursor.getColumnCount(); k++) {
                        // A column whose value cannot be read as a string is logged and left out
                        // of that row's map, while the other columns of the row are kept.
                        try {
                            row.put(cursor.getColumnName(k), cursor.getString(k));
                        } catch (Exception e) {
                            LogUtils.i("sqlqueryException", e.getMessage());
                        }
                    }
                    sqlData.add(row);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();
    }
}
