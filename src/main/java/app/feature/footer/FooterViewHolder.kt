/*
 * Holder whose view is inflated from the given layout with the parent's context and is not
 * attached to the parent.
 */
package app.feature.footer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(
    parent: ViewGroup,
    layoutId: Int,
) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(
            layoutId,
            parent,
            false
        )
)
