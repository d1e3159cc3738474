/*
 * Marker interface for the JVM flavor of the built-ins package provider, adding no members.
 */
package app.builtins;

public interface JvmBuiltInsPackageProvider extends BuiltInsPackageProvider {
}
