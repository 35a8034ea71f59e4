/*
 * Holds the C2D_MESSAGE permission name as a string constant for code references.
 */
package in.wellatra.tamilutils;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "in.androhead.tamiljokes.permission.C2D_MESSAGE";
    }
}
