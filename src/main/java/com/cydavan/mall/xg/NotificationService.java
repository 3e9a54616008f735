package com.cydavan.mall.xg;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the push notifications shown to the user in a SQLite table, one row per message id; a
 * message shown again replaces its row.
 */
public class NotificationService {

    private static final String DB_NAME = "xg_notification.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "notification";

    private static NotificationService instance;

    private final DBHelper dbHelper;

    private NotificationService(Context context) {
        dbHelper = new DBHelper(context.getApplicationContext());
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }
        return instance;
    }

    /**
     * Inserts the notification, or replaces the stored one with the same message id.
     */
    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "msg_id INTEGER UNIQUE, "
                    + "title TEXT, "
                    + "content TEXT, "
                    + "activity TEXT, "
                    + "notificationActionType INTEGER, "
                    + "update_time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
