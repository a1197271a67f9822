/*
 * Shows a filterable list of security log entries: the list adapter is fed from the view model's d
 * values, an empty label follows e, and two dialogs set the log type and date range filters.
 * Picking a log type shows its title and passes its raw filter value to setLogTypeFilter, and
 * getLogTypeTitle maps that same raw value back to the title. The date dialog either clears
 * startDate and endDate or opens a range picker, then rebuilds the date title and sends both dates
 * to setDateFilter. Tooltip show and hide calls share one lazily built Tooltip.
 */
package io.nordadex.stadroid.more.security.logs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Country
import io.nordadex.stadroid.data.SecurityLogType
import io.nordadex.stadroid.profile.BaseSettingFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import referral.ReferralListAdapterFactory
import referral.ReferralListItemDiff
import securitylogs.CountryAdapter
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel
import timber.log.Timber
import tooltip.Tooltip
import tooltip.TooltipUtils
import util.DimensionUtils

class SecurityLogsFragment : BaseSettingFragment() {

    companion object {
        /**
         * Index of the show-all entry in the date dialog; choosing it clears both dates.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: SecurityLogsViewModel
    /**
     * Bounds of the date filter; both null means no date filter, and this class sets or clears
     * them together.
     */
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    /**
     * Built on first use, so requireContext only runs when a tooltip is first shown or hidden; the
     * same instance serves every later show and hide.
     */
    private val styleLazy: Tooltip by lazy {
        Tooltip.create(requireContext()).apply {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    this@SecurityLogsFragment.resources, R.color.colorAccent, null
                )
            )
            setGravity(Gravity.TOP or Gravity.START)
            setArrowWidth(DimensionUtils.dpToPx(requireContext(), 6f))
            setArrowHeight(DimensionUtils.dpToPx(requireContext(), 4f))
        }
    }

    /**
     * Null views are ignored, and an exception while showing is logged instead of thrown.
     */
    fun showTooltip(view: View?) {
        if (view != null) {
            try {
                TooltipUtils.show(styleLazy, view, null)
            } catch (e1: Exception) {
                Timber.e(e1)
            }
        }
    }

    fun hideTooltip(view: View?) {
        if (view != null) {
            try {
                TooltipUtils.hide(styleLazy, view)
            } catch (e1: Exception) {
                Timber.e(e1)
            }
        }
    }

    /**
     * The two IN(...) strings must match the ones built in the type dialog exactly; any other
     * value, including null, gets the show-all title.
     */
    fun getLogTypeTitle(rawLogType: String?): String {
        return when (rawLogType) {
            SecurityLogType.LOGIN.getRawValue() -> getString(R.string.log_event_login)
            SecurityLogType.AGENT_CHANGE.getRawValue() -> getString(R.string.log_event_change_agent)
            "IN(${SecurityLogType.ENABLE_2FA.getRawValue()},${SecurityLogType.DISABLE_2FA.getRawValue()})" -> getString(
                R.string.log_event_2fa
            )
            "IN(${SecurityLogType.PASSWORD_RESET.getRawValue()},${SecurityLogType.PASSWORD_CHANGE.getRawValue()})" -> getString(
                R.string.log_event_password
            )
            else -> getString(R.string.show_all)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_security_logs, container, false)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.security_logs_history))

        viewModel = ViewModelProvider(this).get(SecurityLogsViewModel::class.java)

        // The TypeToken keeps the List<Country> element type that erasure would lose, and use
        // closes the reader even if parsing throws.
        val countryAdapter = CountryAdapter(requireContext().resources.openRawResource(R.raw.countries).bufferedReader().use {
            Gson().fromJson<List<Country>>(it, object : TypeToken<List<Country>>() {}.type)
        })

        // Wraps the country adapter for the logs list, with the tooltip show and hide methods
        // passed in as callbacks.
        this.view?.findViewById<RecyclerView>(R.id.list_logs)?.adapter =
            ReferralListAdapterFactory.createAdapter(
                countryAdapter,
                ReferralListItemDiff({ showTooltip(it) }, { hideTooltip(it) })
            )

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed; each value
        // goes to the country adapter along with the view lifecycle.
        viewModel.d.observe(viewLifecycleOwner) {
            countryAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        viewModel.e.observe(viewLifecycleOwner) {
            // The empty label shows for an empty result and hides again once logs come back.
            requireView().findViewById<TextView>(R.id.empty).visibility = if (it) View.VISIBLE else View.GONE
        }

        this.view?.findViewById<LinearLayout>(R.id.log_type_filter)?.setOnClickListener {
            // Raw filter values in the same order as their titles; null shows all logs
            val rawLogTypes = arrayOf(
                null,
                SecurityLogType.LOGIN.getRawValue(),
                SecurityLogType.AGENT_CHANGE.getRawValue(),
                "IN(${SecurityLogType.ENABLE_2FA.getRawValue()},${SecurityLogType.DISABLE_2FA.getRawValue()})",
                "IN(${SecurityLogType.PASSWORD_RESET.getRawValue()},${SecurityLogType.PASSWORD_CHANGE.getRawValue()})"
            )
            // Titles come from rawLogTypes in order, so index which picks matching entries in both
            // arrays; for example, which = 2 shows the agent-change title and filters by
            // AGENT_CHANGE.
            val items = rawLogTypes.map { getLogTypeTitle(it) }.toTypedArray()
            AlertDialog.Builder(requireContext())
                .setItems(items) { _, which ->
                    requireView().findViewById<TextView>(R.id.txt_log_type).text = items[which]
                    viewModel.setLogTypeFilter(rawLogTypes[which])
                }
                .show()
        }

        this.view?.findViewById<LinearLayout>(R.id.log_date_filter)?.setOnClickListener {
            val items = arrayOf(getString(R.string.show_all), getString(R.string.custom))

            // Comparing yyyyMMdd strings gives a one-day range a single title and a longer range
            // two titles joined by " - "; a missing bound gives the show-all title.
            fun getLogDateTitle(): String {
                val start = startDate
                val end = endDate
                if (start == null || end == null) return getString(R.string.show_all)
                val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val titleFormat = SimpleDateFormat("EEE, d MMM", Locale.US)
                return if (dayFormat.format(start.time) == dayFormat.format(end.time)) {
                    titleFormat.format(start.time)
                } else {
                    "${titleFormat.format(start.time)} - ${titleFormat.format(end.time)}"
                }
            }

            // Sets the title before sending the dates, so the label and the filter both come from
            // the same startDate and endDate.
            fun applyDateFilter() {
                requireView().findViewById<TextView>(R.id.txt_log_date).text = getLogDateTitle()
                viewModel.setDateFilter(startDate, endDate)
            }

            AlertDialog.Builder(requireContext())
                .setItems(items) { _, which ->
                    if (which == DEFAULT_INDEX) {
                        startDate = null
                        endDate = null
                        applyDateFilter()
                    } else {
                        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
                        // Dates change only when the picker is confirmed; dismissing it keeps the
                        // previous filter and title.
                        // The picker gives UTC midnights; each becomes the local midnight of that day.
                        picker.addOnPositiveButtonClickListener { selection ->
                            startDate = Calendar.getInstance().apply { timeInMillis = selection.first - timeZone.getOffset(selection.first) }
                            // As with startDate, in UTC+2 the 7,200,000 ms offset is subtracted,
                            // so 00:00 UTC becomes 22:00 UTC the day before, which is 00:00 local;
                            // in UTC-5 the negative offset adds five hours instead.
                            endDate = Calendar.getInstance().apply { timeInMillis = selection.second - timeZone.getOffset(selection.second) }
                            applyDateFilter()
                        }
                        // Shown through childFragmentManager, so this fragment owns the picker.
                        picker.show(childFragmentManager, null)
                    }
                }
                .show()
        }
    }
}
