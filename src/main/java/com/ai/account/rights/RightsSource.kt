package com.ai.account.rights

import app.camera.ui.support.Checks
import app.support.RightsAndInterests

/** The user's VIP rights under the name the works history uses; hands on to Checks.fetchRights (null when not signed in). */
object RightsSource {
    fun fetchRights(): RightsAndInterests? = Checks.INSTANCE.fetchRights()
}
