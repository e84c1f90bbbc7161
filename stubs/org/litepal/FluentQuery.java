/* Stand-in for LitePal's FluentQuery: a query of a model's table in the given order. */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String order;

    FluentQuery(String order) {
        this.order = order;
    }

    /** Every row of the class's table, as objects of that class. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, order);
    }
}
