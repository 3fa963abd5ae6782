/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.joe.ricepon;

public abstract class AbstractBaseTwo {

}
