package com.joe.ricepon.view.bottomsheet;

/** On sheet dismissed listener */
public interface OnSheetDismissedListener {
    /**
     * Passes the dismissed sheet, so one listener can serve several sheets.
     */
    void onDismissed(BottomSheetLayout bottomSheet);
}
