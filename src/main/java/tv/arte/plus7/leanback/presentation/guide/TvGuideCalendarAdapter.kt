package tv.arte.plus7.leanback.presentation.guide

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.joda.time.format.DateTimeFormat
import tv.arte.plus7.R
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.core.model.presentation.RequestParamValues

/**
 * The days of the TV guide, each named by its weekday and date in [language]. A clicked or focused
 * day is handed to [listener]; when the list is shown, [today] is.
 */
class TvGuideCalendarAdapter(
    private val dates: List<ArteDate>,
    private val listener: OnDaySelectedListener,
    private val language: RequestParamValues.Lang,
    private val today: ArteDate,
) : RecyclerView.Adapter<TvGuideCalendarAdapter.DayHolder>() {

    /** A day of the guide was chosen; [date] as the content API writes it. */
    interface OnDaySelectedListener {
        fun onDaySelected(date: String?)
    }

    class DayHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** The list of the chosen day's programs. */
    lateinit var programsRecycler: RecyclerView

    /** The position in [programsRecycler] that had the focus. */
    var focusItem = 0

    /** The position of the chosen day. */
    var selectedPosition = dates.indexOfFirst { it.isToday(today) }
        private set

    private val format = DateTimeFormat.forPattern("EEEE dd.MM.").withLocale(Locale(language.requestParam))

    override fun getItemCount() = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayHolder(TextView(parent.context).apply {
        isFocusable = true
        isFocusableInTouchMode = true
        setTextColor(ContextCompat.getColorStateList(context, R.color.tv_entry_label))
        setBackgroundResource(R.drawable.tv_entry_background)
        // RIGHT goes on to the program that had the focus in the day's list.
        setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN &&
                programsRecycler.layoutManager?.findViewByPosition(focusItem)?.requestFocus() == true
        }
    })

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        holder.label.text = format.print(dates[position].toDate())
        holder.label.isSelected = position == selectedPosition
        holder.label.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (selectedPosition >= 0) listener.onDaySelected(dates[selectedPosition].toString())
    }

    /** Chooses the day at [position] and hands it to the listener. */
    fun select(position: Int) {
        if (position !in dates.indices) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        listener.onDaySelected(dates[position].toString())
    }
}
