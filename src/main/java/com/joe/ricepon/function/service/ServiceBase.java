/*
 * Empty abstract base type with no fields or methods to inherit.
 */
package com.joe.ricepon.function.service;

abstract public class ServiceBase {

}
