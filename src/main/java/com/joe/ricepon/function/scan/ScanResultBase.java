package com.joe.ricepon.function.scan;

/**
 * 扫描结果基类
 */
public abstract class ScanResultBase {
}
