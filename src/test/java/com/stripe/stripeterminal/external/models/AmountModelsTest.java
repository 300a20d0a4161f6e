package com.stripe.stripeterminal.external.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.stripe.stripeterminal.internal.common.terminalsession.giftcard.ReloadGiftCardConfiguration;

import java.util.Collections;

import org.junit.Test;

public class AmountModelsTest {

    @Test
    public void buildsAmountDetailsWithACopyOfTheLineItemsOrNull() {
        LineItemParameters coffee = new LineItemParameters.Builder("Coffee", 350, 2).build();
        AmountDetailsParameters.Builder builder = new AmountDetailsParameters.Builder()
                .addLineItem(coffee).addLineItems(Collections.singletonList(coffee));
        AmountDetailsParameters details = builder.build();
        builder.addLineItem(coffee);

        assertEquals(2, details.getLineItemsParametersList().size());
        // No items is null, not an empty list.
        assertNull(new AmountDetailsParameters.Builder().build().getLineItemsParametersList());
    }

    @Test
    public void reloadGiftCardConfigurationRefusesInconsistentInput() {
        ReloadGiftCardConfiguration config = new ReloadGiftCardConfiguration.Builder()
                .setBrand(GiftCardBrand.SVS).setAmount(500L).setCurrency("usd").build();
        assertEquals(Long.valueOf(500), config.getAmount());

        assertThrows(IllegalArgumentException.class, () -> new ReloadGiftCardConfiguration.Builder()
                .setBrand(GiftCardBrand.SVS).setAmount(500L).build());
        assertThrows(IllegalArgumentException.class, () -> new ReloadGiftCardConfiguration.Builder().build());
    }
}
