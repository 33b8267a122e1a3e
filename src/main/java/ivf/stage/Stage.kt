/*
 * Sealed root for stages; each subclass fixes its own stageType constant.
 */
package ivf.stage

sealed class Stage(val stageType: Int) {

    companion object
}
