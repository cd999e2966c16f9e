/*
 * Binds a list of Categories to rows inflated from category_item, showing each category's name and
 * its "Total: n" count, and reports row taps to the listener. Each ViewHolder registers itself as
 * its row's click handler when it is created. On a tap it turns its adapter position back into the
 * matching list item.
 */
package com.lormezo.funny_jokes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lormezo.funny_jokes.local_models.Categories

/**
 * The list is read by index in both binding and clicks, and getItemCount returns its size, so
 * positions always map one-to-one onto categoryList entries.
 */
class CategoryAdapter(
    private val categoryList: List<Categories>,
    private val listener: onCategoryItemClickListener

) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        val total: TextView = itemView.findViewById(R.id.total)

        init {

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION (-1) while the holder is not bound to a current
            // position, such as during a pending update; the check keeps categoryList[-1] from
            // being read.
            val position = adapterPosition

            if (position != RecyclerView.NO_POSITION) {
                val item = categoryList[position]
                listener.onCategoryItemClick(item)
            }
        }
    }

    interface onCategoryItemClickListener {
        fun onCategoryItemClick(item: Categories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_item, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val currentCategory = categoryList[position]
        holder.categoryName.text = currentCategory.category
        // A category with total 12 shows "Total: 12".
        holder.total.text = "Total: " + currentCategory.total.toString()
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

} /*Adapter class end*/
