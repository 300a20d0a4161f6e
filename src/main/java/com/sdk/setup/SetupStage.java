package com.sdk.setup;

/**
 * SELECT PPSE (com.s.entrypoint.SelectPPSEStep): the card's directory goes onto the configuration
 * (a com.s.selection.SelectionData) that candidate building reads next.
 */
public final class SetupStage extends com.s.entrypoint.SelectPPSEStep {
}
