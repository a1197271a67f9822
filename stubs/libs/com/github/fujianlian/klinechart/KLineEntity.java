// Stand-in for KLineChart (com.github.fujianlian, not served): one candle with the indicator values the app
// computes for it (moving averages, MACD, KDJ, WR, RSI, Bollinger bands, volume averages), kept as handed over.
package com.github.fujianlian.klinechart;

public class KLineEntity {
    public String Date;
    public float Open, High, Low, Close, Volume;
    public float MA5Price, MA10Price, MA20Price, MA30Price, MA60Price;
    public float dea, dif, macd;
    public float k, d, j, r, rsi;
    public float up, mb, dn;
    public float MA5Volume, MA10Volume;
}
