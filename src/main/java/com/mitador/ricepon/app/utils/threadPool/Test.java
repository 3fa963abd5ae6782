/*
 * Calls ThreadPoolManager.getInstence() once and discards the result.
 */
package com.mitador.ricepon.app.utils.threadPool;

public class Test {

    public static void main(String[] args) {
        ThreadPoolManager.getInstence();
    }
}
