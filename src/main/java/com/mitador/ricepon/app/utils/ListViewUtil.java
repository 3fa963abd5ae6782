/*
 * Decides whether a ListView holds more items than it currently shows on screen. It reads the
 * adapter count and the first and last visible positions, and logs each value at error level
 * through LogUtil.
 */
package com.mitador.ricepon.app.utils;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.widget.ListView;

public class ListViewUtil {
    private static final String TAG = ListViewUtil.class.getCanonicalName();

    /**
     * 判断listview 是否能滑动
     */
    @SuppressLint("NewApi")
    public static boolean listViewCanScroll(ListView mListView) {
        boolean canScroll = false;

        try {
            //等待生成
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Thread.sleep(600);
            }
            // 判断第一、最后一个条目是否都能看到.
            int childCount = mListView.getChildCount();
            int totalItemCount = mListView.getCount();
            int firstPos = mListView.getFirstVisiblePosition();
            int lastPos = mListView.getLastVisiblePosition();


            LogUtil.e(TAG, " mListView.getChildCount() " + childCount);
            LogUtil.e(TAG, " mListView.getCount() " + totalItemCount);
            LogUtil.e(TAG, " mListView.getFirstVisiblePosition() " + firstPos);
            LogUtil.e(TAG, " mListView.getLastVisiblePosition() " + lastPos);


            // The list counts as not scrollable only when item 0 and the final item are both
            // visible. For example, with 5 items, first 0 and last 4 gives false. A last row that
            // is only partly visible still counts as visible.
            if (firstPos == 0 && totalItemCount == (lastPos + 1)) {
                //表明当前listview 不能滚动
                canScroll = false;
            } else {
                //表明当前listview 能滚动
                canScroll = true;
            }
        } catch (InterruptedException e) {
            // An interrupted sleep leaves canScroll at its initial false.
            e.printStackTrace();
        }

        return canScroll;
    }


}
