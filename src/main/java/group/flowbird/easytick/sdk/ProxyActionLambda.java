/*
 * Adapts LordenoProxy's static actions to two callback interfaces, using the int kind fixed at
 * construction to pick the target. The no-argument execute always returns
 * LordenoProxy.proxyLambdaResult and ignores kind, while execute(String) forwards the JSON to one
 * of two handlers.
 */
package group.flowbird.easytick.sdk;

import group.flowbird.easytick.sdk.bean.manifest.ArtifactTypeAction;
import group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda;

public final class ProxyActionLambda implements ReturnArgLambda, ArtifactTypeAction {
    public final int kind;
    public final LordenoProxy proxy;

    public ProxyActionLambda(LordenoProxy lordenoProxy, int kind) {
        this.kind = kind;
        this.proxy = lordenoProxy;
    }

    @Override // group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda
    public final Object execute() {
        return LordenoProxy.proxyLambdaResult(this.proxy);
    }

    @Override // group.flowbird.easytick.sdk.bean.manifest.ArtifactTypeAction
    public final void execute(String json) {
        // Only kind 1 reaches artifactTypeAction; every other value, including 0 and negatives,
        // falls to defaultArtifactTypeAction.
        switch (this.kind) {
            case 1:
                LordenoProxy.artifactTypeAction(this.proxy, json);
                return;
            default:
                LordenoProxy.defaultArtifactTypeAction(this.proxy, json);
                return;
        }
    }
}
