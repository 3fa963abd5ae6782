/*
 * Abstract holder of one static method, doNothing, which returns immediately.
 */
package com.joe.ricepon.function.service;

public abstract class ServiceHelper {
    public static void doNothing(){

    }
}
