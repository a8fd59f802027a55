package app.core.bean

/** The AI work record under the names its callers use (WorkListActivity2, WorksPreviewActivity). */
typealias AiWork = app.ai.bean.RequestFilter

typealias Work = app.ai.bean.RequestFilter
