/*
 * Empty abstract Dagger module; it declares no bindings or provider methods.
 */
package com.mitador.ricepon.di.module;

import dagger.Module;

@Module
public abstract class TakeFoodInfoModule {
}
