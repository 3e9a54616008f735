// Stand-in for the LitePal library (not served here): base class of stored models; each saved object keeps
// the id of its row.
package org.litepal.crud;

import org.litepal.LitePalStore;

import java.io.Serializable;

public class LitePalSupport implements Serializable {

    /** Id of this object's row; 0 while it has not been saved. Kept when the object is serialized. */
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the object, or writes all its fields to its row when it was saved before. */
    public boolean save() {
        try {
            baseObjId = LitePalStore.get().save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Deletes this object's row; returns how many rows went (0 when it was never saved). */
    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePalStore.get().deleteRow(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /**
     * Writes this object's non-default fields (not 0, false or null) to every row matching the
     * conditions; returns how many rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalStore.get().updateAllFrom(this, conditions);
    }
}
