/*
 * Handles the system back press on the market tabs screen: when the search frame is visible it
 * closes search by clicking the dismiss button, and otherwise it pops the fragment's navigation
 * back stack.
 */
package app.market.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import app.util.FragmentExtensions;

public final class MarketSearchBackCallback extends OnBackPressedCallback
{
	public final View view;
	public final MarketTabsFragment fragment;

	@Override
	public final void handleOnBackPressed()
	{
		LinearLayout searchFrame = (LinearLayout)this.view.findViewById(R.id.search_frame);
		// Visibility 0 is View.VISIBLE; a missing search frame counts as not searching.
		boolean isSearchMode = (searchFrame != null) && (searchFrame.getVisibility() == 0);
		if (isSearchMode)
		{
			MaterialButton button = (MaterialButton)this.view.findViewById(R.id.dismiss_search);
			button.performClick();
		}
		else
		{
			FragmentExtensions.findNavController(this.fragment).popBackStack();
		}
	}

	public MarketSearchBackCallback(View view, MarketTabsFragment fragment)
	{
		// Passing true enables the callback as soon as it is created.
		super(true);

		this.view = view;
		this.fragment = fragment;
	}
}
