/*
 * Builds a result-page fragment on top of AiResultFragment, storing the start position and the
 * works list in its arguments bundle and loading data once base view setup is done.
 */
package com.ai.mypage

import android.os.Bundle
import app.ai.bean.PlaceholderItem
import java.io.Serializable

class AdConfigs : AiResultFragment() {

    companion object {
        fun newInstance(currentPosition: Int, works: List<PlaceholderItem>?): AdConfigs {
            val fragment = AdConfigs()
            val args = Bundle()
            args.putInt("currentPosition", currentPosition)
            // works must be non-null, because casting null to the non-null Serializable type
            // throws.
            args.putSerializable("works", works as Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Data loading follows the base initView.
        initData()
    }

    // Nothing to register for this page.
    override fun initListeners() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
