/*
 * Plain copy of a Tag and its habits that can be parcelled and turned back into an unmanaged Tag.
 * The habit list is written with writeTypedList and rebuilt with HabitViewModel.CREATOR, and both
 * parcel methods must keep the same field order.
 */
package com.welvetia.idothabit.data.models.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.idothabit.data.models.Tag;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A tag with its habits, detached from Realm; habitViewModels is a mutable list.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TagViewModel implements Parcelable {

    private String id;
    private String name;
    private List<HabitViewModel> habitViewModels;
    private int sortIndex;

    protected TagViewModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Builds a new ArrayList from the typed list written by writeToParcel, or returns null if
        // null was written there.
        habitViewModels = in.createTypedArrayList(HabitViewModel.CREATOR);
        sortIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Writes the list length and then each habit through its own writeToParcel, so the habit
        // parcel order matters here too.
        dest.writeTypedList(habitViewModels);
        dest.writeInt(sortIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagViewModel> CREATOR = new Creator<TagViewModel>() {
        @Override
        public TagViewModel createFromParcel(Parcel in) {
            return new TagViewModel(in);
        }

        @Override
        public TagViewModel[] newArray(int size) {
            return new TagViewModel[size];
        }
    };

    /**
     * The view model must not be null. A null habit list becomes an empty RealmList, and each
     * habit is converted to an unmanaged Habit in order.
     */
    public static Tag toRealmModel(TagViewModel viewModel) {
        Tag tag = new Tag();
        tag.setId(viewModel.getId());
        tag.setName(viewModel.getName());
        RealmList<com.welvetia.idothabit.data.models.Habit> habits = new RealmList<>();
        if (viewModel.getHabitViewModels() != null) {
            for (HabitViewModel habitViewModel : viewModel.getHabitViewModels()) {
                habits.add(HabitViewModel.toRealmModel(habitViewModel));
            }
        }
        tag.setHabits(habits);
        tag.setSortIndex(viewModel.getSortIndex());
        return tag;
    }

    /**
     * Converts in list order. It is declared to return a Collection but builds an ArrayList; the
     * input list must not be null.
     */
    public static Collection<Tag> toRealmModels(List<TagViewModel> viewModels) {
        List<Tag> tags = new ArrayList<>();
        for (TagViewModel viewModel : viewModels) {
            tags.add(toRealmModel(viewModel));
        }
        return tags;
    }
}
