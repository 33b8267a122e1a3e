/*
 * Singleton comparator for descending order; reversed() hands back NaturalOrder.
 */
package comparators

internal object ReverseOrder : Comparator<Comparable<Any>> {

    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        // Operands are swapped, so compare(1, 2) evaluates 2.compareTo(1), which is positive.
        return o2.compareTo(o1)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}
