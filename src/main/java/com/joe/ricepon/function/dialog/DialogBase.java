/*
 * Declares an empty abstract dialog base type with no fields or methods.
 */
package com.joe.ricepon.function.dialog;

abstract public class DialogBase  {

}
