/*
 * Lists pools as rows, one per pool, and reports the tapped pool to a PoolListener. When
 * parlayOnly is set, the constructor replaces the list with only the pools that are parlay pools.
 * The order of the original list is kept.
 */
package mu.supertote.android.ui.pool_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.databinding.ItemPoolBinding;

class PoolAdapter extends RecyclerView.Adapter<PoolAdapter.PoolViewHolder> {

    private final PoolListener callback;
    private List<Pool> pools;

    public interface PoolListener {
        void onPoolSelected(Pool pool);
    }

    /**
     * pools must be non-null when parlayOnly is true, because the filter iterates it.
     */
    PoolAdapter(List<Pool> pools, boolean parlayOnly, PoolListener callback) {
        this.pools = pools;
        this.callback = callback;
        if (parlayOnly) {
            filterPoolsToParlayPools();
        }
    }

    /**
     * Builds a new list rather than removing from the given one, so the caller's list is left
     * unchanged.
     */
    private void filterPoolsToParlayPools() {
        List<Pool> parlayPools = new ArrayList<>();
        for (Pool pool : pools) {
            if (pool.isParlayPool()) {
                parlayPools.add(pool);
            }
        }
        pools = parlayPools;
    }

    @NonNull
    @Override
    public PoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pool, parent, false);
        return new PoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoolViewHolder holder, int position) {
        Pool pool = pools.get(position);
        // The listener is set on every bind because holders are recycled. Each bind captures the
        // pool for the current position.
        holder.binding.getRoot().setOnClickListener(v -> callback.onPoolSelected(pool));
        holder.bind(pool);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter when no filtering ran.
        return pools == null ? 0 : pools.size();
    }

    class PoolViewHolder extends RecyclerView.ViewHolder {

        private final ItemPoolBinding binding;

        PoolViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(Pool pool) {
            binding.setPool(pool);
            binding.executePendingBindings();
        }
    }
}
