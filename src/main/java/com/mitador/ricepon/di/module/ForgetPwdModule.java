package com.mitador.ricepon.di.module;

import dagger.Module;

/**
 * 忘记密码页面Module
 */
@Module
public abstract class ForgetPwdModule {
}
