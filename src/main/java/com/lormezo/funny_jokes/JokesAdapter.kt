/*
 * Binds a list of jokes to rows that show a shortened description and the joke's category, and
 * reports taps through onJokeItemClickListener. Each holder registers itself as its row's click
 * listener and looks up the item by its current adapter position when tapped.
 */
package com.lormezo.funny_jokes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormezo.funny_jokes.local_models.Jokes

class JokesAdapter(private val jokesList: List<Jokes>, private val listener: onJokeItemClickListener)
    : RecyclerView.Adapter<JokesAdapter.JokesViewHolder>() {

        inner class JokesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val jokesTitle: TextView = itemView.findViewById(R.id.jokesTitle)
        val category: TextView = itemView.findViewById(R.id.category)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = adapterPosition

            // A holder reports NO_POSITION when its item was removed or the data changed before
            // the next layout pass, and such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                val item = jokesList[position]
                listener.onJokesItemClick(item)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JokesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.jokes_item, parent, false)
        return JokesViewHolder(view)
    }

    override fun onBindViewHolder(holder: JokesViewHolder, position: Int) {
        val jokes = jokesList[position]

        // The preview keeps at most 34 characters. A 50-character description shows its first 34
        // followed by "...", and a 20-character one shows all 20 followed by "...".
        var maxlength = 34
        if (jokes.jokes_description.toString().length < maxlength){
            maxlength = jokes.jokes_description.toString().length
        }
        val str = jokes.jokes_description?.substring(0, maxlength)

        holder.jokesTitle.text = str+"..."
        holder.category.text = jokes.category
    }
    override fun getItemCount(): Int {
        return jokesList.size
    }

    interface onJokeItemClickListener{
        fun onJokesItemClick(item: Jokes)
    }
}
