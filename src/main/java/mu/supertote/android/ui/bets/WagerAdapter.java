/*
 * Backs the bets list. RecyclerView asks getItemCount for the size, inflates an item_bet row for
 * each holder, and binds the wager at each position into that row's data binding.
 */
package mu.supertote.android.ui.bets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Wager;
import mu.supertote.android.databinding.ItemBetBinding;

/**
 * Lists the user's wagers, one item_bet row each.
 */
class WagerAdapter extends RecyclerView.Adapter<WagerAdapter.WagerViewHolder> {

    /**
     * The list may be null, which reads as no rows. It is kept as given, not copied.
     */
    private final List<Wager> wagers;

    WagerAdapter(List<Wager> wagers) {
        this.wagers = wagers;
    }

    @NonNull
    @Override
    public WagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bet, parent, false);
        return new WagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WagerViewHolder holder, int position) {
        holder.bind(wagers.get(position));
    }

    @Override
    public int getItemCount() {
        return wagers == null ? 0 : wagers.size();
    }

    class WagerViewHolder extends RecyclerView.ViewHolder {

        private final ItemBetBinding binding;

        WagerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(Wager wager) {
            binding.setWager(wager);
            // This applies the new wager now instead of on the next frame, so a recycled row does
            // not show the previous wager's values.
            binding.executePendingBindings();
        }
    }
}
