/*
 * Nine goal strengths per solver variable, all starting at 0.
 */
package solver;

/** Solver variable's goal strengths (library copy of SolverVariable). */
public class SolverSlot {
    public final float[] strengths = new float[9];
}
