/*
 * Abstract adapter base. Subclasses create and bind view holders and report the item count, while
 * each instance owns its own AdapterDataObservable and a policy value fixed at 1.
 */
package app.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class ItemAdapter
{
    public final int policy;

    public final AdapterDataObservable observable = new AdapterDataObservable();

    public ItemAdapter()
    {
        policy = 1;
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public abstract int getItemCount();
}
