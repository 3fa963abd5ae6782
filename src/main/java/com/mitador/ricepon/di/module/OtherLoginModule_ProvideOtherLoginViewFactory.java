/*
 * Supplies OtherLoginContract.View by reading module.getView() each time it is asked, so the view
 * returned is whatever the module holds at that call. A null view is refused with a
 * NullPointerException.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherLoginModule_ProvideOtherLoginViewFactory implements Factory<OtherLoginContract.View> {
    public final OtherLoginModule module;

    public OtherLoginModule_ProvideOtherLoginViewFactory(OtherLoginModule module) {
        this.module = module;
    }

    @Override
    public OtherLoginContract.View get() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OtherLoginModule_ProvideOtherLoginViewFactory create(OtherLoginModule module) {
        return new OtherLoginModule_ProvideOtherLoginViewFactory(module);
    }

    /**
     * Makes the same null check as get, but on a module passed in, so no factory instance is
     * needed.
     */
    public static OtherLoginContract.View proxyProvideOtherLoginView(OtherLoginModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
