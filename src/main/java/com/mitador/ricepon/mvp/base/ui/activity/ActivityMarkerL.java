/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

public abstract class ActivityMarkerL {
}
