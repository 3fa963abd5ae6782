/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.joe.ricepon.function.membercard.fragment;

public abstract class AbstractMemberCardFragment {
}
