/*
 * Joins a collection into a StringBuilder with a separator between elements. Each element is
 * written through an optional ItemAppender, or else in its String.valueOf form.
 */
package com.mirezo.orm.util.collection;

import android.support.annotation.Nullable;

import java.util.Collection;

public class CollectionUtils {


    public static <T> StringBuilder join(Collection<T> collection, String seperator) {
        return join(collection, seperator, null, null);
    }

    public static <T> StringBuilder join(Collection<T> collection, String seperator, @Nullable StringBuilder stringBuilder, @Nullable ItemAppender<T> itemAppender) {

        // A null collection returns null and leaves any passed builder untouched.
        if (null == collection) {
            return null;
        }

        if (null == stringBuilder) {
            stringBuilder = new StringBuilder();
        }

        int index = 0;
        int size = collection.size();

        for (T element : collection) {
            if (null != itemAppender) {
                itemAppender.appendItem(stringBuilder, element);
            } else {
                stringBuilder.append(element);
            }

            // The separator follows every element but the last, so a, b, c with "," give a,b,c,
            // and an empty collection appends nothing.
            if (index != size - 1) {
                stringBuilder.append(seperator);
            }
            index++;
        }

        return stringBuilder;
    }

    public interface ItemAppender<T> {
        void appendItem(StringBuilder stringBuilder, T t);
    }

}
