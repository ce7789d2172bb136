/*
 * Generic RecyclerView adapter that keeps its rows in a mutable list and reports each change to
 * RecyclerView through the matching notify call. It forwards row clicks to an optional Listener
 * with the item and its current position.
 */
package com.valdetec.nfctools.ui.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<MODEL, VH : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<VH>() {

    var items = mutableListOf<MODEL>()

    var listener: Listener<MODEL>? = null

    /**
     * Subclasses that override this must call super, or their rows get no click handler.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            // Read the current position, the bound one is stale after removals
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < items.size) {
                listener?.onItemClick(items[currentPosition], currentPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item: MODEL) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Replaces rather than appends: the list is cleared first, so passing an empty list empties
     * the adapter.
     */
    fun addItems(newItems: List<MODEL>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    interface Listener<MODEL> {
        fun onItemClick(item: MODEL, position: Int)
    }
}
