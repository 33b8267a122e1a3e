/*
 * Stage tagged 1 holding a callback that receives a list of selected Ints.
 */
package ivf.stage

class ProblemSelectStage(val onProblemSelect: (List<Int>) -> Unit) : Stage(1)
