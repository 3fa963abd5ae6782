/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

public abstract class AbstractAdapterBase {

}
