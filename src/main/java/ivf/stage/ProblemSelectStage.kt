package ivf.stage

/**
 * Has stageType 1.
 */
class ProblemSelectStage(val onProblemSelect: (Boolean) -> Unit) : Stage(1)
