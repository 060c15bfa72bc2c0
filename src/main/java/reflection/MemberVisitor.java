/*
 * Callback that receives each reflected field, method or constructor to visit.
 */
package reflection;

import java.lang.reflect.AccessibleObject;

/** Visits reflected members (library copy). */
public interface MemberVisitor {
    void visit(AccessibleObject member);
}
