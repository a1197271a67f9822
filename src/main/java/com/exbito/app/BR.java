package com.exbito.app;

/** Data-binding property ids; 0 (_all) stands for every property of an observable. */
public class BR {
    public static final int _all = 0;
}
