/*
 * Same permission constant; its value matches every other Manifest class here.
 */
package com.jirbo.unitytest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alderix.and.fast_car_racing.gcm.permission.C2D_MESSAGE";
    }
}
