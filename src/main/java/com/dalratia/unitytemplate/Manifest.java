/*
 * Holds one permission name, C2D_MESSAGE, as a constant string that code can refer to.
 */
package com.dalratia.unitytemplate;

/**
 * Wrapper class for AndroidManifest.xml
 *
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dalratia.tenzAR.permission.C2D_MESSAGE";
    }
}
