/*
 * Checks the SQL strings the ORM's builders and SqlUtils produce for three tables. user has one
 * key flagged with both booleans, play has two keys flagged only by the first, and log has none.
 * Each Column takes a name and two flags as shown in the user and play tables.
 */
package com.mirezo.orm;

import static org.junit.Assert.assertEquals;

import com.mirezo.orm.core.model.Column;
import com.mirezo.orm.core.model.Query;
import com.mirezo.orm.core.sql.builder.CountBuilder;
import com.mirezo.orm.core.sql.builder.DeleteBuilder;
import com.mirezo.orm.core.sql.builder.InsertBuilder;
import com.mirezo.orm.core.sql.builder.UpdateBuilder;
import com.mirezo.orm.core.sql.builder.util.SqlUtils;

import org.junit.Test;

import java.util.Arrays;

public class SqlBuildersTest {

    /**
     * Builds a table description from a name and its columns in order.
     */
    private static Query<Object> table(String name, Column... columns) {
        return new Query<>(name, Arrays.asList(columns));
    }

    @Test
    public void autoIncrementKeyAndCompositeKeyTables() {
        Query<Object> user = table("user", new Column("id", true, true), new Column("name", false, false), new Column("age", false, false));
        // The insert starts with a space and leaves id out, because its second flag is set.
        assertEquals(" INSERT INTO `user` (`name`,`age`) VALUES (?,?)", new InsertBuilder<>(user).getSql());
        // The key moves to the WHERE clause, qualified by the bare table name.
        assertEquals("UPDATE `user` SET `name`=?,`age`=? WHERE user.`id`=?", new UpdateBuilder<>(user).getSql());
        assertEquals("DELETE FROM `user` WHERE user.`id`=?", new DeleteBuilder<>(user).getSql());
        assertEquals("SELECT COUNT(`id`) FROM `user` WHERE `id`=?", new CountBuilder<>(user).getSql());
        // Two columns, matching name and age, the ones outside the key.
        assertEquals(2, SqlUtils.resolveColumns(user).size());

        Query<Object> play = table("play", new Column("uid", true, false), new Column("mid", true, false), new Column("pos", false, false));
        // With only the first flag set, both keys are inserted, and the update sets only pos.
        assertEquals(" INSERT INTO `play` (`uid`,`mid`,`pos`) VALUES (?,?,?)", new InsertBuilder<>(play).getSql());
        assertEquals("UPDATE `play` SET `pos`=? WHERE play.`uid`=? AND play.`mid`=?", new UpdateBuilder<>(play).getSql());
        assertEquals("DELETE FROM `play` WHERE play.`uid`=? AND play.`mid`=?", new DeleteBuilder<>(play).getSql());
        // COUNT uses the first key column, and the WHERE clause joins both keys with AND.
        assertEquals("SELECT COUNT(`uid`) FROM `play` WHERE `uid`=? AND `mid`=?", new CountBuilder<>(play).getSql());
    }

    @Test
    public void sqlUtilsHelpersAndKeylessTable() {
        Query<Object> log = table("log", new Column("text", false, false));
        // The SqlUtils forms leave the table name unquoted, unlike the builders.
        assertEquals("DELETE FROM log", SqlUtils.buildDeleteSql(log));
        assertEquals("SELECT * FROM log", SqlUtils.buildSelectSql(log));
        assertEquals("?,?,?", SqlUtils.appendPlaceholders(new StringBuilder(), 3).toString());
        // A boolean true is stored as 1.
        assertEquals(1, SqlUtils.toDbValue(true));
        assertEquals("DELETE FROM `log`", new DeleteBuilder<>(log).getSql());
        // With no key column, the count builder yields an empty string.
        assertEquals("", new CountBuilder<>(log).getSql());
    }
}
