/*
 * Marker interface that narrows PackageFragmentSource to built-ins packages and adds no members.
 */
package app.builtins;

import app.mapping.metadata.PackageFragmentSource;

public interface BuiltInsPackageProvider extends PackageFragmentSource {
}
