package com.stripe.proto.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogCartEvent;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.StandalonePosProductCatalogLayoutEvent;
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidPinEvent;
import com.stripe.proto.terminal.terminal.pub.message.config.ApiStandaloneConfig;

import com.squareup.wire.ProtoAdapter;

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

    @Test
    public void configEnumAdaptersMapValues() throws Exception {
        assertEquals(ApiStandaloneConfig.PaymentMethodLimit.Availability.UNAVAILABLE,
                ApiStandaloneConfig.PaymentMethodLimit.Availability.ADAPTER.decode(new okio.Buffer().writeByte(2)));
        assertEquals(ApiStandaloneConfig.EnabledSettings.StandaloneEnabled.ENABLED,
                ApiStandaloneConfig.EnabledSettings.StandaloneEnabled.ADAPTER.decode(new okio.Buffer().writeByte(1)));
        assertThrows(ProtoAdapter.EnumConstantNotFoundException.class, () ->
                ApiStandaloneConfig.BusinessSettings.NoteSettings.ValidationRule.Length.Comparator.ADAPTER
                        .decode(new okio.Buffer().writeByte(99)));
    }
}
