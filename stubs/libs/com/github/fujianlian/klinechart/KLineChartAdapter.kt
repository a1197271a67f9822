// Stand-in for KLineChart (com.github.fujianlian, not served): the candle list a KLineChartView shows; it
// keeps the entities handed to it and tells the registered chart when they change.
package com.github.fujianlian.klinechart

class KLineChartAdapter {
    val datas = ArrayList<KLineEntity>()
    private val observers = ArrayList<Runnable>()

    fun getCount(): Int = datas.size
    fun getItem(position: Int): Any = datas[position]
    fun getDate(position: Int): String? = datas[position].Date
    fun addFooterData(data: List<KLineEntity>) { datas.addAll(data); notifyDataSetChanged() }
    fun addHeaderData(data: List<KLineEntity>) { datas.addAll(0, data); notifyDataSetChanged() }
    fun changeItem(position: Int, data: KLineEntity) { datas[position] = data; notifyDataSetChanged() }
    fun clearData() { datas.clear(); notifyDataSetChanged() }
    fun registerDataSetObserver(observer: Runnable) { observers.add(observer) }
    fun unregisterDataSetObserver(observer: Runnable) { observers.remove(observer) }
    fun notifyDataSetChanged() { observers.toList().forEach { it.run() } }
}
