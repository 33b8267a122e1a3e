package ivf.stage

/**
 * Has stageType 2.
 */
class BirthdaySelectStage(val onBirthdaySelect: (Boolean) -> Unit) : Stage(2)
