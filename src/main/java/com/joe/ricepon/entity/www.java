/*
 * Declares an empty public class in this package, with no members.
 */
package com.joe.ricepon.entity;

public class www {

}
