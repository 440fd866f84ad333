/*
 * Keeps the category/selected pairs that the parent passes to setCategories and shows them in a
 * horizontal RecyclerView whose inner adapter reads that list directly. A tap only reports the
 * category, so the selected flags change only when the parent sends a new list.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.databinding.CategoryElementBinding
import group.flowbird.mpp.databinding.TransitCategorySmallFragmentBinding
import lordeno.response.model.Category

/**
 * The category chips of a fare list, each with its selected flag. A tap is sent to the parent as the
 * "category_request_key" result, carrying the category's json under "selected_category".
 */
class TransitCategoryChildFragment : Fragment() {

    /**
     * Read by the adapter on every count and bind, and replaced as a whole rather than edited in
     * place.
     */
    private var categories: List<Pair<Category, Boolean>> = emptyList()
    /**
     * Built with the fragment rather than the view, so setCategories can notify it whether or not
     * the view exists yet.
     */
    private val adapter = CategoryAdapter()

    fun setCategories(states: List<Pair<Category, Boolean>>) {
        categories = states
        // The whole list is rebound because no item diff is computed.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TransitCategorySmallFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    private fun onCategoryClick(category: Category) {
        // The result goes to the fragment manager this fragment is attached through, so only a
        // listener registered there on this key receives it.
        parentFragmentManager.setFragmentResult("category_request_key", bundleOf("selected_category" to category.jsonData))
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.Holder>() {

        inner class Holder(val row: CategoryElementBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CategoryElementBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = categories.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (category, selected) = categories[position]
            holder.row.categoryHolderTextview.text = category.name
            holder.row.root.isSelected = selected
            // Each bind sets the listener again for the category now at this position, so a
            // recycled row never reports an earlier category.
            holder.row.root.setOnClickListener { onCategoryClick(category) }
        }
    }
}
