/*
 * Shows a reorderable list of tags as cards, each with its name and one button per non-archived
 * habit, and forwards card taps, remove taps, add-habit taps and moves to a Listener. addAll
 * replaces the whole list, while drag moves and swipe removals from an item touch helper edit the
 * same list in place and notify the RecyclerView. getTagViewModels returns that live list itself
 * so the caller can read the current order. Each view holder keeps the tag it was last bound to,
 * so its click handlers report the item currently shown.
 */
package com.welvetia.idothabit.ui.tag.adapter;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.databinding.TagItemBinding;
import com.welvetia.idothabit.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> implements ItemTouchHelperAdapter {
    private final Context context;
    /**
     * Owned by the adapter and handed out as-is by getTagViewModels, not as a copy.
     */
    private final List<TagViewModel> tagViewModels;
    private final Listener listener;

    public TagAdapter(Context context, Listener listener) {
        this.context = context;
        this.tagViewModels = new ArrayList<>();
        this.listener = listener;
    }

    public void addAll(List<TagViewModel> tags) {
        // Clearing first makes this a full replacement; notifyDataSetChanged then rebinds every
        // row since no per-item difference is computed.
        tagViewModels.clear();
        tagViewModels.addAll(tags);
        notifyDataSetChanged();
    }

    public List<TagViewModel> getTagViewModels() {
        return tagViewModels;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagItemBinding binding = TagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TagViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TagViewHolder viewHolder, int position) {
        viewHolder.tagViewModel = tagViewModels.get(position);
        viewHolder.setTagName();
        viewHolder.initHabitsWithTag();
    }

    @Override
    public int getItemCount() {
        return tagViewModels.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item between the two positions by one instead of exchanging
        // just the ends: moving 0 to 3 over A,B,C,D swaps (0,1), (1,2), (2,3) and gives B,C,D,A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(tagViewModels, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(tagViewModels, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The listener hears of each single move step, and returning true accepts the move.
        this.listener.onItemMoved();
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Only the local list changes here; no listener method is called for a dismissal.
        tagViewModels.remove(position);
        notifyItemRemoved(position);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        TagItemBinding binding;
        /**
         * Set on every bind; the click lambdas read this field when clicked, so a recycled holder
         * reports its current tag.
         */
        TagViewModel tagViewModel;

        public TagViewHolder(TagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // StateListAnimator exists only from Lollipop on, so older devices get no lift effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(TagAdapter.this.context, R.animator.lift_on_touch);
                binding.getRoot().setStateListAnimator(stateListAnimator);
            }

            binding.getRoot().setOnLongClickListener(v -> onLongClickCard());
            binding.getRoot().setOnClickListener(v -> TagAdapter.this.listener.onClickTagItem(tagViewModel));
            binding.imageviewItemRemove.setOnClickListener(v -> TagAdapter.this.listener.onRemoveTagItem(tagViewModel));
            binding.textviewTagAddhabit.setOnClickListener(v -> TagAdapter.this.listener.onClickAddHabit(tagViewModel));
        }

        boolean onLongClickCard() {
            Animation shake = AnimationUtils.loadAnimation(TagAdapter.this.context, R.anim.shake);
            this.binding.getRoot().startAnimation(shake);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        private void setTagName() {
            this.binding.textviewItemName.setText(tagViewModel.getName());
        }

        private void initHabitsWithTag() {
            // Holders are reused, so buttons from the previously bound tag must be removed before
            // adding this tag's.
            this.binding.flexbox.removeAllViews();
            for (HabitViewModel habitViewModel : tagViewModel.getHabitViewModels()) {
                // Archived habits get no button on the card.
                if (habitViewModel.isArchive()) {
                    continue;
                }
                View v = LayoutInflater.from(context).inflate(R.layout.tag_habit_button, binding.flexbox, false);
                MaterialButton button = v.findViewById(R.id.materialbutton_tag_habit);
                button.setText(habitViewModel.getTitle());
                binding.flexbox.addView(v);
            }
        }
    }

    public interface Listener {
        void onClickAddHabit(TagViewModel tagViewModel);

        void onRemoveTagItem(TagViewModel tagViewModel);

        void onClickTagItem(TagViewModel tagViewModel);

        void onItemMoved();
    }
}
