/*
 * Shows a race's runners in a RecyclerView and reports taps to a RunnerListener. The constructor
 * marks each runner disabled unless its number is in the allowed list. Each bound row shows odds
 * chosen by the pool's slug, and shows a checkbox only in multi-select mode. In single-select mode
 * a tap on a selectable runner goes straight to the listener. In multi-select mode the tap toggles
 * the runner's isSelected flag, redraws the list and reports how many runners are now selected.
 * Selection state lives on the Runner objects themselves, so the rows, getSelectedRunnerNumbers
 * and selectAll all read and write the same list.
 */
package mu.supertote.android.ui.runner_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Runner;
import mu.supertote.android.databinding.ItemRunnerBinding;

class RunnerAdapter extends RecyclerView.Adapter<RunnerAdapter.RunnerViewHolder> {
    private List<Runner> runners;
    private Pool pool;
    private boolean multiSelectEnabled;
    private RunnerListener callback;

    RunnerAdapter(Pool pool, List<Runner> runners, boolean multiSelect, List<Integer> runnerNumbersToAllow,
                  RunnerListener callback) {
        this.runners = runners;
        this.pool = pool;
        this.multiSelectEnabled = multiSelect;
        enableRunners(runnerNumbersToAllow);
        this.callback = callback;
    }

    /**
     * A null list allows no runners, so every runner ends up disabled. Allowed runners are
     * re-enabled: allowed [1, 3] with runners 1, 2, 3 leaves only runner 2 disabled.
     */
    private void enableRunners(List<Integer> numbers) {
        if (numbers == null) numbers = new ArrayList<>();

        for (Runner r : this.runners) {
            r.disabled = !numbers.contains(r.number);
        }
    }

    @NonNull
    @Override
    public RunnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_runner, parent, false);
        return new RunnerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RunnerViewHolder holder, int position) {
        Runner runner = runners.get(position);
        holder.binding.selectCheckbox.setVisibility(multiSelectEnabled ? View.VISIBLE : View.GONE);
        holder.bind(runner);
        // The listener is replaced on every bind, so the captured runner always matches the row's
        // current position. Taps are ignored unless canBeSelected returns true.
        holder.binding.getRoot().setOnClickListener((v) -> {
            if (runner.canBeSelected()) {
                onRunnerSelected(runner);
            }
        });
    }

    private void onRunnerSelected(Runner runner) {
        if (multiSelectEnabled) {
            // Toggle the runner's selection
            runner.isSelected = !runner.isSelected;
            // Rebinds every row so the toggled state shows, before the new count is reported.
            notifyDataSetChanged();
            callback.onMultipleRunnersSelected(getSelectionCount());
        } else {
            callback.onSingleRunnerSelected(runner);
        }
    }

    /**
     * Counts over the whole list, not only the rows on screen.
     */
    private int getSelectionCount() {
        int count = 0;

        for (Runner r : runners) {
            if (r.isSelected) count += 1;
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return runners == null ? 0 : runners.size();
    }

    class RunnerViewHolder extends RecyclerView.ViewHolder {
        private final ItemRunnerBinding binding;

        RunnerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Sets the runner on the binding, then writes the odds text by hand because it depends on
         * the adapter's pool, not on the runner alone.
         */
        void bind(Runner runner) {
            binding.setRunner(runner);

            // Pools other than place and win show empty odds.
            String odds = "";

            switch (pool.slug) {
                case Bet.TYPE_PLACE:
                    odds = runner.getPlaceOddsString();
                    break;

                case Bet.TYPE_WIN:
                    odds = runner.getWinOddsString();
                    break;
            }

            binding.probable.setText(odds);

            // Applies the binding now, so a recycled row does not briefly show the previous
            // runner's data.
            binding.executePendingBindings();
        }
    }

    interface RunnerListener {
        void onSingleRunnerSelected(Runner runner);

        void onMultipleRunnersSelected(int count);
    }

    /**
     * Numbers come back in list order, only for runners whose isSelected is true.
     */
    List<Integer> getSelectedRunnerNumbers() {
        List<Integer> numbers = new ArrayList<>();

        for (Runner r : this.runners) {
            if (r.isSelected) {
                numbers.add(r.number);
            }
        }

        return numbers;
    }

    /**
     * Marks every runner selected, disabled ones included, and then redraws all rows.
     */
    void selectAll() {
        for (Runner r : this.runners) {
            r.isSelected = true;
        }

        notifyDataSetChanged();
    }
}
