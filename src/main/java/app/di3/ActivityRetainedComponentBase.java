package app.di3;

/**
 * ActivityRetainedCImpl extends this and must supply every method the listed interfaces declare.
 */
abstract public class ActivityRetainedComponentBase
    implements un.a_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    ao.a_2 {}
