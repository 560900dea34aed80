/*
 * Builds a list of up to two sections: a featured-bets section (a header, then one row per
 * featured bet), shown only when the bets are not a parlay, then a races section (a header, then
 * one row per race). The constructor works out each section's start positions once from the list
 * sizes. getItemCount, getItemViewType and onBindViewHolder all use these positions to map a list
 * position to a header, featured-bet or race row. Row clicks go to the RaceListener. Because
 * positions are never recomputed, the featured-bet and race lists must not change size after
 * construction.
 */
package mu.supertote.android.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.FeaturedBet;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Track;
import mu.supertote.android.databinding.ItemFeaturedBetBinding;
import mu.supertote.android.databinding.ItemHeaderBinding;
import mu.supertote.android.databinding.ItemRaceBinding;

class RaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_FEATURED_BET = 1;
    private static final int ITEM_TYPE_RACE = 2;

    /**
     * These stay null when their section is empty. Every read is guarded by hasFeaturedBets or
     * hasRaces, which keeps an Integer-to-int comparison from unboxing null.
     */
    private Integer featuredBetsHeaderPosition = null;
    private Integer featuredBetsStartPosition = null;
    private Integer featuredBetsEndPosition = null;
    private Integer racesHeaderPosition = null;
    private Integer racesStartPosition = null;
    private final Context context;
    private final List<FeaturedBet> featuredBets;
    private final Track track;
    private final Bets bets;
    private final List<Race> races;
    private final RaceListener callback;

    RaceAdapter(Context context, Bets bets, List<FeaturedBet> featuredBets, Track track, RaceListener callback) {
        this.context = context;
        this.featuredBets = featuredBets;
        this.bets = bets;
        this.track = track;
        // A parlay shows only the races the track returns for these bets; otherwise every race on
        // the track is listed.
        if (bets.isParlay()) {
            this.races = track.getRacesForParlay(bets);
        } else {
            this.races = track.races;
        }
        this.callback = callback;
        // This is false for a parlay, or when featuredBets is null or empty, because
        // getFeaturedBetCount reports 0 in those cases.
        if (hasFeaturedBets()) {
            //0 is the FB header position
            this.featuredBetsHeaderPosition = 0;

            //featured bet items start from 1
            this.featuredBetsStartPosition = 1;
            this.featuredBetsEndPosition = featuredBets.size();//not size - 1 as we start from 1
        }

        //if there are races
        if (hasRaces()) {
            // Example: with 3 featured bets, the featured-bet header is 0 and the items are 1..3,
            // so the race header is 4 and races start at 5. With no featured bets, the race header
            // is 0 and races start at 1.
            this.racesHeaderPosition = hasFeaturedBets() ? this.featuredBetsEndPosition + 1 : 0;
            this.racesStartPosition = racesHeaderPosition + 1;//start of race list
        }
    }

    /**
     * viewType comes from getItemViewType. Any value that is not a featured bet or a race gets a
     * header row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_TYPE_FEATURED_BET:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_bet, parent, false);
                return new FeaturedBetViewHolder(view);
            case ITEM_TYPE_RACE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_race, parent, false);
                return new RaceViewHolder(view);
            case ITEM_TYPE_HEADER:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
                return new HeaderViewHolder(view);
        }
    }

    /**
     * Both section checks run for every position. Their ranges do not overlap, so at most one
     * branch binds. Each cast relies on getItemViewType having classified the position the same
     * way.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (hasFeaturedBets()) {
            if (isFeaturedBetsHeaderItem(position)) {
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                String header = holder.itemView.getRootView().getContext().getString(R.string.header_featured_bets);
                vh.bind(header);
            } else if (isFeaturedBetItem(position)) {
                FeaturedBetViewHolder vh = (FeaturedBetViewHolder) holder;
                FeaturedBet bet = featuredBets.get(position - 1);//position is always 1 ahead since that is the header
                View root = vh.binding.getRoot();
                // The all-for-all type opens the all-for-all flow and needs no pool or race; betType
                // must not be null here.
                if (bet.betType.equals(Bet.TYPE_ALL_FOR_ALL)) {
                    //all for all featured bet
                    root.setOnClickListener(v -> callback.onAllForAllSelected());
                } else {
                    // Pool and race are looked up by the bet's race number when the row is bound,
                    // and the click listener captures them.
                    Pool pool = track.getPool(bet.raceNumber, bet.betType);
                    Race race = track.getRace(bet.raceNumber);
                    root.setOnClickListener(v -> callback.onFeaturedBetSelected(pool, race));
                }
                vh.bind(bet);
            }
        }

        if (hasRaces()) {
            if (isRacesHeaderItem(position)) {
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                String heading;
                if (bets.isParlay()) {
                    heading = context.getString(R.string.all_for_all_heading_template, track.name);
                } else {
                    heading = track.name;
                }
                vh.bind(heading);
            } else if (isRaceItem(position)) {
                // Example: with races starting at 5, position 7 binds races.get(2).
                int targetRacePosition = position - racesStartPosition;
                RaceViewHolder vh = (RaceViewHolder) holder;
                Race race = races.get(targetRacePosition);
                attachRaceClickListener(position, race, vh.binding.getRoot());
                vh.bind(race);
                // The colour is set in both branches because holders are recycled. A row once
                // greyed would otherwise stay grey when reused for another race.
                setRaceTextColor(vh, position);
            }
        }
    }

    private void setRaceTextColor(RaceViewHolder vh, int position) {
        if (isLastRaceInFirstParlayBet(position)) {
            vh.binding.name.setTextColor(ContextCompat.getColor(context, R.color.grey_mid));
        } else {
            vh.binding.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    /**
     * The position captured at bind time is checked again when the row is clicked. A greyed last
     * race then ignores taps instead of calling onRaceSelected.
     */
    private void attachRaceClickListener(int position, Race race, View view) {
        view.setOnClickListener(v -> {
            if (!isLastRaceInFirstParlayBet(position)) {
                callback.onRaceSelected(race.number);//can't allow selection of the last race in the first bet
            }
        });
    }

    /**
     * The last race row is at racesStartPosition + races.size() - 1. For example, 5 + 5 - 1 = 9.
     * It is blocked only for a parlay that has no bets yet.
     */
    private boolean isLastRaceInFirstParlayBet(int position) {
        boolean lastPosition = position == racesStartPosition + races.size() - 1;
        return bets.isParlay() && bets.hasNoBets() && lastPosition;
    }

    private boolean isFeaturedBetsHeaderItem(int position) {
        return position == featuredBetsHeaderPosition;
    }

    private boolean isFeaturedBetItem(int position) {
        if (!hasFeaturedBets()) {
            return false;
        }
        return position >= featuredBetsStartPosition && position <= featuredBetsEndPosition;
    }

    private boolean isRacesHeaderItem(int position) {
        return position == racesHeaderPosition;
    }

    /**
     * Races are the last section, so there is no upper bound. getItemCount keeps positions within
     * range.
     */
    private boolean isRaceItem(int position) {
        if (!hasRaces()) {
            return false;
        }
        return position >= racesStartPosition;
    }

    /**
     * Example: 3 featured bets and 5 races give 1 + 3 + 1 + 5 = 10 rows. A parlay with 5 races
     * gives 6 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (hasFeaturedBets()) {
            count += 1;//header
            count += getFeaturedBetCount();//list of fb items
        }
        if (hasRaces()) {
            count += 1;//header
            count += getRaceCount();//number of races
        }
        return count;
    }

    /**
     * Races are tested first. Every position that is neither a race nor a featured bet is one of
     * the two headers.
     */
    @Override
    public int getItemViewType(int position) {
        if (isRaceItem(position)) {
            return ITEM_TYPE_RACE;
        } else if (isFeaturedBetItem(position)) {
            return ITEM_TYPE_FEATURED_BET;
        }
        return ITEM_TYPE_HEADER;
    }

    private boolean hasFeaturedBets() {
        return getFeaturedBetCount() > 0;
    }

    private boolean hasRaces() {
        return getRaceCount() > 0;
    }

    /**
     * Featured bets are hidden for a parlay, even when the list has items.
     */
    private int getFeaturedBetCount() {
        return featuredBets != null && !bets.isParlay() ? featuredBets.size() : 0;
    }

    private int getRaceCount() {
        return races == null ? 0 : races.size();
    }

    /**
     * The adapter forwards row clicks to this interface: the all-for-all featured bet, any other
     * featured bet with its pool and race, or a race number.
     */
    public interface RaceListener {
        void onAllForAllSelected();

        void onFeaturedBetSelected(Pool pool, Race race);

        void onRaceSelected(int raceNumber);
    }

    /**
     * executePendingBindings applies the new title at once, so a recycled row does not show the
     * old text for a frame.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final ItemHeaderBinding binding;

        HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(String title) {
            binding.header.setText(title);
            binding.executePendingBindings();
        }
    }

    /**
     * Shows one FeaturedBet through data binding. Bindings are applied immediately so recycled
     * rows are refreshed before drawing.
     */
    class FeaturedBetViewHolder extends RecyclerView.ViewHolder {

        private final ItemFeaturedBetBinding binding;

        FeaturedBetViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(FeaturedBet featuredBet) {
            binding.setFeaturedBet(featuredBet);
            binding.executePendingBindings();
        }
    }

    /**
     * Shows one Race through data binding. Text colour is set separately by the adapter.
     */
    class RaceViewHolder extends RecyclerView.ViewHolder {

        private final ItemRaceBinding binding;

        RaceViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(Race race) {
            binding.setRace(race);
            binding.executePendingBindings();
        }
    }
}
