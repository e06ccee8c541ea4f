package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

/**
 * Stand-in for Google Play services' KeepForSdk marker (com.google.android.gms.common.annotation):
 * marks an API kept for the SDK; it has no effect here.
 */
@Documented
public @interface KeepForSdk {
}
