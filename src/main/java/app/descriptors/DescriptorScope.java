/*
 * Declares lookups of contributed descriptors and classifiers, plus a static helper that supplies
 * defaults for getAllContributedDescriptors.
 */
package app.descriptors;

import kotlin.jvm.functions.Function1;
import app.lookup.LookupLocation;
import app.mapping.metadata.ClassifierDescriptor;
import app.mapping.metadata.DescriptorSet;
import app.names.Identifier;

import java.util.Collection;

public interface DescriptorScope {
  public static final class ScopeDefaults {
    public static Collection getAllContributedDescriptors(final MemberScope scope, final VisibilityFlags kinds, final int mask) {
      // When bit 0 of mask is set, the passed kinds are ignored: mask 1 or 3 uses
      // VisibilityFlags.ALL, mask 0 or 2 uses kinds. Names are never filtered, since
      // AcceptAllNames is passed.
      final VisibilityFlags effectiveKinds = (mask & 1) != 0 ? VisibilityFlags.ALL : kinds;
      MemberScope.Default.getClass();
      return scope.getContributedDescriptors(effectiveKinds, AcceptAllNames.INSTANCE);
    }
  }
  
  Collection<DescriptorSet> getContributedDescriptors(VisibilityFlags kindFilter, Function1<? super Identifier, Boolean> nameFilter);

  ClassifierDescriptor getContributedClassifier(Identifier name, LookupLocation location);
}
