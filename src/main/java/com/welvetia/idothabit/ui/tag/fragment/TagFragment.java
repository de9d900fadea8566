/*
 * Shows the user's tags in a list that can be reordered by drag, renamed, deleted and linked to
 * habits. When the view is made it loads the unarchived habits first, and only then builds the
 * adapter and drag helper and loads the tags, so the habit list is ready for the habit-picker
 * dialog. Every repository call runs on an io thread, returns to the main thread and is held in
 * one CompositeDisposable that is dropped with the view. Each rename, delete or habit link is
 * saved, announced as a TagChange on the default EventBus and followed by a reload; the tag order
 * is saved only when the fragment pauses.
 */
package com.welvetia.idothabit.ui.tag.fragment;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.ChangeType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.TagViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.databinding.FragmentTagBinding;
import com.welvetia.idothabit.event.DragTagEvent;
import com.welvetia.idothabit.event.TagChange;
import com.welvetia.idothabit.helper.OnStartDragListener;
import com.welvetia.idothabit.helper.SimpleItemTouchHelperCallback;
import com.welvetia.idothabit.ui.base.BaseFragment;
import com.welvetia.idothabit.ui.tag.adapter.TagAdapter;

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

public class TagFragment extends BaseFragment implements OnStartDragListener {

    /**
     * Gives the fragment an empty arguments Bundle, so getArguments returns a Bundle rather than
     * null.
     */
    public static TagFragment newInstance() {
        TagFragment fragment = new TagFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Inject
    HabitRepository habitRepository;

    @Inject
    TagRepository tagRepository;

    @Inject
    PreferencesHelper preferencesHelper;

    private FragmentTagBinding binding;

    private TagAdapter tagAdapter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Loaded habits, in the same order as the rows of the habit-picker dialog; the dialog's click
     * position is used directly as an index into this list.
     */
    private List<HabitViewModel> habitViewModels = new ArrayList<>();

    /**
     * Assigned in setUpAdapter, so it stays null until the first habit load has finished.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Set by the adapter when a row is moved; it decides whether saving the order in onPause also
     * posts a DragTagEvent. Once true it stays true for this instance.
     */
    private boolean isItemsSwapped = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole instance lifetime, not the view's, so tag changes can arrive
        // while no view exists; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = FragmentTagBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again gets a new container: the one disposed with the old view would
        // cancel every load at once.
        if (compositeDisposable.isDisposed()) compositeDisposable = new CompositeDisposable();

        getAllHabits();
    }

    private void getAllHabits() {
        // Each emission replaces the habit list with a copy and builds a new adapter and touch
        // helper before the tags are loaded into it.
        final var subscription = habitRepository.findAllUnarchive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(habitViewModelList -> {
                    habitViewModels = new ArrayList<>(habitViewModelList);

                    setUpAdapter();
                    initData();
                }, Timber::e);
        compositeDisposable.add(subscription);
    }

    private void setUpAdapter(){
        // Rename, delete and habit linking all start from these adapter callbacks; a move only
        // sets the flag, and the order is written later in onPause.
        tagAdapter = new TagAdapter(requireContext(), new TagAdapter.Listener() {
            @Override
            public void onClickTagItem(@NonNull TagViewModel tagViewModel) {
                onUpdateTagName(tagViewModel);
            }

            @Override
            public void onRemoveTagItem(@NonNull TagViewModel tagViewModel) {
                showDialogOnDelete(tagViewModel.getId());
            }

            @Override
            public void onClickAddHabit(@NonNull TagViewModel tagViewModel) {
                showHabitList(tagViewModel);
            }

            @Override
            public void onItemMoved() {
                isItemsSwapped = true;
            }
        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        binding.recyclerview.setAdapter(tagAdapter);

        // The callback applies moves to the adapter; onStartDrag hands a view holder to this
        // helper to begin a drag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(tagAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(binding.recyclerview);

    }

    private void initData() {
        final var subscription = tagRepository.findAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagViewModels -> {
                    // tagAdapter is null until the habits have loaded, which matters when a
                    // TagChange event triggers this load before that.
                    if (tagViewModels != null && tagAdapter != null) {
                        tagAdapter.addAll(tagViewModels);
                    }
                }, Timber::e);
        compositeDisposable.add(subscription);
    }

    private void onUpdateTagName(TagViewModel tagViewModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater
                .inflate(R.layout.eddittext_input_dialog, null);
        builder.setTitle(R.string.str_update_tag);
        builder.setView(dialogView);

        final EditText editText = dialogView.findViewById(R.id.eddittext_tag_name);
        editText.setText(tagViewModel.getName());

        // Passing null here and setting the listener in onShowListener keeps the dialog open when
        // the input is empty; a listener given to the builder would dismiss it on any click.
        builder.setPositiveButton(R.string.str_update, null);

        builder.setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss());

        // Clears the error mark once the field is tapped again.
        editText.setOnClickListener(v -> editText.setError(null));

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            Button positiveBtn = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveBtn.setOnClickListener(view -> {
                final String name = editText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    editText.setError(getString(R.string.str_invalid_input));
                    editText.requestFocus();
                } else {
                    // The model passed in is changed in place and then saved in full by updateTag.
                    tagViewModel.setName(name);

                    updateTag(tagViewModel);

                    dialogInterface.dismiss();
                }
            });
        });
        dialog.show();
    }

    private void showDialogOnDelete(String tagId) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.str_are_you_sure_to_delete_this_tag)
                .setPositiveButton(R.string.str_yes, (dialogInterface, which) -> {
                    // The dialog closes right after the delete is started; the delete itself
                    // finishes later on the io thread.
                    deleteTag(tagId);

                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.str_no, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        dialog.show();
    }

    private void deleteTag(String tagId) {
        // On success the change is announced, the list is reloaded and a stored selected tag is
        // cleared if it was this one; errors are only logged.
        final var subscription = tagRepository.deleteById(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            //Update Change
                            EventBus.getDefault().post(new TagChange(ChangeType.DELETE, tagId));
                            //Refresh list
                            initData();

                            resolveCacheTagOnDelete(tagId);
                        },
                        Timber::e);
        compositeDisposable.add(subscription);
    }

    private void updateTag(TagViewModel tagViewModel){
        final var subscription = tagRepository.createUpdate(tagViewModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            //Update Change
                            EventBus.getDefault().post(new TagChange(ChangeType.UPDATE, response.getId()));

                            initData();
                        },
                        Timber::e);
        compositeDisposable.add(subscription);
    }

    private void resolveCacheTagOnDelete(String tagId) {
        //Resolve cache selected tags
        String selectedTagCache = preferencesHelper.getPrefSelectedTag(requireContext());
        // Only a saved value equal to the deleted id is cleared; an empty saved value is left as
        // it is.
        if (!TextUtils.isEmpty(selectedTagCache) && selectedTagCache.equals(tagId)) {
            preferencesHelper.setPrefSelectedTag(null);
        }
    }

    /**
     * Numbers the tags from the bottom up, so the first row gets the highest index: with three
     * tags, positions 0, 1 and 2 get 3, 2 and 1. The models from the adapter are set in place and
     * that list is returned.
     */
    private List<TagViewModel> getTagsUpdatedSortIndex() {

        List<TagViewModel> tagViewModelList = tagAdapter.getTagViewModels();

        if (tagViewModelList.isEmpty()) {
            return tagViewModelList;
        }

        //Update sortIndex
        for (int index = tagViewModelList.size() - 1; index >= 0; index--) {
            // Size minus index: for size 3, index 2 gives 1 and index 0 gives 3.
            tagViewModelList.get(index).setSortIndex((tagViewModelList.size() - index));
        }

        return tagViewModelList;
    }

    private void updateTagSortIndex() {

        // Adapter is created only once the habits are loaded
        if (tagAdapter == null) {
            return;
        }

        List<TagViewModel> tagViewModels = getTagsUpdatedSortIndex();

        // With no tags there is nothing to save.
        if (tagViewModels.isEmpty()){
            return;
        }

        // One createUpdate call with the whole list saves every tag's new sortIndex together.
        Disposable disposable = tagRepository.createUpdate(tagViewModels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() ->{
                    // Other listeners hear of a drag only when a move happened, so a pause without
                    // moves saves quietly.
                    if (isItemsSwapped){
                        EventBus.getDefault().post(new DragTagEvent());
                    }
                });
        compositeDisposable.add(disposable);
    }

    private void showHabitList(TagViewModel tagViewModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.str_choose_habit);

        // The cursor's rows follow habitViewModels, which is why the click position below can
        // index that list.
        final var cursor = getCursorFromHabitViewModels(tagViewModel);

        // The dialog reads each row's check state from "is_checked" (1 checked, 0 not) and its
        // label from "title".
        builder.setMultiChoiceItems(cursor, "is_checked", "title", (dialogInterface, which, isChecked) -> {

            if (isChecked) {
                tagViewModel.getHabitViewModels().add(habitViewModels.get(which));
            } else {
                tagViewModel.getHabitViewModels().remove(habitViewModels.get(which));
            }

            // Each tick or untick is saved at once, so the Close button only dismisses.
            updateTag(tagViewModel);

        }).setPositiveButton(R.string.str_close, (dialogInterface, which) -> dialogInterface.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public Cursor getCursorFromHabitViewModels(TagViewModel tagViewModel) {
        // Cursor-backed lists need an "_id" column; here it holds the row index.
        final MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "is_checked"});
        for (int i = 0; i < habitViewModels.size(); i++) {
            final int index = i;
            cursor.newRow()
                    .add("_id", i)
                    .add("title", habitViewModels.get(i).getTitle())
                    .add("is_checked", tagViewModel.getHabitViewModels().stream().anyMatch(habitViewModel -> habitViewModel.getId().equals(habitViewModels.get(index).getId())) ? 1 : 0);
        }

        return cursor;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeTagChange(TagChange tagChange) {
        initData();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Relies on the helper built in setUpAdapter.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onPause() {
        // The sort order is written on every pause rather than on each move; updateTagSortIndex
        // itself returns early before the habits have loaded.
        super.onPause();

        // Update tag sortIndex
        updateTagSortIndex();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view is not kept reachable from the fragment.
        binding = null;
        if (!compositeDisposable.isDisposed()){
            // A CompositeDisposable that has been disposed rejects later additions, so
            // onViewCreated gives a new view of this same instance a new one.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
