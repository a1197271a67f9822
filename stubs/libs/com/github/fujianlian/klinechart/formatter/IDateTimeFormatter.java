// Stand-in for KLineChart (com.github.fujianlian, not served): how the chart turns a time into a label.
package com.github.fujianlian.klinechart.formatter;

import java.util.Date;

public interface IDateTimeFormatter {
    String format(Date date);
}
