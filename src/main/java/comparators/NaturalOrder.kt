/*
 * Singleton comparator for ascending natural order; reversed() returns the ReverseOrder singleton
 * rather than wrapping this one.
 */
package comparators

internal object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o1.compareTo(o2)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrder
    }
}
