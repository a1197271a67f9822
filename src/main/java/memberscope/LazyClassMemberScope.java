/*
 * Indexes a class's members by name from jClass: elements of T() go into lists per name, and
 * elements of K() and y() map one per name. Every element must pass memberFilter; T() elements
 * must also pass NonObjectMemberFilter. The three maps are built once in the constructor, and the
 * getters for a single name read them. getFunctionNames and getVariableNames instead rescan jClass
 * on each call. Linked maps and sets keep source order, so names come back in the order jClass
 * gave them.
 */
package memberscope;

import ex.v_2;
import ex.w_2;
import ex.z_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ny.e$a;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class LazyClassMemberScope implements MemberScope {
    public final ex.g_2 jClass;
    public final kotlin.jvm.functions.Function1<ex.p_2, Boolean> memberFilter;
    /**
     * The field initializer runs before the constructor body, but invoke reads memberFilter only
     * when called, so it must be assigned before the first sequence below is iterated.
     */
    public final NonObjectMemberFilter filter = new NonObjectMemberFilter();
    /**
     * Values are lists because several members can share a name, as with overloads.
     */
    public final LinkedHashMap functionsByName;
    /**
     * Holds one element per name; a later element with the same name replaces an earlier one.
     */
    public final LinkedHashMap fieldsByName;
    public final LinkedHashMap nestedClassesByName;

    public LazyClassMemberScope(ex.g_2 jClass, kotlin.jvm.functions.Function1<? super ex.p_2, Boolean> memberFilter) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(memberFilter, "memberFilter");
        this.jClass = jClass;
        this.memberFilter = (kotlin.jvm.functions.Function1<ex.p_2, Boolean>) memberFilter;
        // Elements of jClass.T() run through filter via V0; the loop below is what pulls them
        // through.
        kotlin.sequences.Sequence filteredFunctions = kotlin.sequences.SequencesKt.V0(kotlin.collections.CollectionsKt.B0(jClass.T()), filter);
        LinkedHashMap map = new LinkedHashMap<>();
        e$a functionIterator = new e$a((ny.e) filteredFunctions);
        while (functionIterator.hasNext()) {
            Object element = functionIterator.next();
            nx.f_2 key = ((ex.q_2) element).getName();
            // Get-or-create: the first element named foo starts a new list, and a second one
            // appends to it, giving a list of size 2.
            Object list = map.get(key);
            if (list == null) {
                list = new ArrayList<>();
                map.put(key, list);
            }
            ((List) list).add(element);
        }
        this.functionsByName = map;
        kotlin.sequences.Sequence filteredFields = kotlin.sequences.SequencesKt.V0(kotlin.collections.CollectionsKt.B0(jClass.K()), this.memberFilter);
        LinkedHashMap fieldsMap = new LinkedHashMap<>();
        e$a fieldIterator = new e$a((ny.e) filteredFields);
        while (fieldIterator.hasNext()) {
            Object element = fieldIterator.next();
            // put overwrites, so with duplicate names only the last field survives.
            fieldsMap.put(((ex.n_2) element).getName(), element);
        }
        this.fieldsByName = fieldsMap;
        Iterable nestedClasses = jClass.y();
        kotlin.jvm.functions.Function1<ex.p_2, Boolean> filter = this.memberFilter;
        ArrayList filtered = new ArrayList<>();
        for (Object nestedClass : nestedClasses) {
            // The result is cast and unboxed, so a null from the filter throws
            // NullPointerException.
            if ((Boolean) ((kotlin.jvm.functions.Function1) filter).invoke(nestedClass)) {
                filtered.add(nestedClass);
            }
        }
        // Capacity comes from the filtered count via M and is raised to at least 16 below.
        int capacity = n9.h_2.M(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
        LinkedHashMap nestedClassesMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : filtered) {
            v_2 nestedClass = (v_2) element;
            nestedClassesMap.put(nestedClass.getName(), element);
        }
        this.nestedClassesByName = nestedClassesMap;
    }

    @Override
    public final Set<nx.f_2> getFunctionNames() {
        // Rebuilt from jClass on every call rather than read from functionsByName, so it matches
        // those keys only while T() and the filters return the same results.
        kotlin.sequences.Sequence filteredNames = kotlin.sequences.SequencesKt.V0(kotlin.collections.CollectionsKt.B0(jClass.T()), filter);
        LinkedHashSet<nx.f_2> uniqueNames = new LinkedHashSet<>();
        e$a iterator = new e$a((ny.e) filteredNames);
        while (iterator.hasNext()) {
            uniqueNames.add(((ex.q_2) iterator.next()).getName());
        }
        return uniqueNames;
    }

    @Override
    public final Set<nx.f_2> getVariableNames() {
        // Also rescans jClass instead of reading fieldsByName's keys.
        kotlin.sequences.Sequence filteredNames = kotlin.sequences.SequencesKt.V0(kotlin.collections.CollectionsKt.B0(jClass.K()), memberFilter);
        LinkedHashSet<nx.f_2> uniqueNames = new LinkedHashSet<>();
        e$a iterator = new e$a((ny.e) filteredNames);
        while (iterator.hasNext()) {
            uniqueNames.add(((ex.n_2) iterator.next()).getName());
        }
        return uniqueNames;
    }

    @Override
    public final Set<nx.f_2> getNestedClassNames() {
        // This is the map's live key view, not a copy.
        return nestedClassesByName.keySet();
    }

    @Override
    public final v_2 getNestedClass(nx.f_2 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Returns null for a name no kept nested class has.
        return (v_2) nestedClassesByName.get(name);
    }

    @Override
    public final ex.n_2 getField(nx.f_2 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (ex.n_2) fieldsByName.get(name);
    }

    @Override
    public final Collection<ex.q_2> getFunctions(nx.f_2 name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Returns the stored list itself; an unknown name gets the shared empty list, never null.
        List functions = (List) functionsByName.get(name);
        if (functions != null) {
            return functions;
        }
        return EmptyList.INSTANCE;
    }

    // Accepts methods passing memberFilter, except toString(), hashCode() and equals(Object)
    // when the containing class passes the O() check.
    final class NonObjectMemberFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        NonObjectMemberFilter() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            ex.q_2 m = (ex.q_2) o;
            Intrinsics.checkNotNullParameter(m, "m");
            if (memberFilter.invoke(m).booleanValue()) {
                ex.j_2 jType;
                ex.i_2 classifier;
                nx.c_2 fqName;
                // When W().O() is false, every member memberFilter accepts is kept with no name
                // checks.
                if (!m.W().O()) {
                    return Boolean.TRUE;
                }
                String name = m.getName().b();
                // The case labels are hash values, so each case confirms the name with equals
                // before acting.
                switch (name.hashCode()) {
                    case -1776922004: {
                        if (name.equals("toString") && m.m().isEmpty()) {
                            return Boolean.FALSE;
                        }
                        break;
                    }
                    case 147696667: {
                        if (name.equals("hashCode") && m.m().isEmpty()) {
                            return Boolean.FALSE;
                        }
                        break;
                    }
                    case -1295482945: {
                        if (name.equals("equals")) {
                            // Takes an element of m.m() through e1; if any step along the a(), k()
                            // and e() chain is absent, the method is kept.
                            z_2 param = (z_2) kotlin.collections.CollectionsKt.e1(m.m());
                            if (param != null) {
                                w_2 type = param.a();
                                jType = type instanceof ex.j_2 ? (ex.j_2) type : null;
                            } else {
                                jType = null;
                            }
                            if (jType == null) {
                                return Boolean.TRUE;
                            }
                            classifier = jType.k();
                            if (!(classifier instanceof ex.g_2) || (fqName = ((ex.g_2) classifier).e()) == null) {
                                return Boolean.TRUE;
                            }
                            // Only a resolved name of exactly java.lang.Object excludes this
                            // equals.
                            return Intrinsics.areEqual(fqName.b(), "java.lang.Object") ? Boolean.FALSE : Boolean.TRUE;
                        }
                        break;
                    }
                }
                // Names outside the three cases, and matching names that fail their extra
                // condition, are kept.
                return Boolean.TRUE;
            } else {
                // Members memberFilter rejects are dropped before any name check.
                return Boolean.FALSE;
            }
        }
    }
}
