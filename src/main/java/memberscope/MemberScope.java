/*
 * Defines by-name lookup over a class's members: name sets for functions, variables and nested
 * classes, plus lookups that return a collection of functions or a single field or nested class.
 * Empty is a shared instance that reports no members at all.
 */
package memberscope;

import ex.v_2;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public interface MemberScope {

    Set<nx.f_2> getFunctionNames();

    Collection<ex.q_2> getFunctions(nx.f_2 name);

    ex.n_2 getField(nx.f_2 name);

    v_2 getNestedClass(nx.f_2 name);

    Set<nx.f_2> getNestedClassNames();

    Set<nx.f_2> getVariableNames();

    /**
     * Null-checks each name, then returns null for field and nested-class lookups and empty
     * collections for the rest.
     */
    final class Empty implements MemberScope {
        public static final MemberScope.Empty INSTANCE = new MemberScope.Empty();

        @Override
        public final ex.n_2 getField(nx.f_2 name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Null signals not found, as a map miss does in LazyClassMemberScope.
            return null;
        }

        @Override
        public final Set<nx.f_2> getFunctionNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final Collection getFunctions(nx.f_2 name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Set<nx.f_2> getNestedClassNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final Set<nx.f_2> getVariableNames() {
            return EmptySet.INSTANCE;
        }

        @Override
        public final v_2 getNestedClass(nx.f_2 name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }
    }
}
