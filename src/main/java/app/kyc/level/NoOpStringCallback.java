package app.kyc.level;

import aw.k_2;

import nv.m_2;

import py.b0_2;

import zv.l_2;

/**
 * Shared stateless callback that accepts a string and ignores it.
 */
public final class NoOpStringCallback extends k_2 implements l_2<String, m_2> {
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    public NoOpStringCallback() {
        super(1);
    }

    @Override
    public m_2 invoke(String it) {
        b0_2.h(it, "it");
        return m_2.a;
    }
}
