/*
 * Each createProcessor call supplies a new CallbackHolder, constructed with 5 and owned by this
 * factory.
 */
package discovery;

import base.CallbackBase;

import handler.CallbackHolder;

import rpc.Processor;

public final class ProcessorFactory extends CallbackBase {
    @Override
    public final Processor createProcessor() {
        CallbackHolder callbackHolder = new CallbackHolder(5);
        callbackHolder.owner = this;
        return callbackHolder;
    }

    @Override
    public final Object getImplementation() {
        return this;
    }
}
