/*
 * The nested permission class groups the name, referenced as Manifest.permission.C2D_MESSAGE.
 */
package prime31.com.facebookplugin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alderix.and.fast_car_racing.gcm.permission.C2D_MESSAGE";
    }
}
