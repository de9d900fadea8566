package com.welvetia.idothabit.data.models.vm;

import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One day of the PDF export: its record (null when none) and its notes.
 */
@Data
@NoArgsConstructor
public class PDFViewModel {

    private LocalDate localDate;
    private RecordViewModel recordViewModel;
    private List<NoteViewModel> noteViewModels;
}
