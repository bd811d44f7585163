package com.syvovio.tvos.dtv.tvap.basetype;

/** Stand-in for the DTV middleware's tuner setting: one carrier of the operator (DVB-C). */
public class DtvTunerInfo {
    public final int miFrequencyK;
    public final int miModulation;
    public final int miSymbolRate;

    public DtvTunerInfo(int frequencyK, int modulation, int symbolRate) {
        miFrequencyK = frequencyK;
        miModulation = modulation;
        miSymbolRate = symbolRate;
    }
}
