/*
 * Builds an UPDATE that sets each value column to a placeholder and matches rows on every key
 * column. Callers therefore bind the value columns first, then the key columns, each in list
 * order.
 */
package com.mirezo.orm.core.sql.builder;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.core.sql.builder.util.SqlUtils;
import com.mirezo.orm.util.collection.CollectionUtils;
import com.mirezo.orm.util.collection.CollectionUtils.ItemAppender;

public class UpdateBuilder<T> extends BaseBuilder<T> {

    public UpdateBuilder(Query<T> query) {
        super(query);
    }

    @Override
    protected String buildSql() {

        final String tableName = query.getTableName();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE ");

        SqlUtils.appendIdentifier(stringBuilder, tableName)
                .append(" SET ");

        // Columns are quoted and joined with commas, so value columns name and age give SET
        // `name`=?,`age`=?.
        CollectionUtils.join(query.getValueColumns(), ",", stringBuilder, new ItemAppender<Column>() {
            @Override
            public void appendItem(StringBuilder stringBuilder, Column column) {
                SqlUtils.appendIdentifier(stringBuilder, column.getName()).append("=?");
            }
        });

        stringBuilder.append(" WHERE ");

        CollectionUtils.join(query.getKeyColumns(), " AND ", stringBuilder, new ItemAppender<Column>() {
            @Override
            public void appendItem(StringBuilder stringBuilder, Column column) {
                // As in DeleteBuilder, the table prefix is unquoted while the column is quoted, so
                // table user with key id gives WHERE user.`id`=?.
                stringBuilder.append(tableName).append(".");
                SqlUtils.appendIdentifier(stringBuilder, column.getName()).append("=?");
            }
        });

        return stringBuilder.toString();
    }

}
