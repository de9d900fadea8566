/*
 * Bottom sheet to filter the home cards by tag. The chosen tags are shown as closable input chips,
 * every tag as a filter chip. Checking or unchecking a filter chip posts FilterHabitByTag with the
 * chosen ids; closing an input chip posts RemoveTagViewFilterEvent. MainFragment saves both in
 * pref_filtered_tag_ids. "Manage tags" opens TagActivity.
 */
package com.welvetia.idothabit.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.databinding.ItemFilterChipBinding;
import com.welvetia.idothabit.databinding.ItemInputChipBinding;
import com.welvetia.idothabit.event.FilterHabitByTag;
import com.welvetia.idothabit.event.RemoveTagViewFilterEvent;
import com.welvetia.idothabit.navigator.Navigator;
import com.welvetia.idothabit.ui.base.BaseBottomSheetFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class FilterTagSheetFragment extends BaseBottomSheetFragment {

    /**
     * Bundle key for the tags already chosen when the sheet opens; the full class name keeps it
     * distinct from other argument keys in the same Bundle.
     */
    private static final String ARG_SELECTED_TAGS = "com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment.ARG_SELECTED_TAGS";

    /**
     * Filled by FilterTagSheetFragment_MembersInjector, which assigns the field directly, so it
     * must stay non-private.
     */
    @Inject
    TagRepository tagRepository;

    /**
     * Holds the tag-loading subscription; it is cleared in onDestroyView so a late result does not
     * inflate chips into a destroyed view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Working copy of the chosen tags. onCheckedTag and the remove-event handler change it, and
     * its order is the order of ids sent in FilterHabitByTag. It starts empty, so a sheet built
     * without arguments shows no chosen tags.
     */
    private List<TagViewModel> selectedTags = new ArrayList<>();

    /**
     * Both groups stay null until onViewCreated, which is why the event handler checks them before
     * use.
     */
    private ChipGroup selectedGroup;
    private ChipGroup tagsGroup;

    public static FilterTagSheetFragment newInstance(List<TagViewModel> selectedTags) {
        final FilterTagSheetFragment fragment = new FilterTagSheetFragment();
        final Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the caller's list is copied into one;
        // later changes to the caller's list do not reach the arguments.
        args.putParcelableArrayList(ARG_SELECTED_TAGS, new ArrayList<>(selectedTags));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps the empty default list when the arguments carry no tag list.
        if (getArguments() != null && getArguments().getParcelableArrayList(ARG_SELECTED_TAGS) != null) {
            selectedTags = getArguments().getParcelableArrayList(ARG_SELECTED_TAGS);
        }
        // Registered for the whole fragment life, not just the view's. Close-icon events can
        // therefore arrive between onDestroyView and onDestroy, which is why the handler checks
        // the chip groups for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_tag_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectedGroup = view.findViewById(R.id.chipgroup_filter_selected);
        tagsGroup = view.findViewById(R.id.chipgroup_filter_tags);
        view.findViewById(R.id.materialbutton_filter_managetags).setOnClickListener(v -> {
            Navigator.navigateToTagActivity(requireContext());
            dismiss();
        });

        // Input chips are drawn straight from the arguments, before the full tag list has loaded.
        for (TagViewModel tag : selectedTags) {
            addSelectedChip(tag);
        }

        // Loads every tag on the io scheduler and adds one filter chip per tag on the main thread.
        // Each chip's view tag holds the tag id, so findViewWithTag can find the chip later.
        Disposable disposable = tagRepository.findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    for (TagViewModel tag : tags) {
                        final Chip chip = ItemFilterChipBinding.inflate(getLayoutInflater(), tagsGroup, true).getRoot();
                        chip.setText(tag.getName());
                        chip.setTag(tag.getId());
                        // The checked state is set before the listener is attached, so
                        // pre-checking an already chosen tag posts no filter event.
                        chip.setChecked(indexOfSelected(tag.getId()) >= 0);
                        chip.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedTag(tag, isChecked));
                    }
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void addSelectedChip(TagViewModel tag) {
        // Inflating with attach true appends the chip at the end of selectedGroup. Its view tag is
        // the tag id, which onCheckedTag uses to find and remove it; closing it sends the chip
        // view itself in the event.
        final Chip chip = ItemInputChipBinding.inflate(getLayoutInflater(), selectedGroup, true).getRoot();
        chip.setText(tag.getName());
        chip.setTag(tag.getId());
        chip.setOnCloseIconClickListener(v -> EventBus.getDefault().post(new RemoveTagViewFilterEvent(v, tag)));
    }

    /**
     * Linear search by id that returns -1 when the tag is absent. Every listed tag needs a
     * non-null id because equals is called on it.
     */
    private int indexOfSelected(String tagId) {
        for (int i = 0; i < selectedTags.size(); i++) {
            if (selectedTags.get(i).getId().equals(tagId)) return i;
        }
        return -1;
    }

    private void onCheckedTag(TagViewModel tag, boolean isChecked) {
        final int index = indexOfSelected(tag.getId());
        // Returns when the list already matches the chip state. For example, after the remove
        // handler drops tag t and then unchecks its chip, this listener runs with false and index
        // -1. It stops here, so nothing is removed twice and no event is posted.
        if (isChecked == (index >= 0)) return;
        if (isChecked) {
            selectedTags.add(tag);
            addSelectedChip(tag);
        } else {
            selectedTags.remove(index);
            selectedGroup.removeView(selectedGroup.findViewWithTag(tag.getId()));
        }
        // The posted list holds every chosen id in selection order; checking b while [a] is chosen
        // posts [a, b].
        final List<String> tagIds = new ArrayList<>();
        for (TagViewModel selected : selectedTags) {
            tagIds.add(selected.getId());
        }
        EventBus.getDefault().post(new FilterHabitByTag(tagIds));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRemoveTagViewFilterEvent(RemoveTagViewFilterEvent event) {
        // Drops the tag and its input chip, then unchecks the matching filter chip. That uncheck
        // reaches onCheckedTag, which returns early because the tag is already gone. MainFragment
        // saves the removal from this same event instead.
        final int index = indexOfSelected(event.getTagViewModel().getId());
        if (index >= 0) selectedTags.remove(index);
        if (selectedGroup != null) selectedGroup.removeView(event.getView());
        if (tagsGroup != null) {
            final Chip chip = tagsGroup.findViewWithTag(event.getTagViewModel().getId());
            if (chip != null) chip.setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so the same container accepts new subscriptions if the view
        // is created again.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
