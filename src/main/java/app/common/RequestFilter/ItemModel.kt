package app.common.RequestFilter

/** The emoji list entry (app.data.model.ItemModel) under the name the share sheet's item callback uses. */
typealias ItemModel = app.data.model.ItemModel
