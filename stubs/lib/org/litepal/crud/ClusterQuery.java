// Stand-in for LitePal's ClusterQuery (not served): where / order / limit, then find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String where;
    String[] args;
    String order;
    String limit;

    ClusterQuery(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, args, order, limit);
    }
}
