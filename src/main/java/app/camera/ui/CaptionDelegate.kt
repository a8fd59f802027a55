/*
 * Shows a two-column grid of saved works that is filled page by page from PageViewModel, alongside
 * icons that open settings pages through SettingsRouter. On every resume the fragment checks
 * READ_EXTERNAL_STORAGE; with permission it enables load-more and asks the view model to refresh.
 * First-page results arrive through the pages observer, which installs a fresh adapter over the
 * shared works list and toggles the empty view. Later pages arrive through newPages and are
 * appended to that list. Both paths drop items whose path does not resolve to an existing file.
 */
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.adapter.AlbumAdapter
import app.base.ui.ActivityResolver
import app.base.ui.AdaptBindingFragment
import app.base.ui.decoration.SpacingItemDecoration
import app.camera.ui.binding.MineFragmentBinding
import app.core.ext.ViewHelper.throttleClick
import app.work.WorkItem
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import screen.adapt.core.util.ScreenUtils
import app.common.util.ext.DimensionsKt
import app.pagination.PageViewModel
import app.utils.common.helper.toFileOrNull
import app.camera.ui.settings.route.page.core.SettingsRouter

class CaptionDelegate : AdaptBindingFragment<MineFragmentBinding>() {
    /**
     * Single list backing the grid adapter; first-page and load-more results are both appended to
     * it, and a refresh clears it.
     */
    private val works = ArrayList<WorkItem>()
    /**
     * Runs the refresh coroutine; cancelled in onDestroy so a pending refresh does not outlive the
     * fragment.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        fun newInstance(): CaptionDelegate {
            return CaptionDelegate()
        }
    }

    /**
     * Created lazily and scoped to this fragment, so the observers and the refresh call all share
     * one PageViewModel.
     */
    private val viewModel: PageViewModel by lazy { ViewModelProvider(this).get(PageViewModel::class.java) }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning after permission is granted starts a load; any
        // exception from the check or launch is caught and discarded.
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

    /**
     * Null until initViews runs, so the safe calls in checkPermissionAndLoad quietly skip
     * refreshLayout changes before the view exists.
     */
    private var contentBinding: MineFragmentBinding? = null

    override fun initViews(binding: MineFragmentBinding, savedInstanceState: Bundle?) {
        super.initViews(binding, savedInstanceState)
        contentBinding = binding
        ScreenUtils.INSTANCE.setup(context, false, 360, 720)
        ScreenUtils.INSTANCE.setPreview(binding.autoLayout)
        val refreshLayout = binding.refreshLayout
        refreshLayout.setRefreshFooter(binding.footer)
        refreshLayout.setEnableRefresh(false)
        val view = viewModel
        // Load-more asks the view model for the next page, and does nothing while the fragment has
        // no activity.
        refreshLayout.setOnLoadMoreListener listener@{
            if (activity == null) {
                return@listener
            }
            view.loadNextPage(activity!!)
        }
        // Registered once here; each load-more result arrives through it.
        view.newPages.observe(viewLifecycleOwner) { result ->
            if (result.size < 10) {
                // A page shorter than 10 items ends paging: 7 results finish with no-more-data,
                // while exactly 10 leave load-more enabled.
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }
            // Items whose path does not resolve to an existing file are dropped, so works
            // deleted from storage never reach the grid.
            val filterWorks = result.filter { item ->
                val file: File? = item.path.toUri().toFileOrNull()
                file != null && file.exists()
            }
            works.addAll(filterWorks)
            // If the first-page observer has not installed an adapter yet, the items still go into
            // works and show up once it does.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        val recyclerView: RecyclerView = binding.recyclerView
        if (activity != null) {
            val layoutManager: GridLayoutManager = GridLayoutManager(activity, 2)
            recyclerView.layoutManager = layoutManager
        }
        val itemDecoration: SpacingItemDecoration = SpacingItemDecoration(
            2,
            DimensionsKt.dp(8f),
            DimensionsKt.dp( 8f),
            true
        )
        recyclerView.addItemDecoration(itemDecoration)

        // Registered once here; each first-page load delivers its results through them.
        viewModel.pages.observe(viewLifecycleOwner) { result ->
            val binding = contentBinding ?: return@observe
            // Same existence filter as for later pages, written with Uri.parse.
            works.addAll(result.filter { Uri.parse(it.path).toFileOrNull()?.exists() == true})
            // A new adapter is built for each first-page result, wrapping the same works list that
            // load-more appends to.
            binding.recyclerView.adapter = AlbumAdapter(
                works
            )
            // Checks the accumulated list, not this result alone: 4 kept items end paging even if
            // the page held 10 before filtering.
            if (works.size < 10) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            // With nothing left after filtering, the empty text replaces the grid and the
            // visibility reset below is skipped.
            if (works.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                return@observe
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
        // Shows the empty text on every emission, whatever value arrives.
        viewModel.emptyResult.observe(viewLifecycleOwner) { isLoading ->
            contentBinding?.tvEmpty?.visibility = View.VISIBLE
        }

        // Each settings entry opens its route only while the fragment is attached to a context.
        throttleClick(binding.ivAbout) {
            context?.let { SettingsRouter.instance().openAbout(it) }
        }
        throttleClick(binding.personImage) {
            if (context == null) {
                return@throttleClick
            }
            SettingsRouter.instance().openPrivacy(context!!)
        }

        throttleClick(binding.ivThird) {
            context?.let { SettingsRouter.instance().openThird(it) }
        }
        throttleClick(binding.ivUserAgreement) {
            context?.let { SettingsRouter.instance().openAgreement(it) }
        }
        throttleClick(binding.ivPerson) {
            context?.let { SettingsRouter.instance().openPerson(it) }
        }
    }


    override fun getResolver(): ActivityResolver {
        return ActivityResolver.INSTANCE
    }

    /**
     * Always allows swipe-back.
     */
    fun canSwipeBack(): Boolean {
        return true
    }

    /**
     * 检查权限并加载工作列表
     */
    private fun checkPermissionAndLoad() {
        // The permission check needs an activity; when detached, nothing is toggled or loaded.
        val context = activity ?: return

        // 检查权限
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // Without permission, load-more is disabled and no refresh runs, so the grid keeps
        // whatever it already shows.
        if (hasPermission) {
            // 有权限时加载数据
            contentBinding?.refreshLayout?.setEnableLoadMore(true)
            // Launched on the main scope; works is cleared only after refresh returns inside this
            // coroutine.
            scope.launch {
                viewModel.refresh(context)
                works.clear()
            }
        } else {
            // 无权限时不加载数据
            contentBinding?.refreshLayout?.setEnableLoadMore(false)
        }
    }
}
