/*
 * LoadSir state page for no data, using the Lottie-based empty layout.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.loadsir;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.kingja.loadsir.callback.Callback;

public class LottieEmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_empty;
    }
}
