/*
 * Extends DescriptorScope with lookups of functions and variables by name and with the sets of
 * classifier, function and variable names a scope holds. Default points to a stateless companion
 * singleton. EmptyMemberScope is a shared instance whose three name sets are all
 * EmptySet.INSTANCE.
 */
package app.descriptors;

import app.lookup.LookupLocation;
import app.names.Identifier;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public interface MemberScope extends DescriptorScope {
  MemberScopeCompanion Default = MemberScopeCompanion.INSTANCE;

  static final class EmptyMemberScope extends AbstractMemberScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set<Identifier> getFunctionNames() {
      return EmptySet.INSTANCE;
    }

    @Override
    public final Set<Identifier> getVariableNames() {
      return EmptySet.INSTANCE;
    }

    @Override
    public final Set<Identifier> getClassifierNames() {
      return EmptySet.INSTANCE;
    }
  }

  static final class MemberScopeCompanion {
    public static final MemberScopeCompanion INSTANCE = new MemberScopeCompanion();
  }
  
  Collection<? extends kotlin.reflect.jvm.internal.impl.descriptors.g_2> getContributedFunctions(Identifier name, LookupLocation location);

  /**
   * Unlike getContributedFunctions, this takes a NoLookupLocation rather than a LookupLocation.
   */
  Collection getContributedVariables(Identifier name, NoLookupLocation location);

  Set<Identifier> getClassifierNames();

  Set<Identifier> getFunctionNames();

  Set<Identifier> getVariableNames();
}
