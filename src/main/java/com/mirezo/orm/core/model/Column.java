package com.mirezo.orm.core.model;

/**
 * A column of a table: its name and whether it is a (auto-increment) primary key.
 */
public class Column {

    private final String name;
    private final boolean primaryKey;
    private final boolean autoIncrement;

    /**
     * Stored as given; nothing here checks that autoIncrement comes with primaryKey.
     */
    public Column(String name, boolean primaryKey, boolean autoIncrement) {
        this.name = name;
        this.primaryKey = primaryKey;
        this.autoIncrement = autoIncrement;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }
}
