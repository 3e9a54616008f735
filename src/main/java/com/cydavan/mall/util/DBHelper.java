/*
 * Opens a per-user LiteOrm database named from the logged-in user's id followed by ".db". The
 * handle is held in a static field and reached through a lazily created singleton. init must run
 * after login; before that it logs and returns, so getLiteOrm returns null. closeDB clears the
 * field so a later init can open a database again.
 */
package com.cydavan.mall.util;

import android.content.Context;
import android.util.Log;

import com.litesuits.orm.LiteOrm;

public class DBHelper {
    private static volatile DBHelper mInstance;
    private static LiteOrm liteOrm;

    public static DBHelper getInstance() {
        if (null == mInstance) {
            synchronized (DBHelper.class) {
                if (null == mInstance) {
                    mInstance = new DBHelper();
                }
            }
        }
        return mInstance;
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * Once a database is open, later calls reuse it even if a different user has logged in. Call
     * closeDB first to switch databases.
     */
    public void init(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            Log.e("DB", "open db failed");
            return;
        }
        if (null == liteOrm) {
            liteOrm = LiteOrm.newSingleInstance(context, UserManager.getInstance().getUser().getYhUsers().getUserId() + ".db");
        }
        liteOrm.setDebugged(true);
    }

    private DBHelper() {

    }

    /**
     * Nulling the field lets the next init create a new instance instead of reusing the closed
     * one.
     */
    public void closeDB() {
        if (liteOrm != null) {
            liteOrm.close();
            liteOrm = null;
        }
    }


}
