/* Stand-in for LitePal's base model class org.litepal.crud.LitePalSupport: save() and the row id. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private long id;

    /** Inserts this model (updates it once saved); false on failure. */
    public boolean save() {
        return LitePal.save(this);
    }

    /** The row id, 0 before the first save. */
    public long getId() {
        return id;
    }

    /** Set by LitePal after an insert or a query. */
    public void assignId(long id) {
        this.id = id;
    }
}
