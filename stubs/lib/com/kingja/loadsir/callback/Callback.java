/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served): a load state that gives its
 * layout and may handle a reload click. Only the members the app's callbacks override.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** True when the state handled the reload click itself. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
