package model

/**
 * A question page of the IVF self-test. type is the page's view type: 0 multiple choice, 1 single
 * choice, 2 ruler, 3 date picker.
 */
sealed class IvfTestPagerState(val type: Int) {
    abstract val qindex: Int

    /** Choices are (key, label) pairs; currentChoice holds the keys picked. */
    data class MultiChoiceState(
        override val qindex: Int,
        val title: String,
        val data: List<Pair<String, String>>,
        val currentChoice: HashSet<String> = HashSet()
    ) : IvfTestPagerState(0)

    data class SingleChoiceState(
        override val qindex: Int,
        val title: String,
        val data: List<Pair<String, String>>,
        val currentChoice: HashSet<String> = HashSet()
    ) : IvfTestPagerState(1)

    /** rulerType selects the ruler's quantity (0, 1 or 2). */
    data class RulerState(
        override val qindex: Int,
        val rulerType: Int
    ) : IvfTestPagerState(2)

    data class DatePickerState(
        override val qindex: Int,
        val title: String
    ) : IvfTestPagerState(3)
}
