package core.model.bean

/** The emoji list entry (app.data.model.ItemModel) under the name the AI result page's item callback uses. */
typealias ItemModel = app.data.model.ItemModel
