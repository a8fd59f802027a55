package app.core.ui

/** The app's base screen (layout id, status bar) under the name WorkListActivity2 uses. */
typealias BaseActivity = app.ui.base.BaseActivity
