/*
 * Plain copy of a Habit that can travel in a Bundle or Intent as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and toRealmModel builds
 * an unmanaged Habit back from it.
 */
package com.welvetia.idothabit.data.models.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.idothabit.data.models.Habit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A habit detached from Realm; an instance without id stands for "no habit found".
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HabitViewModel implements Parcelable {

    private String id;
    private String title;
    private String description;
    private Date created;
    private int dayOfMonth;
    private int month;
    private int year;
    private String dotColor;
    private int sortIndex;
    private String iconName;
    private boolean archive;

    /**
     * Reads must mirror writeToParcel field for field and type for type. A swapped or missing read
     * shifts every later field.
     */
    protected HabitViewModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        long createdMillis = in.readLong();
        // Long.MIN_VALUE is the marker writeToParcel uses for a null date, so a date at exactly
        // that instant would read back as null.
        created = createdMillis == Long.MIN_VALUE ? null : new Date(createdMillis);
        dayOfMonth = in.readInt();
        month = in.readInt();
        year = in.readInt();
        dotColor = in.readString();
        sortIndex = in.readInt();
        iconName = in.readString();
        // The boolean travels as an int: 1 reads as true, any other value as false.
        archive = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        // A long cannot be null, so a null date is written as Long.MIN_VALUE and turned back into
        // null on read.
        dest.writeLong(created == null ? Long.MIN_VALUE : created.getTime());
        dest.writeInt(dayOfMonth);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeString(dotColor);
        dest.writeInt(sortIndex);
        dest.writeString(iconName);
        dest.writeInt(archive ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Bundle code to rebuild instances. TagViewModel passes it to
     * createTypedArrayList for its nested habits.
     */
    public static final Creator<HabitViewModel> CREATOR = new Creator<HabitViewModel>() {
        @Override
        public HabitViewModel createFromParcel(Parcel in) {
            return new HabitViewModel(in);
        }

        @Override
        public HabitViewModel[] newArray(int size) {
            return new HabitViewModel[size];
        }
    };

    /**
     * Null in, null out. The Habit is made with new, so it is unmanaged until a Realm call stores
     * it. Every field, including id, is copied.
     */
    public static Habit toRealmModel(HabitViewModel viewModel) {
        if (viewModel == null) {
            return null;
        }
        Habit habit = new Habit();
        habit.setId(viewModel.getId());
        habit.setTitle(viewModel.getTitle());
        habit.setDescription(viewModel.getDescription());
        habit.setCreated(viewModel.getCreated());
        habit.setDayOfMonth(viewModel.getDayOfMonth());
        habit.setMonth(viewModel.getMonth());
        habit.setYear(viewModel.getYear());
        habit.setDotColor(viewModel.getDotColor());
        habit.setSortIndex(viewModel.getSortIndex());
        habit.setIconName(viewModel.getIconName());
        habit.setArchive(viewModel.isArchive());
        return habit;
    }

    /**
     * Keeps order, and null entries stay null; the list itself must not be null.
     */
    public static List<Habit> toRealmModels(List<HabitViewModel> viewModels) {
        List<Habit> habits = new ArrayList<>();
        for (HabitViewModel viewModel : viewModels) {
            habits.add(toRealmModel(viewModel));
        }
        return habits;
    }
}
