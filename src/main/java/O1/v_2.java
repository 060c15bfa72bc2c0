package O1;

/** Timeout (library copy of okio's Timeout). */
public class v_2 {
}
