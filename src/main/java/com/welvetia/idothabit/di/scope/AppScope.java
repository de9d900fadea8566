/*
 * Scope annotation: Dagger builds each binding marked with it once per ApplicationComponent
 * instance.
 */
package com.welvetia.idothabit.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {}
