/*
 * An abstract module with no members and therefore no bindings.
 */
package com.mitador.ricepon.di.module;

import dagger.Module;

@Module
public abstract class OrderDetailWebModule {

}
