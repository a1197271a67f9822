/*
 * Derives supertypes for a b_2 class from its kind j; kinds other than Function and
 * SuspendFunction get none.
 */
package functions.descriptors

import dy.l_2
import functions.descriptors.b_2
import functions.descriptors.c_2
import pw.v_2

class FunctionClassDescriptorSupertypes(
    storageManager: l_2,
    containingClass: b_2
) : xx.e(storageManager, containingClass) {
    override fun h(): List<v_2> =
        when ((b as b_2).j) {
            c_2.Function -> listOf(nw.e.g0.a(b as b_2, false))
            // Same builder as Function, but with the flag set to true.
            c_2.SuspendFunction -> listOf(nw.e.g0.a(b as b_2, true))
            else -> emptyList()
        }
}
