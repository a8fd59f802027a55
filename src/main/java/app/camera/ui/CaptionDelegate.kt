package app.camera.ui

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.adapter.AlbumAdapter
import library.base.ui.core.ActivityResolver
import app.base.ui.AdaptBindingFragment
import library.base.ui.core.decoration.GridSpacingDecoration
import app.camera.ui.binding.MineFragmentBinding
import app.ext.view.click.throttleClick
import app.work.WorkItem
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import density.screen.adapt.layout.util.DensityAdapter
import app.common.util.helper.DpUtils
import app.common.util.helper.UriFileUtils
import app.common.util.helper.ListUtils
import app.camera.ui.settings.route.page.core.SettingsRouter

class CaptionDelegate : AdaptBindingFragment<MineFragmentBinding>() {
    private val works = ArrayList<WorkItem>()
    private val scope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops coroutines started by checkPermissionAndLoad once the fragment is
        // destroyed.
        scope.cancel()
    }

    companion object {
        fun newInstance(): CaptionDelegate {
            return CaptionDelegate()
        }
    }

    private val viewModel: NetworkHelper.PageViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        try {
            checkPermissionAndLoad()
        } catch (e: Exception) {
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MineFragmentBinding {
        return MineFragmentBinding.inflate(inflater)
    }

    private var contentBinding: MineFragmentBinding? = null

    override fun onBindingCreated(binding: MineFragmentBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        contentBinding = binding
        DensityAdapter.setup(context, false, 360, 720)
        DensityAdapter.applyTo(binding.autoLayout)
        val refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshFooter(binding.refreshHeader)
        refreshLayout.setEnableRefresh(false)
        val view = viewModel
        refreshLayout.setOnLoadMoreListener listener@{
            if (activity == null) {
                return@listener
            }
            view.loadNextPage(activity!!)
            view.refreshResult.observe(viewLifecycleOwner) { result ->
                if (result.size < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
                // Items whose workId does not resolve to an existing file are dropped, so works
                // deleted from storage never reach the grid.
                val filterWorks = result.filter { item ->
                    val file: File? = UriFileUtils.toFile(item.workId.toUri())
                    file != null && file.exists()
                }
                // Later pages are appended to the existing works, so the grid grows page by page
                // until the next first-page load clears it.
                works.addAll(filterWorks)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        val recyclerView: RecyclerView = binding.recyclerView
        // RecyclerView lays out no items until a layout manager is set.
        if (activity != null) {
            val layoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
            recyclerView.layoutManager = layoutManager
        }
        // spanCount must match the 2 columns of the GridLayoutManager or spacing is computed for
        // the wrong column count.
        val itemDecoration: GridSpacingDecoration = GridSpacingDecoration(
            spanCount = 2,
            spacing = DpUtils.dp(8f),
            verticalGap = DpUtils.dp( 8f),
            includeEdge = true
        )
        recyclerView.addItemDecoration(itemDecoration)

        throttleClick(binding.rlAbout) {
            context?.let { SettingsRouter.instance().openAbout(it) }
        }
        throttleClick(binding.rlPrivacy) {
            if (context == null) {
                return@throttleClick
            }
            SettingsRouter.instance().openPrivacy(context!!)
        }

        throttleClick(binding.rlThird) {
            context?.let { SettingsRouter.instance().openThird(it) }
        }
        throttleClick(binding.rlUserAgreement) {
            context?.let { SettingsRouter.instance().openAgreement(it) }
        }
        throttleClick(binding.rlPerson) {
            context?.let { SettingsRouter.instance().openPerson(it) }
        }
    }


    override fun backResolver(): ActivityResolver {
        return ActivityResolver.DEFAULT
    }

    override fun canSwipeBack(): Boolean {
        return true
    }

    /**
     * 检查权限并加载工作列表
     */
    private fun checkPermissionAndLoad() {
        // The activity serves as the context; when detached, nothing is checked or loaded.
        val context = activity ?: return

        // 检查权限
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // Without READ_EXTERNAL_STORAGE nothing is loaded; onResume repeats this check, so a
        // permission granted elsewhere takes effect on return.
        if (hasPermission) {
            // 有权限时加载数据
            contentBinding?.refreshLayout?.setEnableLoadMore(true)
            scope.launch {
                viewModel.loadFirstPage(context)
                // Cleared after the first page is requested so each resume rebuilds the list from
                // page one instead of appending to the previous results.
                works.clear()
                viewModel.workResult.observe(viewLifecycleOwner) { result ->
                    val binding = contentBinding ?: return@observe
                    works.addAll(result.filter { UriFileUtils.toFile(Uri.parse(it.workId))?.exists() == true})
                    binding.recyclerView.adapter = AlbumAdapter(
                        works
                    )
                    // The threshold of 10 is checked against the filtered count, so removed
                    // missing files can push a full page below it.
                    if (works.size < 10) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // An empty list shows the empty view and hides the grid; the early return
                    // keeps the grid from being made visible again.
                    if (ListUtils.isEmpty(works)) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        return@observe
                    }
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
                viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
                    contentBinding?.emptyView?.visibility = View.VISIBLE
                }
            }
        } else {
            // 无权限时不加载数据
            contentBinding?.refreshLayout?.setEnableLoadMore(false)
        }
    }
}
