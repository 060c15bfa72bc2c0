package solver;

/** Goal row of the constraint solver (library copy of PriorityGoalRow). */
public class SolverRow {
}
