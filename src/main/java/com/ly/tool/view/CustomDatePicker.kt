/*
 * Opens a dialog with a DatePicker and a 24-hour TimePicker, both seeded from current after it is
 * clamped into the begin–end window. Confirming rebuilds the time from the pickers, clamps it
 * again and reports the text and milliseconds to the handler before dismissing. begin and end are
 * parsed once, in the constructor, and must match the format or construction throws. An unparsable
 * current falls back to now.
 */
package com.ly.tool.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.TimePicker
import com.ly.tool.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a date and time between begin and end ("yyyy-MM-dd HH:mm:ss") and hands back the text in
 * the same format and its milliseconds. Seconds are kept from the value the picker was opened with.
 */
class CustomDatePicker(
    private val context: Context?, private val handler: ResultHandler, begin: String, end: String
) {
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * parse throws ParseException on text that does not match the format, so a malformed range
     * fails here rather than when the dialog opens.
     */
    private val beginTime: Long = sdf.parse(begin)!!.time
    private val endTime: Long = sdf.parse(end)!!.time

    interface ResultHandler {
        fun handle(time: String?, timeMillis: Long)
    }

    fun show(current: String) {
        val calendar = Calendar.getInstance()
        // For example, a current of 2020-01-01 with a begin of 2021-01-01 opens on the begin
        // instant.
        calendar.timeInMillis = runCatching { sdf.parse(current)!!.time }.getOrDefault(System.currentTimeMillis()).coerceIn(beginTime, endTime)
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_date_picker)
        val datePicker = dialog.findViewById<DatePicker>(R.id.datePicker)
        val timePicker = dialog.findViewById<TimePicker>(R.id.timePicker)
        datePicker.minDate = beginTime
        datePicker.maxDate = endTime
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.setIs24HourView(true)
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
        dialog.findViewById<View>(R.id.btnDialogConfirm).setOnClickListener {
            // set changes only the date, hour and minute, so seconds and milliseconds stay as they
            // were when the dialog opened. If current failed to parse, the milliseconds of now
            // remain in timeMillis even though the text drops them.
            calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute)
            // Clamped again because the boundary day can still give an out-of-range time; for
            // example, picking the end day at 23:59 when end is 12:00:00 gives end itself.
            val time = calendar.timeInMillis.coerceIn(beginTime, endTime)
            handler.handle(sdf.format(time), time)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnDialogNegative).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
