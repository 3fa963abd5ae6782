/*
 * Offers one static check that treats a null collection the same as an empty one.
 */
package com.mitador.ricepon.app.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * 判断集合是否为空
     */
    public static boolean isNullOrEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }
}
