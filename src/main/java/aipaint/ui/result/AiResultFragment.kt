package aipaint.ui.result

/** The AI result page of one work, under the name the works preview uses. */
typealias AiResultFragment = app.ui.aidetail.AiResultFragment
