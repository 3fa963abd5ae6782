package com.mitador.ricepon.di.module;

import dagger.Module;

/**
 * Empty abstract Dagger module that contributes no bindings.
 */
@Module
public abstract class MemberCardListFragmentModule {

}
