package com.ai.service.login

import app.config6.Cache2

/** Whether pages ask users who are not logged in to log in before they create. */
object LoginConfig {

    /**
     * Whether text creation asks users who are not logged in to log in first; on unless the
     * remote config turns it off.
     */
    @JvmStatic
    fun isLoginAvailable(): Boolean = Cache2.getIntByKey("textCreateLogin", 1) != 0
}
