/*
 * Builds a COUNT statement over the Query's key columns. It counts the first key column and
 * filters with one equality expression per key column, joined by AND.
 */
package com.mirezo.orm.core.sql.builder;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.core.sql.expression.Expression;
import com.mirezo.orm.core.sql.builder.util.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public class CountBuilder<T> extends BaseBuilder<T> {
    public CountBuilder(Query<T> query) {
        super(query);
    }

    @Override
    protected String buildSql() {

        List<Column> columns = query.getKeyColumns();
        // No key columns yields an empty string, which BaseBuilder caches because it is not null.
        if (null == columns) {
            return "";
        }

        int size = columns.size();
        if (size <= 0) {
            return "";
        }

        List<Expression> expressions = new ArrayList<>();
        StringBuilder countStringBuilder = new StringBuilder("SELECT COUNT(");

        // Only the first key column is counted, so for keys id and type the text starts SELECT
        // COUNT(`id`) FROM.
        SqlUtils.appendIdentifier(countStringBuilder, columns.get(0).getName());

        countStringBuilder.append(") FROM ");

        SqlUtils.appendIdentifier(countStringBuilder, query.getTableName());

        countStringBuilder.append(" WHERE ");

        // Each expression gets a null value and is built in getKeyColumns order.
        for (int i = 0; i < size; i++) {
            expressions.add(Expression.equalTo(columns.get(i).getName(), null));
        }

        countStringBuilder.append(Expression.and(expressions).toSql());

        return countStringBuilder.toString();
    }
}
