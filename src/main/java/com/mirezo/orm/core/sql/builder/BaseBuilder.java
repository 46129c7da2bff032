/*
 * Base for SQL builders that holds a Query and caches the text returned by its subclass's
 * buildSql.
 */
package com.mirezo.orm.core.sql.builder;

import com.mirezo.orm.core.model.Query;

public abstract class BaseBuilder<T> {

    protected Query<T> query;

    /**
     * 缓存生成的SQL
     */
    protected String sql;

    public BaseBuilder(Query<T> query) {
        this.query = query;
    }

    public String getSql() {
        // A null result from buildSql is not cached, so buildSql runs again on the next call.
        if (null == sql) {
            sql = buildSql();
        }
        return sql;
    }

    protected abstract String buildSql();

}
