package com.prompt.store

import android.content.Context

/** Stands in for the prompt-tag library's store: init keeps the application context it works with. */
object PromptTagStore {

    @Volatile
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
