/*
 * Writes a habit's day rows into a paginated PDF at the picked document uri, off the main thread.
 * exportPdf checks the picker result, runs writePdf on the io scheduler and reports on the main
 * thread: error then complete when no uri was picked or writing failed, success with the uri
 * string then complete otherwise. writePdf moves a baseline cursor y down each page, starting a
 * new page when a row would cross the bottom margin. wrap fits each note line into the notes
 * column.
 */
package com.welvetia.idothabit.export;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.models.vm.NoteViewModel;
import com.welvetia.idothabit.data.models.vm.PDFViewModel;
import com.welvetia.idothabit.data.models.vm.RecordViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import timber.log.Timber;

/**
 * Writes a habit's history as an A4 PDF: the title, then one row per day with its date, its status
 * (done in the habit's colour, skip in the skip colour) and its notes, on as many pages as needed.
 */
@Builder
public class PDFExport {
    /**
     * Page size in PDF points (72 per inch), which is A4.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    private static final int LINE_HEIGHT = 16;
    /**
     * Column x positions: dates at 40, status at 150, notes at 220, so notes wrap to 595 - 40 -
     * 220 = 335 points.
     */
    private static final int STATUS_X = MARGIN + 110;
    private static final int NOTES_X = MARGIN + 180;

    private final Context context;
    private final ExportCallback callback;

    /**
     * data is the result of the ACTION_CREATE_DOCUMENT picker; null (or without a uri) when the
     * picker was cancelled.
     */
    public void exportPdf(Intent data, PreferencesHelper preferencesHelper, HabitViewModel habit, List<PDFViewModel> rows) {
        // A cancelled picker gives a null intent or an intent without data; both end up here as a
        // null uri.
        final Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            callback.error(context.getString(R.string.str_no_file_chosen));
            // complete follows error too, so a caller can rely on complete after either outcome.
            callback.complete();
            return;
        }
        // Anything writePdf throws, including a bad colour string or an unwritable uri, becomes
        // the error branch below.
        Single.fromCallable(() -> {
                    writePdf(uri, preferencesHelper, habit, rows);
                    return uri.toString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    callback.success(path);
                    callback.complete();
                }, e -> {
                    Timber.e(e);
                    callback.error(e.getMessage());
                    callback.complete();
                });
    }

    private void writePdf(Uri uri, PreferencesHelper preferencesHelper, HabitViewModel habit, List<PDFViewModel> rows) throws Exception {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which ends
        // the export through the error callback.
        final int doneColor = Color.parseColor(habit.getDotColor());
        final int skipColor = Color.parseColor(preferencesHelper.getPrefSkipHabitColor());
        // ofPattern without a locale uses the default locale, so day and month names follow the
        // device language.
        final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy");
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(11);
        final PdfDocument document = new PdfDocument();
        try {
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create());
            final Paint titlePaint = new Paint(paint);
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
            titlePaint.setTextSize(18);
            page.getCanvas().drawText(habit.getTitle(), MARGIN, MARGIN + 18, titlePaint);
            // The title baseline is at 58; the first row goes two line heights lower, at 90.
            int y = MARGIN + 18 + 2 * LINE_HEIGHT;
            for (PDFViewModel row : rows) {
                List<String> notes = new ArrayList<>();
                for (NoteViewModel note : row.getNoteViewModels()) {
                    // The dash is added before splitting, so only a note's first line starts with
                    // "- "; later lines of the same note are wrapped without one.
                    for (String part : ("- " + note.getNote()).split("\n")) {
                        notes.addAll(wrap(part, paint, PAGE_WIDTH - MARGIN - NOTES_X));
                    }
                }
                // A row without notes still takes one line for its date and status; three wrapped
                // note lines make it 48 points tall.
                final int height = Math.max(1, notes.size()) * LINE_HEIGHT;
                // The bottom limit is 842 - 40 = 802: with y at 790 and a 16-point row, 806
                // exceeds it and the row moves to a new page.
                if (y + height > PAGE_HEIGHT - MARGIN) {
                    document.finishPage(page);
                    // getPages holds the pages finished so far, so after page 1 is finished the
                    // new page is numbered 2.
                    page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT,
                            document.getPages().size() + 1).create());
                    // Later pages have no title, so their first row sits at 56.
                    y = MARGIN + LINE_HEIGHT;
                }
                page.getCanvas().drawText(row.getLocalDate().format(dateFormat), MARGIN, y, paint);
                final RecordViewModel record = row.getRecordViewModel();
                final Paint statusPaint = new Paint(paint);
                statusPaint.setTypeface(Typeface.DEFAULT_BOLD);
                final int status;
                if (record == null) {
                    statusPaint.setColor(Color.GRAY);
                    status = R.string.str_undone;
                } else if (record.getHabitStatusType() == HabitStatusType.SKIP.code) {
                    statusPaint.setColor(skipColor);
                    status = R.string.str_skip;
                } else {
                    statusPaint.setColor(doneColor);
                    status = R.string.str_done;
                }
                // A missing record reads as undone in grey; any record whose status is not the
                // skip code reads as done.
                page.getCanvas().drawText(context.getString(status), STATUS_X, y, statusPaint);
                for (int i = 0; i < notes.size(); i++) {
                    // Note line i sits on baseline y + 16i, so the first note line shares the
                    // date's baseline.
                    page.getCanvas().drawText(notes.get(i), NOTES_X, y + i * LINE_HEIGHT, paint);
                }
                // Rows are separated by half a line, 8 points.
                y += height + LINE_HEIGHT / 2;
            }
            // The last page must be finished before writeTo; the document cannot be written while
            // a page is still open.
            document.finishPage(page);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                document.writeTo(out);
            }
        } finally {
            // Closing in finally releases the document even when drawing or writing threw.
            document.close();
        }
    }

    /**
     * Breaks text into lines no wider than width, at spaces where possible.
     */
    private static List<String> wrap(String text, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            // Words are added greedily while the candidate line still fits; the empty-line test
            // keeps a single word wider than the column on a line of its own rather than looping.
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (paint.measureText(candidate) <= width || line.length() == 0) {
                line = new StringBuilder(candidate);
            } else {
                lines.add(line.toString());
                line = new StringBuilder(word);
            }
        }
        // The last partial line is always added, so even empty text gives one empty line.
        lines.add(line.toString());
        return lines;
    }
}
