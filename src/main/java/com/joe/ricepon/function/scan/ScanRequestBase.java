package com.joe.ricepon.function.scan;

/**
 * 扫描请求基类
 */
public abstract class ScanRequestBase {
}
