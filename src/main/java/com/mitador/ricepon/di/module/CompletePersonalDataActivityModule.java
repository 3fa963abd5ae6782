/*
 * An abstract Dagger module with no members, so it adds no bindings.
 */
package com.mitador.ricepon.di.module;

import dagger.Module;

@Module
public abstract class CompletePersonalDataActivityModule {
}
