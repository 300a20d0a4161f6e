package com.s.sdk;

import com.s.api.ConfigBuilder;
import com.s.api.MobileConfig;
import com.s.codec.TransactionTypeCodec;
import com.s.model.TlvContainer;
import com.s.profile.TransactionType;
import com.s.rules.DefaultRule;
import com.s.rules.RegistryValueRule;
import com.s.rules.RequiredTagRule;
import com.s.rules.RuleGroup;

/**
 * Registry values are read when build() runs, not when the builder is constructed.
 */
public final class MobilePosConfigBuilder implements ConfigBuilder {
    private ConfigPayload payload = new ConfigPayload();
    private TlvContainer terminalRegistry;

    public MobilePosConfigBuilder(TlvContainer registry) {
        this.terminalRegistry = registry;
    }

    @Override
    public ConfigBuilder withTransactionType(TransactionType transactionType) {
        if (transactionType != null) {
            // The transaction type is stored as a single encoded byte.
            payload.put(156, new byte[]{
                    TransactionTypeCodec.encode(transactionType)
            });
        }
        return this;
    }

    @Override
    public ConfigBuilder withAmountAuthorised(byte[] amountAuthorised) {
        if (amountAuthorised != null) {
            payload.put(40706, amountAuthorised);
        }
        return this;
    }

    @Override
    public ConfigBuilder withTag(int key, byte[] value) {
        if (value != null) {
            payload.put(key, value);
        }
        return this;
    }


    /**
     * Rules are added in the order required tags, registry values, default. build() returns the
     * same payload each time, and each build applies the rules to it again.
     */
    @Override
    public MobileConfig build() {
        RuleGroup root = new RuleGroup();

        //Configuring the Mobile POS template
        RuleGroup mobilePos = new RuleGroup();
        // Amount authorised and transaction type are checked as required tags.
        RequiredTagRule configureAmountAuthorised = new RequiredTagRule(
                40706, "Mobile POS failed to configure Amount Authorised");
        mobilePos.terminalRegistry.add(configureAmountAuthorised);
        RequiredTagRule configureTransactionType = new RequiredTagRule(
                156, "Mobile POS failed to configure Transaction Type");
        mobilePos.terminalRegistry.add(configureTransactionType);
        root.terminalRegistry.add(mobilePos);

        // Rules built from values already held in the registry
        RuleGroup registryGroup = new RuleGroup();
        // get() may return no element for an unset tag, and that result is passed to the rule as
        // is.
        RegistryValueRule tag5f2aRule = new RegistryValueRule(terminalRegistry.get(24362));
        registryGroup.terminalRegistry.add(tag5f2aRule);
        RegistryValueRule tag5f36Rule = new RegistryValueRule(terminalRegistry.get(24374));
        registryGroup.terminalRegistry.add(tag5f36Rule);
        RegistryValueRule tag9f53Rule = new RegistryValueRule(terminalRegistry.get(40787));
        registryGroup.terminalRegistry.add(tag9f53Rule);
        root.terminalRegistry.add(registryGroup);

        DefaultRule defaultRule = new DefaultRule();
        root.terminalRegistry.add(defaultRule);

        root.apply(this.payload);
        return payload;
    }
}
