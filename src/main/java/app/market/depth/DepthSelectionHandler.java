package app.market.depth;

import aw.k_2;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;

import nv.m_2;

import py.b0_2;

import zv.l_2;

public final class DepthSelectionHandler extends k_2 implements l_2 {

    public final MarketSingleDepthFragment fragment;

    public DepthSelectionHandler(MarketSingleDepthFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        DepthRecord depth = (DepthRecord) value;
        // A null depthType throws before anything is stored.
        String depthType = this.fragment.depthType;
        if (depthType == null) {
            b0_2.u("depthType");
            throw null;
        } else {
            // Any type other than asks, including an unknown one, goes to selectedBid. A null
            // record is stored as is.
            if (b0_2.b(depthType, "depth_asks")) {
                this.fragment.getViewModel().selectedAsk.setValue(depth);
            } else {
                this.fragment.getViewModel().selectedBid.setValue(depth);
            }

            return m_2.a;
        }
    }
}
