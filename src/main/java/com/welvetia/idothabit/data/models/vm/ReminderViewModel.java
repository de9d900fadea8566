/*
 * Plain copy of a Reminder that can be passed between components as a Parcelable and turned back
 * into an unmanaged Reminder. The habit is nested as a HabitViewModel parcel. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.welvetia.idothabit.data.models.vm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvetia.idothabit.data.models.Reminder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A habit's reminder, detached from Realm; type is a ReminderType name, each weekday is 1 when
 * selected and uniqueNumber is the alarm's request code.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ReminderViewModel implements Parcelable {

    private String id;
    private int uniqueNumber;
    private HabitViewModel habit;
    private String type;
    private int hourOfDay;
    private int minutes;
    private int sunday;
    private int monday;
    private int tuesday;
    private int wednesday;
    private int thursday;
    private int friday;
    private int saturday;

    /**
     * Mirrors writeToParcel: id, uniqueNumber, habit, type, the time, then the seven days from
     * Sunday to Saturday. Changing one side without the other corrupts every later field.
     */
    protected ReminderViewModel(Parcel in) {
        id = in.readString();
        uniqueNumber = in.readInt();
        // The class loader lets the nested HabitViewModel's CREATOR be found. A habit written as
        // null reads back as null.
        habit = in.readParcelable(HabitViewModel.class.getClassLoader());
        type = in.readString();
        hourOfDay = in.readInt();
        minutes = in.readInt();
        sunday = in.readInt();
        monday = in.readInt();
        tuesday = in.readInt();
        wednesday = in.readInt();
        thursday = in.readInt();
        friday = in.readInt();
        saturday = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(uniqueNumber);
        // Writes the class name and then the habit's own fields, so a null habit is allowed here.
        dest.writeParcelable(habit, flags);
        dest.writeString(type);
        dest.writeInt(hourOfDay);
        dest.writeInt(minutes);
        dest.writeInt(sunday);
        dest.writeInt(monday);
        dest.writeInt(tuesday);
        dest.writeInt(wednesday);
        dest.writeInt(thursday);
        dest.writeInt(friday);
        dest.writeInt(saturday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel, Bundle and Intent extras rebuild a ReminderViewModel, including its nested
     * habit.
     */
    public static final Creator<ReminderViewModel> CREATOR = new Creator<ReminderViewModel>() {
        @Override
        public ReminderViewModel createFromParcel(Parcel in) {
            return new ReminderViewModel(in);
        }

        @Override
        public ReminderViewModel[] newArray(int size) {
            return new ReminderViewModel[size];
        }
    };

    /**
     * The view model must not be null. Its habit goes through HabitViewModel.toRealmModel, so a
     * null habit leaves the reminder unlinked. The Reminder stays unmanaged until it is stored in
     * a Realm.
     */
    public static Reminder toRealmModel(ReminderViewModel viewModel) {
        Reminder reminder = new Reminder();
        reminder.setId(viewModel.getId());
        reminder.setUniqueNumber(viewModel.getUniqueNumber());
        reminder.setHabit(HabitViewModel.toRealmModel(viewModel.getHabit()));
        reminder.setType(viewModel.getType());
        reminder.setHourOfDay(viewModel.getHourOfDay());
        reminder.setMinutes(viewModel.getMinutes());
        reminder.setSunday(viewModel.getSunday());
        reminder.setMonday(viewModel.getMonday());
        reminder.setTuesday(viewModel.getTuesday());
        reminder.setWednesday(viewModel.getWednesday());
        reminder.setThursday(viewModel.getThursday());
        reminder.setFriday(viewModel.getFriday());
        reminder.setSaturday(viewModel.getSaturday());
        return reminder;
    }
}
