/*
 * Builds a DELETE statement for the Query's table, restricted by one placeholder equality per key
 * column.
 */
package com.mirezo.orm.core.sql.builder;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.core.sql.builder.util.SqlUtils;
import com.mirezo.orm.util.collection.CollectionUtils;
import com.mirezo.orm.util.collection.CollectionUtils.ItemAppender;

import java.util.List;

public class DeleteBuilder<T> extends BaseBuilder<T> {

    public DeleteBuilder(Query<T> query) {
        super(query);
    }

    @Override
    protected String buildSql() {

        final String tableName = query.getTableName();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM ");

        List<Column> columns = query.getKeyColumns();
        SqlUtils.appendIdentifier(stringBuilder, tableName);

        // With a null or empty key list no WHERE is added, so the text is DELETE FROM `t`, which
        // in SQL removes every row.
        if (null != columns && columns.size() > 0) {
            stringBuilder.append(" WHERE ");

            CollectionUtils.join(columns, " AND ", stringBuilder, new ItemAppender<Column>() {
                @Override
                public void appendItem(StringBuilder stringBuilder, Column column) {
                    // Bind values must follow the order of getKeyColumns().
                    stringBuilder.append(tableName).append(".");
                    // The table prefix goes in without backticks while the column is quoted. For
                    // example, table user with keys id and name gives DELETE FROM `user` WHERE
                    // user.`id`=? AND user.`name`=?.
                    SqlUtils.appendIdentifier(stringBuilder, column.getName()).append("=?");
                }
            });
        }

        return stringBuilder.toString();
    }

}
