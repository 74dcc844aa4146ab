/*
 * Exposes the app's custom messaging permission name as a compile-time string constant.
 */
package com.alderix.and.fast_car_racing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alderix.and.fast_car_racing.gcm.permission.C2D_MESSAGE";
    }
}
