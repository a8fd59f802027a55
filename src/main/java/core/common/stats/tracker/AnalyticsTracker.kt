package core.common.stats.tracker

/** A running task the callers cancel (AiResultFragment7): the coroutine Job under the name they use. */
typealias AnalyticsTracker = kotlinx.coroutines.Job
