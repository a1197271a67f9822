package app.di3;

/**
 * This base declares no members of its own; everything comes from the two interfaces.
 */
abstract public class ViewModelFactoryEntryPointBase
    implements xn.d_2.b_2, ao.a_2 {}
