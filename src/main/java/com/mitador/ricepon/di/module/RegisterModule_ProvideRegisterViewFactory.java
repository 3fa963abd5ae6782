/*
 * Supplies RegisterContract.View from the stored RegisterModule, returning the view passed to that
 * module's constructor. get and the static proxy, which takes a module argument instead, both
 * throw NullPointerException when the view is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<RegisterContract.View> {
    public final RegisterModule module;

    public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
        this.module = module;
    }

    /**
     * Reads the module on each call, so it returns whatever view the module holds at that time.
     */
    @Override
    public RegisterContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RegisterModule_ProvideRegisterViewFactory create(RegisterModule module) {
        return new RegisterModule_ProvideRegisterViewFactory(module);
    }

    public static RegisterContract.View proxyProvideRegisterView(RegisterModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
