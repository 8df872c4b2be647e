/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.lordavel.bolero.moinhat.haynhat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lordavel.bolero.moinhat.haynhat.permission.C2D_MESSAGE";
    }
}
