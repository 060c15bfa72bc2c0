/*
 * Adds count, which is the size, and removeAt, which walks an iterator to index, removes that
 * element and returns it; an index past the end throws NoSuchElementException.
 */
package pooling

/** Per-thread item pool (library copy of ksoup's deque pool). */
typealias ItemDeque = java.util.ArrayDeque<Any?>

val ItemDeque.count: Int
    get() = size

fun ItemDeque.removeAt(index: Int): Any? {
    val iterator = iterator()
    repeat(index) { iterator.next() }
    return iterator.next().also { iterator.remove() }
}
