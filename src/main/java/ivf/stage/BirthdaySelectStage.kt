/*
 * Stage tagged 2 that holds a callback taking the chosen birthday as an Int.
 */
package ivf.stage

class BirthdaySelectStage(val onBirthdaySelect: (Int) -> Unit) : Stage(2)
