package com.midavan.ui.call.end

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.endcall.BaseActivity
import app.ui.ScreenContainer
import x2.e0_2

class EndCallActivity : BaseActivity() {

    /**
     * Created on first access and held in this activity's store, so the same view model survives
     * configuration changes.
     */
    val viewModel: EndCallViewModel by ViewModelLazy(
        EndCallViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this)
    )

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        e0_2.a(window, false)
        // Content nests ScreenContainer, EndCallOuterContent's theme, EndCallScreenWrapper, then
        // EndCallScreen; each layer passes the next as its content lambda.
        a.g_2.a(
            this, null, d.e_2.D(-1690099730, true, object : (c0.g_2, Int) -> Unit {
                override fun invoke(composer: c0.g_2, i: Int) {
                    // Skip when the composer reports nothing changed since the last pass
                    if ((i and 0xb) == 2 && composer.z()) {
                        composer.f()
                    } else {
                        ScreenContainer.container(
                            false,
                            false,
                            d.e_2.C(composer, -631758764, true, EndCallOuterContent(this@EndCallActivity)),
                            composer,
                            384,
                            3
                        )
                    }
                }
            }), 1
        )
    }
}
