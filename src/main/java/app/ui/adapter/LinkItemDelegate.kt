package app.ui.adapter

/** The share sheet's name for the share card's grid cell. */
typealias LinkItemDelegate = app.share.delegate.ClickableItemDelegate
