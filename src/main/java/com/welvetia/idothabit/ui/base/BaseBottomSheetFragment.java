/*
 * Common parent for bottom sheet dialogs, inheriting Android injection.
 */
package com.welvetia.idothabit.ui.base;

public class BaseBottomSheetFragment extends DaggerBottomSheetDialogFragment {
}
