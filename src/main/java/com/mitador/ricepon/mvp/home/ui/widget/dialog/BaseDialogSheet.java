/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

public abstract class BaseDialogSheet {
}
