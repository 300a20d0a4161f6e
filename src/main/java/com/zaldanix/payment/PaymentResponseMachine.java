package com.zaldanix.payment;

import com.zaldanix.config.MachineAddresses;
import com.zaldanix.machine.BasicMachine;
import com.zaldanix.runtime.Environment;
import com.zaldanix.runtime.ExecutionMode;

/**
 * A machine ApiMediatorMachine builds, at its address in MachineAddresses, with the host's
 * PaymentResponse. It takes no messages of its own (see BasicMachine).
 */
public final class PaymentResponseMachine extends BasicMachine {
    public PaymentResponseMachine(Environment environment, MachineAddresses addresses,
            com.zaldanix.callbacks.PaymentResponse paymentResponse, ExecutionMode mode) {
        super(environment, addresses.paymentResponseMachine(), addresses, mode, paymentResponse);
    }
}
