/*
 * Maps a menu type to the cache key under which a food list is kept in SApplication's temporary
 * food list store, then saves or removes that list. A key is keyPrefix followed by a resolved
 * type. In fix-code mode that type is the one stored under "scanQRMenuType" (default 5). Otherwise
 * 2 resolves through the same setting (default 2), 7 stays 7 and 5 becomes -1. While the mode and
 * stored setting are unchanged, both methods resolve a type to the same key.
 */
package com.mitador.ricepon.app.manage;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.FixCodeScanUtil;

import java.util.ArrayList;

public class FoodManager {

    /**
     * 清除缓存的数据
     * @param menuType 菜单的类型
     * @param keyPrefix 用于区分存储的key的前缀,用于区分是当前用户的缓存
     */
    public static void clearFoodsFromMenuType(int menuType, String keyPrefix) {
        //固定码模式,用扫码缓存的类型
        if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
            // In fix-code mode any type clears the scan-code entry, including types that
            // saveFoodsFromMenuType refuses.
            menuType = (int) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 5);
        }else {
            //菜单是扫码的,则需要清空扫码的菜单
            if (2 == menuType) {
                // For example, keyPrefix "u1" with nothing stored gives the key "u12".
                menuType = (int) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 2);
            } else if (7 == menuType) {
                //菜单是预定的,则需要清空预定的菜单
                menuType = 7;
            } else if (5 == menuType) {
                // Type 5 is saved with the suffix -1 here, so that entry is cleared.
                menuType = -1;
            } else {
                // Any other type is never saved, and nothing is cleared.
                return;
            }

        }
        // keyPrefix + menuType is string concatenation, so "u1" and -1 give "u1-1".
        SApplication.getInstance().removeTempFoodList(keyPrefix + menuType);

    }

    /**
     * 保存缓存数据
     * @param menuType 菜单的类型
     * @param keyPrefix 用于区分存储的key的前缀,用于区分是当前用户的缓存
     * @param foodsBeen 需要保存的菜品数据
     */
    public static void saveFoodsFromMenuType(int menuType, String keyPrefix, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodsBeen) {
        // A null list is ignored, leaving any cached entry in place.
        if (foodsBeen != null) {
            //当前菜单不是预定、扫码或固定码,则不保存
            if (2 != menuType && 7 != menuType && 5 != menuType) {
                // This check runs before the fix-code check, so types other than 2, 7 and 5 are
                // never saved, even in fix-code mode.
                return;
            }
            //固定码模式,用扫码缓存的类型
            if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
                menuType = (int) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 5);
            }else {
                //菜单是扫码的,用扫码缓存的类型
                if (2 == menuType) {
                    menuType = (int) SPUtils.get(SApplication.getAppContext(), "scanQRMenuType", 2);
                } else if (7 == menuType) {
                    //菜单是预定的,用预定的类型
                    menuType = 7;
                } else {
                    menuType = -1;
                }
            }
            // An empty list removes the entry rather than caching it.
            if (foodsBeen.size() > 0) {
                SApplication.getInstance().setTempFoodList(keyPrefix + menuType, foodsBeen);
            } else {
                SApplication.getInstance().removeTempFoodList(keyPrefix + menuType);
            }
        }
    }
}
