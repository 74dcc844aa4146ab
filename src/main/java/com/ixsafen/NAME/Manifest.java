/*
 * Gives code in this package the identical permission name constant.
 */
package com.ixsafen.NAME;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alderix.and.fast_car_racing.gcm.permission.C2D_MESSAGE";
    }
}
