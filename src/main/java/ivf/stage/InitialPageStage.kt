/*
 * Stage tagged 0; as a data class, its equality compares callback references.
 */
package ivf.stage

data class InitialPageStage(val onStageSelect: (Int) -> Unit) : Stage(0)
