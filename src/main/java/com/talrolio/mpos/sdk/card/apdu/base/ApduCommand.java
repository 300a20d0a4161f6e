/*
 * Card command contract: create an empty response, then run it against a connector.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.connectors.CardConnector;

public interface ApduCommand<Response> {
    Response createResponse();

    Response execute(CardConnector cardConnector);
}
