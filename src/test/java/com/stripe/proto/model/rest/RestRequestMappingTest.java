package com.stripe.proto.model.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.stripe.proto.api.rest.CreatePaymentIntentRequest;
import com.stripe.proto.api.rest.ListTerminalPricesRequest;
import com.stripe.proto.api.rest.PaymentMethodOptions;
import com.stripe.stripeterminal.external.models.AadeData;
import com.stripe.stripeterminal.external.models.LineItemCardParameters;
import com.stripe.stripeterminal.external.models.LineItemParameters;
import com.stripe.stripeterminal.external.models.LineItemPaymentMethodOptionsParameters;

import java.lang.reflect.Method;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okio.ByteString;

import org.junit.Test;

public class RestRequestMappingTest {

    private static final LineItemPaymentMethodOptions OPTIONS = new LineItemPaymentMethodOptions(
            new LineItemPaymentMethodOptions.Card("1234", new LineItemPaymentMethodOptions.FleetData("fuel", null), null),
            new LineItemPaymentMethodOptions.CardPresent(null, null,
                    new LineItemPaymentMethodOptions.EvCharging("ccs", 50.0, null, null, null, null, null, 120L)));

    @Test
    public void writesLineItemOptionsAsNestedKeys() throws Exception {
        HttpUrl.Builder url = new HttpUrl.Builder().scheme("https").host("example.com");
        LineItemPaymentMethodOptionsExt.INSTANCE.addLineItemPaymentMethodOptions(url, OPTIONS, "opts");
        assertEquals("opts[card][commodity_code]=1234&opts[card][fleet_data][product_type]=fuel"
                        + "&opts[card_present][ev_charging][connector_type]=ccs"
                        + "&opts[card_present][ev_charging][maximum_power_dispensed_kw]=50.0"
                        + "&opts[card_present][ev_charging][carbon_footprint_avoided_grams_co2]=120",
                url.build().query());

        FormBody.Builder form = new FormBody.Builder();
        LineItemPaymentMethodOptionsExt.INSTANCE.addLineItemPaymentMethodOptions(form, OPTIONS, "");
        FormBody body = form.build();
        assertEquals(5, body.size());
        assertEquals("card[commodity_code]", body.name(0));
    }

    @Test
    public void mapsLineItemAndAadeDataToRequestProtos() throws Exception {
        LineItemParameters item = new LineItemParameters.Builder("Fuel", 1000, 3).setTotalTaxAmount(70)
                .setPaymentMethodOptionsParameters(new LineItemPaymentMethodOptionsParameters.Builder()
                        .setCardParameters(new LineItemCardParameters("9999")).build())
                .build();
        CreatePaymentIntentRequest.AmountDetails.LineItem lineItem =
                (CreatePaymentIntentRequest.AmountDetails.LineItem) toProto(LineItemParameters.class).invoke(null, item);
        assertEquals("Fuel", lineItem.productName);
        assertEquals(70, lineItem.tax.totalTaxAmount);
        assertEquals("9999", lineItem.options.card.commodity_code);
        assertNull(lineItem.options.card_present);

        AadeData aade = new AadeData("m", "data", "p", AadeData.Mode.Autonomous, AadeData.UnboundPosReason.ReplacementCashSystem);
        PaymentMethodOptions.CardPresent.AadeData proto =
                (PaymentMethodOptions.CardPresent.AadeData) toProto(AadeData.class).invoke(null, aade);
        assertEquals("autonomous", proto.mode);
        assertEquals("replacement_cash_system", proto.unboundPos);
    }

    @Test
    public void listTerminalPricesRequestRoundTrips() throws Exception {
        ListTerminalPricesRequest request = new ListTerminalPricesRequest(0, "price_1", null, null, "", ByteString.EMPTY);
        ListTerminalPricesRequest decoded = ListTerminalPricesRequest.ADAPTER.decode(ListTerminalPricesRequest.ADAPTER.encode(request));
        assertEquals(request, decoded);
        // Wrapper types keep a 0 limit and an empty currency apart from absent ones.
        assertEquals(Integer.valueOf(0), decoded.limit);
        assertEquals("", decoded.currency);
        assertNull(decoded.ending_before);
    }

    private static Method toProto(Class<?> from) throws Exception {
        Method method = Class.forName("com.stripe.jvmcore.terminal.requestfactories.payment.DefaultPaymentIntentRestApiFactoryKt")
                .getDeclaredMethod("toProto", from);
        method.setAccessible(true);
        return method;
    }
}
