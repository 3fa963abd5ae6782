package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of the objects that live as long as one fragment's component.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface FragmentScope {
}
