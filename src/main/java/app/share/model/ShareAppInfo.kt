package app.share.model

/** One share target (icon, label, package, activity): the dialog's names for ShareData. */
typealias ShareAppInfo = ShareData
typealias ActivityLauncher = ShareData

/** The activity the target opens; ShareData keeps it as className. */
val ShareData.activityName: String? get() = className

/** The texts a share is logged with, set by the opener before the dialog shows. */
class TextBundle(val title: String?, val actionText: String?, val link: String?)
