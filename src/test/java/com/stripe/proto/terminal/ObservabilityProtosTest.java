package com.stripe.proto.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogCartEvent;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogLayoutEvent;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent;
import org.junit.Test;

public class ObservabilityProtosTest {

    @Test
    public void eventsEncodeAndDecode() throws Exception {
        TapToPayAndroidPinEvent pin = new TapToPayAndroidPinEvent.Builder()
                .phase(TapToPayAndroidPinEvent.Phase.FINISHED)
                .outcome(TapToPayAndroidPinEvent.Outcome.OUTCOME_UNSPECIFIED)
                .intent_id("pi_1").build();
        TapToPayAndroidPinEvent decoded = TapToPayAndroidPinEvent.ADAPTER.decode(TapToPayAndroidPinEvent.ADAPTER.encode(pin));
        assertEquals(pin, decoded);
        // outcome has no identity omission, so an explicit OUTCOME_UNSPECIFIED survives.
        assertEquals(TapToPayAndroidPinEvent.Outcome.OUTCOME_UNSPECIFIED, decoded.outcome);

        StandalonePosProductCatalogCartEvent cart = new StandalonePosProductCatalogCartEvent.Builder()
                .action(StandalonePosProductCatalogCartEvent.Action.ACTION_ITEM_ADDED)
                .cart_total_amount(1250).currency("g,b{p}")
                .layout(StandalonePosProductCatalogLayoutEvent.Layout.LAYOUT_GRID).build();
        StandalonePosProductCatalogCartEvent cartBack =
                StandalonePosProductCatalogCartEvent.ADAPTER.decode(StandalonePosProductCatalogCartEvent.ADAPTER.encode(cart));
        assertEquals(cart, cartBack);
        assertTrue(cartBack.toString(), cartBack.toString().contains("currency=g\\,b\\{p\\}"));
    }
}
