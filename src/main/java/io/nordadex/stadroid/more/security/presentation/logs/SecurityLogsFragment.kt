/*
 * Shows a paged list of the user's security log entries and lets the user narrow it by log type
 * and by date range. Both filters live in the view model's filterState pair: the type filter
 * string is first and the date filter is second. Each write to that pair makes the view model
 * build a new pager, and the fragment submits every emitted page set to its adapter. The type
 * dialog and getLogTypeLabel turn list positions into filter strings and back into labels. The
 * picked range is held in startDate and endDate, and refreshFilterViews redraws the badge and chip
 * from those fields and filterState.
 */
package io.nordadex.stadroid.more.security.presentation.logs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.BadgeUtils as SpinnerBadgeHelper
import com.google.android.material.badge.BadgeDrawable as SpinnerBadgeState
import com.sardari.daterangepicker.utils.PersianCalendar
import colors.getColorBy
import com.exbito.app.R
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import flows.collectLatestFragmentLifecycleFlow
import app.ui3.FooterAdapter
import footer.attachFooter
import io.nordadex.stadroid.ui.Country
import app.ext.ListScreen
import app.ext.handlePagedListWithPageType
import localization.isPersian as usesLocalCalendar
import security.SecurityAction
import app.securitylogs.AdapterRefreshAction
import app.securitylogs.FilterSelectionObserver
import app.securitylogs.LogsSetupAction
import app.securitylogs.ScrollToTopAction
import app.securitylogs.SecurityLogAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber
import android.transition.TransitionManager as TransitionUtils
import units.dp2px

class SecurityLogsFragment : Hilt_SecurityLogsFragment() {

    val viewModel: SecurityLogsViewModel by viewModels()

    @JvmField
    val isLoading = MutableLiveData(false)

    /**
     * Start of the picked range, paired with endDate. The range chip shows only when both are
     * non-null, and its close icon clears both together.
     */
    @JvmField
    var startDate: Calendar? = null

    @JvmField
    var endDate: Calendar? = null

    /**
     * A single badge instance is created on first use and shared by attach and detach, so detach
     * removes the same drawable that attach added. It needs requireContext(), so its first use
     * must happen while the fragment is attached.
     */
    private val spinnerBadge = lazy {
        SpinnerBadgeState.create(requireContext()).apply {
            setBackgroundColor(resources.getColorBy(R.color.colorAccent))
            setBadgeGravity(Gravity.TOP or Gravity.START)
            setVerticalOffset(requireContext().dp2px(6f))
            setHorizontalOffset(requireContext().dp2px(4f))
        }
    }

    /**
     * The badge follows the date part of filterState, but the chip follows startDate and endDate,
     * so the two can differ if only one source is set. The Gregorian chip text is two "dd MMM
     * yyyy" dates joined by a bare hyphen, while the Persian form uses " - ".
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun refreshFilterViews() {
        val (_, dateFilter) = viewModel.filterState.value

        if (dateFilter != null) {
            attachSpinnerBadge(view?.findViewById(R.id.log_date_filter_icon))
        } else {
            detachSpinnerBadge(view?.findViewById(R.id.log_date_filter_icon))
        }

        // Animates the chip's visibility change. The cast throws if the view has not been created
        // yet, so this method must only run while the view exists.
        TransitionUtils.beginDelayedTransition(view as ViewGroup, null)
        if (startDate != null && endDate != null) {
            view?.findViewById<Chip>(R.id.selected_range_chip)?.visibility = View.VISIBLE

            view?.findViewById<Chip>(R.id.selected_range_chip)?.text =
                if (requireContext().usesLocalCalendar()) {
                    PersianCalendar(startDate?.timeInMillis ?: 0).toDisplayString() +
                            " - " +
                            PersianCalendar(endDate?.timeInMillis ?: 0).toDisplayString()
                } else {
                    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    dateFormat.format(Date(startDate?.timeInMillis ?: 0L)) +
                            "-" +
                            dateFormat.format(Date(endDate?.timeInMillis ?: 0L))
                }
        } else {
            view?.findViewById<Chip>(R.id.selected_range_chip)?.visibility = View.GONE
        }

        // Each call replaces the previous close listener. Setting the date part to null makes the
        // view model start a new pager, and nulling the fields hides the chip on the next refresh.
        view?.findViewById<Chip>(R.id.selected_range_chip)?.setOnCloseIconClickListener {
            detachSpinnerBadge(view?.findViewById(R.id.log_date_filter_icon))
            viewModel.filterState.value = viewModel.filterState.value.copy(second = null)
            this.startDate = null
            this.endDate = null

        }

        view?.findViewById<MaterialTextView>(R.id.log_date_filter_text)?.isSelected = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.security_logs_history))

        val context = requireContext()
        // Gson needs the TypeToken to keep the generic List<Country> type. The file is read again
        // each time the view is created.
        val countries: List<Country> = context.resources.openRawResource(R.raw.countries).bufferedReader().use {
            Gson().fromJson(it, object : TypeToken<List<Country>>() {}.type)
        }
        val adapter = SecurityLogAdapter(countries, userSettings = viewModel.userSettings)
        // The RecyclerView gets the footer-wrapped adapter, while paging data and load states go
        // to the inner adapter.
        view.findViewById<RecyclerView>(R.id.list_logs)?.adapter =
            attachFooter(
                adapter, FooterAdapter(
                    AdapterRefreshAction(adapter),
                    ScrollToTopAction(view)
                )
            )


        /** data loading **/
        handlePagedListWithPageType(
            adapter = adapter,
            coroutineScope = lifecycleScope,
            headerAdapter = null,
            recyclerView = view.findViewById(R.id.list_logs),
            stateViewComponent = view.findViewById(R.id.securityLogStateView),
            loadingItemLayout = R.layout.security_log_loading_view,
            screen = ListScreen.SecurityLog,
            onStateAction = FilterSelectionObserver(this),
            setupAction = LogsSetupAction(this),
            spanCount = 10
        )

        /** data collection **/
        collectLatestFragmentLifecycleFlow(viewModel.logs) {
            // A new PagingData, for example after a filter change, cancels the pending submit of
            // the previous one.
            adapter.submitData(it)
        }


        view.findViewById<LinearLayout>(R.id.log_type_filter)?.setOnClickListener {
            // Positions in this list must match the when branches below: position 0 ("show all")
            // falls to the empty-string case.
            val logActions = arrayListOf(
                getString(R.string.show_all),
                getString(R.string.log_event_login),
                getString(R.string.log_event_change_agent),
                getString(R.string.log_event_2fa),
                getString(R.string.log_event_password),
            )
            val adapterLogAction = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_1, logActions
            )

            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            val inflater = layoutInflater
            // The dialog reuses a generic alert layout and only swaps in this list's adapter.
            val dialogLayout = inflater.inflate(R.layout.item_faq_alert, null)
            val listView = dialogLayout.findViewById<ListView>(R.id.list_faq_alert)
            builder.setView(dialogLayout)
            val alertDialog: AlertDialog = builder.create()
            listView.adapter = adapterLogAction

            listView.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val filter: String = when (position) {
                        1 -> SecurityAction.LOGIN.rawValue
                        2 -> SecurityAction.AGENT_CHANGE.rawValue
                        // Two actions are combined into one "IN(a,b)" filter string.
                        // getLogTypeLabel and onLogTypeSelected build the same text, so all three
                        // must stay identical or the label falls back to "show all".
                        3 -> "IN(" + SecurityAction.ENABLE_2FA.rawValue + "," + SecurityAction.DISABLE_2FA.rawValue + ")"
                        4 -> "IN(" + SecurityAction.PASSWORD_RESET.rawValue + "," + SecurityAction.PASSWORD_CHANGE.rawValue + ")"
                        else -> ""
                    }
                    // The empty string becomes null, so "show all" clears the type filter. copy
                    // keeps the date part unchanged.
                    viewModel.filterState.value =
                        viewModel.filterState.value.copy(first = if (filter == "") null else filter)

                    // The label is read back from the stored filter. A null filter becomes
                    // "empty", matches no branch, and shows "show all".
                    view.findViewById<TextView>(R.id.log_type_filter_text).text =
                        getLogTypeLabel(viewModel.filterState.value?.first ?: "empty")

                    alertDialog.dismiss()
                }
            alertDialog.show()
        }

        // The date range is picked in a range picker (ClickDispatcher2 case 24), whose handler sets
        // startDate and endDate.
        view.findViewById<LinearLayout>(R.id.log_date_filter)?.setOnClickListener {
            // Case 24 is the dispatcher's date-range entry. The resulting filter changes are seen
            // through the handler and refreshFilterViews.
            app.ui.click.ClickDispatcher2(this, 24).onClick(it)

        }
    }

    /**
     * A null icon does nothing. Badge failures are logged and not thrown, so a missing or detached
     * icon cannot crash the screen.
     */
    fun attachSpinnerBadge(iconView: View?) {
        try {
            if (iconView != null) {
                SpinnerBadgeHelper.attachBadgeDrawable(spinnerBadge.value, iconView)
            }
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: SecurityLogsFragment.attachSpinnerItemSelectedBadge")
        }
    }

    /**
     * Detaching an icon that holds no badge goes through the same guarded path. Any exception is
     * only logged.
     */
    fun detachSpinnerBadge(iconView: View?) {
        try {
            if (iconView != null) {
                SpinnerBadgeHelper.detachBadgeDrawable(spinnerBadge.value, iconView)
            }
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: SecurityLogsFragment.detachSpinnerItemSelectedBadge")
        }
    }

    /** The log-type sheet's choice by its label: the type filter getLogTypeLabel names so; "show all" clears it. */
    fun onLogTypeSelected(label: String?) {
        val types = listOf(SecurityAction.LOGIN.rawValue, SecurityAction.AGENT_CHANGE.rawValue,
            "IN(" + SecurityAction.ENABLE_2FA.rawValue + "," + SecurityAction.DISABLE_2FA.rawValue + ")",
            "IN(" + SecurityAction.PASSWORD_RESET.rawValue + "," + SecurityAction.PASSWORD_CHANGE.rawValue + ")")
        // The stored filter comes from comparing each known filter's localized label with the
        // given label. A null or unmatched label yields null and clears the type filter.
        viewModel.filterState.value = viewModel.filterState.value.copy(first = types.firstOrNull { getLogTypeLabel(it) == label })
        view?.findViewById<TextView>(R.id.log_type_filter_text)?.text = getLogTypeLabel(viewModel.filterState.value.first)
    }

    /**
     * Uses exact string equality against the same four filter strings. Null or any other value
     * maps to the "show all" label, which is why a cleared filter displays as "show all".
     */
    fun getLogTypeLabel(logType: String?): String {
        return when {
            logType == SecurityAction.LOGIN.rawValue -> {
                getString(R.string.log_event_login)
            }

            logType == SecurityAction.AGENT_CHANGE.rawValue -> {
                getString(R.string.log_event_change_agent)
            }

            logType == "IN(" + SecurityAction.ENABLE_2FA.rawValue + "," + SecurityAction.DISABLE_2FA.rawValue + ")" -> {
                getString(R.string.log_event_2fa)
            }

            logType == "IN(" + SecurityAction.PASSWORD_RESET.rawValue + "," + SecurityAction.PASSWORD_CHANGE.rawValue + ")" -> {
                getString(R.string.log_event_password)
            }

            else -> {
                getString(R.string.show_all)
            }
        }
    }

    /**
     * Only inflates the layout. All view lookups and listeners are set up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_security_logs, container, false)
    }
}
