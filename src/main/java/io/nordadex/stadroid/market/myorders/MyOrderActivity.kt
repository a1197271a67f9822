/*
 * Screen that hosts the order list layout, rounds the corners of its card container and installs
 * the toolbar as the action bar with a navigation click listener.
 */
package io.nordadex.stadroid.market.myorders

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import im.crisp.client.b.e.b.i_2
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BaseActivity

class MyOrderActivity : BaseActivity() {
    public override fun onCreate(savedInstanceStatic: Bundle?) {
        super.onCreate(savedInstanceStatic)
        setContentView(R.layout.activity_order_list)
        val cardViewHolder: MaterialCardView = findViewById(R.id.container_holder)
        curveCornerOfContainerLayout(cardViewHolder)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The action bar is configured only if setSupportActionBar produced one; otherwise the
        // toolbar keeps no navigation listener.
        supportActionBar?.let { supportActionBar ->
            supportActionBar.p(false)
            supportActionBar.n(true)
            supportActionBar.o(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
                i_2(this)
            )
        }
    }
}
