/*
 * Two process-wide mutable boolean switches, both starting false.
 */
package app.config;

public abstract class AppFlags {
    public static boolean featureEnabled = false;
    public static boolean debugMode = false;
}
