package com.mirezo.orm.core.sql.expression;

import com.mirezo.orm.core.sql.builder.util.SqlUtils;
import com.mirezo.orm.util.collection.CollectionUtils;
import com.mirezo.orm.util.collection.CollectionUtils.ItemAppender;

import java.util.List;

/**
 * A WHERE condition; each value is written as "?" and bound by the caller.
 */
public class Expression {

    private final String sql;

    private Expression(String sql) {
        this.sql = sql;
    }

    /**
     * `column`=? ; the value is bound in place of the mark.
     */
    public static Expression equalTo(String column, Object value) {
        // Only the column is written, quoted as an identifier; the value is not kept.
        return new Expression(SqlUtils.appendIdentifier(new StringBuilder(), column).append("=?").toString());
    }

    public static Expression and(List<Expression> expressions) {
        // The marks keep the list order, so bindings must follow it. Parts are joined without
        // parentheses, so an OR inside one binds looser than AND.
        return new Expression(CollectionUtils.join(expressions, " AND ", null, new ItemAppender<Expression>() {
            @Override
            public void appendItem(StringBuilder stringBuilder, Expression expression) {
                stringBuilder.append(expression.sql);
            }
        }).toString());
    }

    public String toSql() {
        return sql;
    }
}
