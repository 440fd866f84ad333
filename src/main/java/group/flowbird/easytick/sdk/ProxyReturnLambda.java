/*
 * Wraps a LordenoProxy and one string argument as a ReturnArgLambda whose result is computed only
 * when execute is called. The int kind chosen at construction picks which static LordenoProxy
 * method computes it.
 */
package group.flowbird.easytick.sdk;

import group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda;

public final class ProxyReturnLambda implements ReturnArgLambda {
    public final int kind;
    public final LordenoProxy proxy;
    public final String argument;

    public ProxyReturnLambda(LordenoProxy lordenoProxy, String argument, int kind) {
        this.kind = kind;
        this.proxy = lordenoProxy;
        this.argument = argument;
    }

    @Override // group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda
    public final Object execute() {
        // Kind 0 selects stringLambdaResult; any other value selects defaultStringLambdaResult,
        // both receiving the same stored argument.
        switch (this.kind) {
            case 0:
                return LordenoProxy.stringLambdaResult(this.proxy, this.argument);
            default:
                return LordenoProxy.defaultStringLambdaResult(this.proxy, this.argument);
        }
    }
}
