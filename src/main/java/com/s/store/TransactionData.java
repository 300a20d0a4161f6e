package com.s.store;

/** The kernel's data as its steps reach it: its stores and the outcome parts. */
public abstract class TransactionData {
    public OutcomeBuilder outcomes;

    /** The terminal side's results and the kernel's own objects (e.g. 95, FF0000xx). */
    public abstract com.s.kernel.DataStore terminalData();

    /** The card's data. */
    public abstract com.s.kernel.DataStore cardData();

    /** The terminal and transaction parameters (e.g. 9F33, DF811B). */
    public abstract com.s.kernel.DataStore configData();
}
