/*
 * Builds a list screen: the toolbar, optional pull-to-refresh, a vertical RecyclerView with
 * optional background and decoration, long-press drag reordering and a contextual action mode.
 * Subclasses supply view types, decoration, the floating button and swapItems. The drag callback
 * calls swapItems on each move, before notifying the adapter. Starting the action mode hides the
 * floating button, and ending it shows the button again and drops the stored mode. onViewCreated
 * must have run before attachItemTouchHelper or initActionMode, since both use recyclerView.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwipeToRefreshLayout

abstract class BaseAbstractRecyclerFragment : TicketActionFragment() {

    /**
     * The fragment's floating action button, if any.
     * It is hidden while the action mode is active.
     */
    abstract fun getFloatingButton(): FloatingActionButton?

    var actionContextMode: ActionMode? = null
    lateinit var recyclerView: RecyclerView

    /**
     * Read once from uiParams when the fragment is constructed, not when its view is created.
     */
    private val defaultRecyclerBGColor = uiParams.background100

    var swipeRefresh: SwipeRefreshLayout? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    fun getItemDecorationPadding() = resources.getDimension(R.dimen.normal)

    /**
     * Sum of the small_extra, icon_size and normal dimensions, in pixels.
     */
    fun getItemDecorationPaddingWithIcon() =
        resources.getDimension(R.dimen.small_extra) + resources.getDimension(R.dimen.icon_size) +
                getItemDecorationPadding()

    abstract fun getItemDecoration(context: Context): RecyclerItemDecoration?

    open fun getRecyclerBGColor(): Int? = defaultRecyclerBGColor

    abstract fun getItemViewType(position: Int): Int

    abstract fun swapItems(fromPosition: Int, toPosition: Int)

    // Long-press drag in all four directions, no swipe.
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
    ) {
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs once a dragged row is released and settled, so the button is enabled again
            // after every drag.
            getFloatingButton()?.isEnabled = true
        }

        override fun isLongPressDragEnabled(): Boolean = true

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The data is swapped first, and then the adapter hears of the move so the row follows
            // the finger. Returning true accepts the move.
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            swapItems(from, to)
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        // Left empty because the swipe directions given above are 0.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    private fun detachItemTouchHelper() = itemTouchHelper?.attachToRecyclerView(null)

    fun attachItemTouchHelper() {
        // Each call builds a new helper, and it is detached only in onDestroy.
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    private val actionModeCallback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            this@BaseAbstractRecyclerFragment.onCreateActionMode(mode, menu)
            // Returning true lets the mode start. onPrepareActionMode returns false since the menu
            // is not changed.
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return this@BaseAbstractRecyclerFragment.onActionItemClicked(mode, item)
        }

        // Resolves to the fragment's no-argument onDestroyActionMode.
        override fun onDestroyActionMode(mode: ActionMode) = onDestroyActionMode()
    }

    open fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    open fun initActionMode(activity: MainActivity) {
        // Starting the mode runs onCreateActionMode, which hides the button, and the result may be
        // null if no mode started. Every row is then rebound.
        actionContextMode = activity.startSupportActionMode(actionModeCallback)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    open fun onCreateActionMode(mode: ActionMode, menu: Menu) {
        getFloatingButton()?.hide()
    }

    open fun onDestroyActionMode() {
        getFloatingButton()?.show()
        actionContextMode = null
    }

    override fun onDestroy() {
        super.onDestroy()
        actionContextMode = null
        detachItemTouchHelper()
        itemTouchHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an AbstractActivity, since any other type makes the cast throw. With no
        // activity, the rest of the setup, recyclerView included, is skipped.
        val activity = activity as AbstractActivity? ?: return
        activity.setDefaultToolbar(view.findViewById<Toolbar>(R.id.toolbar))
        swipeRefresh = view.findViewById(R.id.swipeRefresh) ?: view.findViewById(R.id.swipe_refresh)

        swipeRefresh?.applyColorOnSwipeToRefreshLayout(uiParams.primary100)

        // Layouts name their list contentRecyclerView, recyclerView or recycler_view.
        recyclerView = view.findViewById(R.id.contentRecyclerView) ?: view.findViewById(R.id.recyclerView) ?: view.findViewById(R.id.recycler_view)

        // Always a vertical LinearLayoutManager, replacing any set in the layout.
        recyclerView.layoutManager = LinearLayoutManager(context)

        getRecyclerBGColor()?.let {
            recyclerView.setBackgroundColor(it)
        }

        getItemDecoration(activity)?.let {
            recyclerView.addItemDecoration(it)
        }
    }

    open fun finishActionMode() {
        // finish() ends the mode through actionModeCallback, which shows the button and clears
        // actionContextMode. With no mode, nothing happens.
        actionContextMode?.finish()
    }
}
