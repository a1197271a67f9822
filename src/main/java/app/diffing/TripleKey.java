/*
 * Key made of two symbol characters and a symbol pattern held in final fields, any of which may be
 * null. Equality and hash are built from all three parts through the null-safe helpers, so two
 * keys match when each part is null in both or equal in both.
 */
package app.diffing;

import symbols.SymbolCharacter;
import symbols.SymbolPattern;

public final class TripleKey {
    public final SymbolCharacter first;
    public final SymbolCharacter second;
    public final SymbolPattern third;

    public TripleKey(SymbolCharacter first, SymbolCharacter second, SymbolPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey t2 = (TripleKey) obj;
        return equalsNullSafe(first, t2.first)
                && equalsNullSafe(second, t2.second)
                && equalsNullSafe(third, t2.third);
    }

    @Override
    public String toString() {
        // A null pattern prints as null; otherwise the pattern's value field is printed, not its
        // toString.
        return "[ " + first + " , " + second + " : "
                + ((third == null) ? "null" : third.value) + " ]";
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }

    public static int hashNullSafe(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }

    @Override
    public int hashCode() {
        // Null parts contribute 0, and XOR makes keys with first and second swapped hash the same,
        // which still agrees with equals.
        return hashNullSafe(first) ^ hashNullSafe(second) ^ hashNullSafe(third);
    }
}
