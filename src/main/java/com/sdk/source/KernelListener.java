package com.sdk.source;

import com.s.message.Message;
import com.s.operations.BlockTransformer;

/**
 * The host side of a kernel machine (com.sdk.base.BaseKernel): it takes the messages the kernel
 * sends, and gives the cipher engine the kernel's key steps run on.
 */
public interface KernelListener {
    void onMessage(Message message);

    BlockTransformer cipher();
}
