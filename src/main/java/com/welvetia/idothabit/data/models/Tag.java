/*
 * Realm entity for a tag that groups habits through a list of links, with converters to
 * TagViewModel that turn the linked habits into HabitViewModels.
 */
package com.welvetia.idothabit.data.models;

import com.welvetia.idothabit.data.models.vm.TagViewModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A tag grouping habits (schema version 9, see DBMigration and TagFields).
 */
@Getter
@Setter
@NoArgsConstructor
public class Tag extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    /**
     * Holds links only, so removing a habit from this list does not delete the habit.
     */
    private RealmList<Habit> habits;
    @Required
    private Integer sortIndex;

    /**
     * A null habit list becomes an empty list, so habitViewModels is never null on a view model
     * built here.
     */
    public static TagViewModel toViewModel(Tag tag) {
        return TagViewModel.builder()
                .id(tag.getId())
                .name(tag.getName())
                .habitViewModels(tag.getHabits() == null ? new ArrayList<>() : Habit.toViewModels(tag.getHabits()))
                .sortIndex(tag.getSortIndex())
                .build();
    }

    /**
     * Maps in list order; the list must not be null.
     */
    public static List<TagViewModel> toViewModels(List<Tag> tags) {
        List<TagViewModel> viewModels = new ArrayList<>();
        for (Tag tag : tags) {
            viewModels.add(toViewModel(tag));
        }
        return viewModels;
    }
}
