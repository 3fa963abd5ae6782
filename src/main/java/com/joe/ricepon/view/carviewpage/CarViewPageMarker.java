/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.joe.ricepon.view.carviewpage;

public abstract class CarViewPageMarker {
}
