package com.welvetia.idothabit.data.models.vm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A habit with its number of favourite days; the no-arg instance ("no habit") holds an empty
 * habit view model whose id is null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FavoriteCountViewModel {

    @Builder.Default
    private HabitViewModel habitViewModel = new HabitViewModel();
    private int count;
}
