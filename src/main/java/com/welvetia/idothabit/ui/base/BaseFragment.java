/*
 * Common parent for fragments such as ArchiveFragment, adding DaggerFragment injection.
 */
package com.welvetia.idothabit.ui.base;

import dagger.android.support.DaggerFragment;

public abstract class BaseFragment extends DaggerFragment {
}
