/*
 * Declares an empty abstract base type that has no members or behaviour.
 */
package com.joe.ricepon.function.personal.adapter;

public abstract class PlaceholderBase {
}
