/*
 * Navigation contract. Overloads start an Activity by class, by a prepared Intent, or with one
 * Serializable payload, or for a result under a request code. Others open a Fragment by class,
 * with a Bundle, a Serializable, or a String plus a Serializable.
 */
package com.joe.ricepon.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface IBase {

    void switchToActivity(Class<? extends Activity> clazz);

    /**
     * Takes both a target class and an Intent. How the two are combined is left to the
     * implementing class.
     */
    void switchToActivity(Class<? extends Activity> clazz, Intent intent);

    void switchToActivity(Intent intent);

    void switchToActivity(Class<? extends Activity> clazz, Serializable data);

    void switchToActivityForResult(Class<? extends Activity> clazz, int requestCode);

    void switchToActivityForResult(Class<? extends Activity> clazz, Intent intent, int requestCode);

    void switchToActivityForResult(Intent intent, int requestCode);

    void switchToFragment(Class<? extends Fragment> clazz);

    void switchToFragment(Class<? extends Fragment> clazz, Bundle data);
    
    void switchToFragment(Class<? extends Fragment> clazz, Serializable data);

    void switchToFragment(Class<? extends Fragment> clazz, String marmaladeScreen, Serializable data);
}
