package com.s.fe;

import com.s.apdu.GateState;
import com.s.model.Identifier;

/** The request builder of the application selection flow: its events, sent from the result sink. */
final class AppSelectionGate extends GateState {
    final ReaderEvents events;

    AppSelectionGate(ReaderEvents events, Identifier resultSink) {
        super(resultSink);
        this.events = events;
    }
}
