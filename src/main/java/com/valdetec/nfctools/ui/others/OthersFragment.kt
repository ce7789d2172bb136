/*
 * Reloads the group list from the activity-scoped GroupVM each time the fragment resumes, so
 * groups saved in another tab appear on return. A tap hands the row's group id to
 * MainActivity.goToWrite.
 */
package com.valdetec.nfctools.ui.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdetec.nfctools.MainActivity
import com.valdetec.nfctools.R
import com.valdetec.nfctools.database.group.GroupVM
import com.valdetec.nfctools.models.Group
import com.valdetec.nfctools.ui.adapters.BaseRecyclerAdapter
import com.valdetec.nfctools.ui.adapters.RowViewHolder

/**
 * Lists the saved groups. A tap on one opens it in the Write tab.
 */
class OthersFragment : Fragment() {

    private val adapter = GroupsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_others, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.listener = object : BaseRecyclerAdapter.Listener<Pair<Group, Int>> {
            override fun onItemClick(item: Pair<Group, Int>, position: Int) {
                (requireActivity() as MainActivity).goToWrite(item.first.id)
            }
        }
        view.findViewById<RecyclerView>(R.id.rvGroups).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@OthersFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Sharing the activity's ViewModel means one database helper serves both this tab and the
        // Write tab.
        ViewModelProvider(requireActivity()).get(GroupVM::class.java).findAll { groups ->
            adapter.addItems(groups)
            // The result arrives before findAll returns, so the view exists here. The empty-state
            // view shows only when no group is stored.
            requireView().findViewById<View>(R.id.vContentEmpty).visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private class GroupsAdapter : BaseRecyclerAdapter<Pair<Group, Int>, RowViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(parent, R.layout.item_group)

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Each item is a group paired with the record count computed by findAll's query.
            val (group, count) = items[position]
            holder.tvTitle.text = group.name
            // The count both picks the plural form and fills in the text: on an English locale, 1
            // takes the singular form and 0 or 3 take the plural one.
            holder.tvSubtitle.text = holder.itemView.resources.getQuantityString(R.plurals.records_count, count, count)
        }
    }
}
