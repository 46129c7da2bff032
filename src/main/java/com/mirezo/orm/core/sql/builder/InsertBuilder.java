/*
 * Builds a parameterized INSERT for the Query's table. resolveColumns picks the column list, which
 * supplies both the quoted names and the same number of ? placeholders.
 */
package com.mirezo.orm.core.sql.builder;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.core.sql.builder.util.SqlUtils;
import com.mirezo.orm.util.collection.CollectionUtils;
import com.mirezo.orm.util.collection.CollectionUtils.ItemAppender;

import java.util.List;

public class InsertBuilder<T> extends BaseBuilder<T> {

    public InsertBuilder(Query<T> query) {
        super(query);
    }

    @Override
    protected String buildSql() {

        List<Column> columns = resolveColumns(query);

        StringBuilder stringBuilder = new StringBuilder();
        // The text starts with a space; table t with columns a and b gives " INSERT INTO `t`
        // (`a`,`b`) VALUES (?,?)".
        stringBuilder.append(" INSERT INTO ");

        SqlUtils.appendIdentifier(stringBuilder, query.getTableName());
        stringBuilder.append(" (");

        CollectionUtils.join(columns, ",", stringBuilder, new ItemAppender<Column>() {
            @Override
            public void appendItem(StringBuilder stringBuilder, Column column) {
                SqlUtils.appendIdentifier(stringBuilder, column.getName());
            }
        });

        stringBuilder.append(") VALUES (");

        SqlUtils.appendPlaceholders(stringBuilder, columns.size());
        stringBuilder.append(")");

        return stringBuilder.toString();
    }

    public List<Column> resolveColumns(Query<T> query) {
        List<Column> columns;

        // getKeyColumns must be non-null here, since its size is read without a check.
        // SqlUtils.resolveColumns applies the same rule, so keep the two in step.
        columns = query.getKeyColumns();

        //对于自增主键 不能主动插值
        if (1 == columns.size()) {
            // Only a single key that is both primary and auto-increment switches to the value
            // columns; composite keys use getInsertColumns.
            Column column = columns.get(0);
            if (column.isPrimaryKey() && column.isAutoIncrement()) {
                return query.getValueColumns();
            }
        }

        return query.getInsertColumns();
    }

}
