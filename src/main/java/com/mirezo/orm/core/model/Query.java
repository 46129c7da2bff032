package com.mirezo.orm.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of T: its name, its key columns and its value columns.
 */
public class Query<T> {

    private final String tableName;
    private final List<Column> insertColumns;
    private final List<Column> keyColumns = new ArrayList<>();
    private final List<Column> valueColumns = new ArrayList<>();

    /**
     * insertColumns is kept as passed. The key and value lists are split from it once, here, so
     * later changes to it do not reach them.
     */
    public Query(String tableName, List<Column> insertColumns) {
        this.tableName = tableName;
        this.insertColumns = insertColumns;
        for (Column column : insertColumns) {
            (column.isPrimaryKey() ? keyColumns : valueColumns).add(column);
        }
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * The key columns, in table order.
     */
    public List<Column> getKeyColumns() {
        // The lists are returned live, so a caller that changes one changes this query.
        return keyColumns;
    }

    /**
     * The columns that are not keys, in table order.
     */
    public List<Column> getValueColumns() {
        return valueColumns;
    }

    /**
     * Every column an insert names, in table order.
     */
    public List<Column> getInsertColumns() {
        return insertColumns;
    }
}
