/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.mitador.ricepon.app.tag;

public class MainTag {
}
