/*
 * Event carrying a HabitViewModel reference. The receiver gets the same object the sender passed,
 * so a change made by either side is visible to the other.
 */
package com.welvetia.idothabit.event;

import com.welvetia.idothabit.data.models.vm.HabitViewModel;

public class ReloadDetailFragmentEvent {
    private HabitViewModel viewModel;

    public ReloadDetailFragmentEvent(HabitViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public HabitViewModel getViewModel() {
        return viewModel;
    }
}
