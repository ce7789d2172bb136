package com.valdetec.nfctools.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valdetec.nfctools.R

/**
 * A row of an icon, a title and a subtitle, as item_app, item_group and item_record_to_write lay
 * it out.
 */
class RowViewHolder(parent: ViewGroup, @LayoutRes layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
    val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
    val tvSubtitle: AppCompatTextView = itemView.findViewById(R.id.tvSubtitle)
}
