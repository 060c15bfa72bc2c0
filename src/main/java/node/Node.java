/*
 * Anything that can report a string identifier through getId.
 */
package node;

public interface Node {
    String getId();
}
