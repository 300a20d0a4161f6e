/*
 * Collects transaction values into a ConfigPayload keyed by tag number, skipping null values, and
 * build checks that payload against a rule tree before returning it. The tree holds two
 * required-key rules, rules built from three values looked up in the constructor's registry, and a
 * TransactionParamValidator. build applies the tree to the same payload object each time and
 * returns it, so values set after one build are seen by the next.
 */
package com.s.sdk;

import com.s.eq.Configuration;
import com.s.eq.ConfigurationStep;
import com.s.mapping.TransactionTypeMapper;
import com.zaldanix.model.TerminalRegistry;
import com.s.ex.TransactionType;
import com.s.gu.TransactionParamValidator;
import com.s.gu.DefaultTagRule;
import com.s.gu.RequiredTagRule;
import com.s.gu.CompositeRule;

public final class MobilePosConfigBuilder implements ConfigurationStep {
    private ConfigPayload payload = new ConfigPayload();
    private TerminalRegistry terminalRegistry;

    public MobilePosConfigBuilder(TerminalRegistry registry) {
        this.terminalRegistry = registry;
    }

    @Override
    public ConfigurationStep withType(TransactionType transactionType) {
        if (transactionType != null) {
            // The type is mapped to a single byte and stored under the key the Transaction Type
            // rule requires.
            payload.put(156, new byte[]{
                    TransactionTypeMapper.map(transactionType)
            });
        }
        return this;
    }

    @Override
    public ConfigurationStep withData(byte[] amountAuthorised) {
        if (amountAuthorised != null) {
            payload.put(40706, amountAuthorised);
        }
        return this;
    }

    @Override
    public ConfigurationStep withField(int key, byte[] value) {
        if (value != null) {
            payload.put(key, value);
        }
        return this;
    }


    @Override
    public Configuration build() {
        CompositeRule root = new CompositeRule();

        //Configuring the Mobile POS template
        CompositeRule mobilePos = new CompositeRule();
        // Keys 40706 and 156 are the ones withData and withType fill, so each required rule pairs
        // with a setter.
        RequiredTagRule configureAmountAuthorised = new RequiredTagRule(
                40706, "Mobile POS failed to configure Amount Authorised");
        mobilePos.children.add(configureAmountAuthorised);
        RequiredTagRule configureTransactionType = new RequiredTagRule(
                156, "Mobile POS failed to configure Transaction Type");
        mobilePos.children.add(configureTransactionType);
        root.children.add(mobilePos);

        // Rules built from values already held in the registry
        CompositeRule registryGroup = new CompositeRule();
        // Each rule takes the registry's current value at build time, so the registry must hold
        // its values before build runs.
        DefaultTagRule tag5f2aRule = new DefaultTagRule(terminalRegistry.get(24362));
        registryGroup.children.add(tag5f2aRule);
        DefaultTagRule tag5f36Rule = new DefaultTagRule(terminalRegistry.get(24374));
        registryGroup.children.add(tag5f36Rule);
        DefaultTagRule tag9f53Rule = new DefaultTagRule(terminalRegistry.get(40787));
        registryGroup.children.add(tag9f53Rule);
        root.children.add(registryGroup);

        TransactionParamValidator defaultRule = new TransactionParamValidator();
        root.children.add(defaultRule);

        root.apply(this.payload);
        return payload;
    }
}
