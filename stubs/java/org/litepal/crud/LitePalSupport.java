// Stand-in for LitePal (not served by any registry here): base of the stored models: save, update, delete of this object's row (see org.litepal.LitePal).
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Inserts the object, or updates its row when it was saved before. */
    public boolean save() {
        try {
            if (isSaved()) {
                LitePal.update(getClass(), LitePal.values(this, false), baseObjId);
            } else {
                baseObjId = LitePal.insert(this);
            }
            return baseObjId > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Writes the fields that hold non-default values into the row with this id. */
    public int update(long id) {
        return LitePal.update(getClass(), LitePal.values(this, true), id);
    }

    /** Writes the fields that hold non-default values into every row matching the conditions. */
    public int updateAll(String... conditions) {
        ContentValues cv = LitePal.values(this, true);
        return LitePal.updateWhere(getClass(), cv, conditions);
    }

    /**
     * Only this object's own row is deleted here, while LitePal's delete() also deletes the
     * associated data tied to it.
     */
    public int delete() {
        int n = isSaved() ? LitePal.delete(getClass(), baseObjId) : 0;
        clearSavedState();
        return n;
    }
}
