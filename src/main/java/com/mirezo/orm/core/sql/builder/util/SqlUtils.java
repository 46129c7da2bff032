/*
 * Static helpers for SQL text and values: column choice for inserts, whole-table DELETE and SELECT
 * strings, placeholder lists, backtick quoting, and turning booleans into integers.
 */
package com.mirezo.orm.core.sql.builder.util;

import android.support.annotation.NonNull;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.util.TypeUtils;

import java.util.List;

public class SqlUtils {

    /**
     * A lone primary key that is also auto-increment falls back to getValueColumns; anything else
     * uses getInsertColumns. getKeyColumns must not be null.
     */
    public static <T> List<Column> resolveColumns(Query<T> query) {
        List<Column> columns;

        columns = query.getKeyColumns();

        //对于自增主键 不能主动插值
        if (1 == columns.size()) {
            Column column = columns.get(0);
            if (column.isPrimaryKey() && column.isAutoIncrement()) {
                return query.getValueColumns();
            }
        }

        return query.getInsertColumns();
    }

    /**
     * The table name is concatenated without backticks and no WHERE clause is added.
     */
    public static <T> String buildDeleteSql(@NonNull Query<T> query) {
        return "DELETE FROM " + query.getTableName();
    }

    public static <T> String buildSelectSql(@NonNull Query<T> query) {
        return "SELECT * FROM " + query.getTableName();
    }




    /**
     * 添加占位符
     */
    public static StringBuilder appendPlaceholders(StringBuilder stringBuilder, int count) {

        for (int i = 0; i < count; i++) {
            // A comma follows every placeholder but the last, so count 3 gives ?,?,? and a count
            // of 0 or less appends nothing.
            if (i < count - 1) {
                stringBuilder.append('?').append(',');
            } else {
                stringBuilder.append('?');
            }
        }

        return stringBuilder;
    }

    /**
     * 添加标识符
     */
    public static StringBuilder appendIdentifier(StringBuilder stringBuilder, String identifier) {
        // Appends the identifier as given between backticks and returns the same builder for
        // chaining.
        stringBuilder.append("`").append(identifier).append("`");
        return stringBuilder;
    }

    //转为数据库可以存放的数据类型
    public static Object toDbValue(Object value) {
        if (null == value) {
            return null;
        }
        Class<?> cls = value.getClass();

        // Because value is an object, only Boolean matches here. True becomes Integer 1 and false
        // becomes 0, while other values and null pass through unchanged.
        if (TypeUtils.isBoolean(cls)) {
            Boolean v = (Boolean) value;
            return v ? 1 : 0;
        }

        return value;
    }

}
