package painter

/** The new-user guide that MainTabActivity opens on first use. */
typealias WelcomeActivity = NewUserGuideActivity
