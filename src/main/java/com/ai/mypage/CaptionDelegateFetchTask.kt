/*
 * Suspends while fetching rights from RightsSource and returns the untyped result.
 */
package com.ai.mypage

import com.ai.account.rights.RightsSource

class CaptionDelegateFetchTask() {
    suspend operator fun invoke(): Any? {
        return RightsSource.fetchRights()
    }
}
