package pnlfilter

// The PnL filter sheet's name for the filter sheets' first-layout sizing
typealias LayoutChangeHandler = swap.filter.coroutines.BottomSheetLayoutChangeListener
