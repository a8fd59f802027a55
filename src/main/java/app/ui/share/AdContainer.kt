package app.ui.share

/** The share card fragment under the name SharePictureActivity uses. */
typealias AdContainer = app.share.model.ShareDetailFragment
