/*
 * Shows a fixed screen. initView hands the base activity the booking-success layout id. Every
 * other hook (theme, top bar, data loading and component injection) is left empty, so the screen
 * shows only that layout and does nothing else.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.jess.arms.di.component.AppComponent;
import com.joe.ricepon.R;

public class BookSeatSuccesActivity extends ISupportActivity{
    @Override
    public void initTheme() {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_seat_succes;
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
