/*
 * LoadSir state page shown when there is no data, using the empty layout.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.loadsir;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
